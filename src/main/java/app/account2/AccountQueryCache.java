package app.account2;

import app.account.AuthRequest;
import app.account.PosturePolicy2;

import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the two listener lists that QueryListSupplier reads. Listeners added later show up in
 * lists that QueryListSupplier builds after that. Kind 0 serves the authRequest table and kind 1
 * the posturePolicy table.
 */
public final class AccountQueryCache extends TransacterImpl {
    public final AppDatabase database;
    public final SqlDriver queryDriver;
    public final CopyOnWriteArrayList selectByIdListeners;
    public final CopyOnWriteArrayList selectAllListeners;
    public final int kind;

    public AccountQueryCache(AppDatabase appDatabase, SqlDriver driver, int kind) {
        super(driver);
        this.database = appDatabase;
        this.queryDriver = driver;
        this.selectByIdListeners = new CopyOnWriteArrayList();
        this.selectAllListeners = new CopyOnWriteArrayList();
        this.kind = kind;
    }

    /**
     * Kind 0: the authRequest row with this id (RowType AuthRequest). Kind 1: the posturePolicy
     * row with this id (RowType PosturePolicy2).
     */
    public final <RowType> SqlQuery<RowType> selectById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.kind == 0 ? new SqlQuery<>(this, id, new RowMapper(0)) : new SqlQuery<>(this, id, new RowMapper(1), (byte) 0);
    }

    public final void insert(AuthRequest authRequest) {
        Intrinsics.checkNotNullParameter(authRequest, "authRequest");
        this.queryDriver.execute(-1205738562, "INSERT\nINTO authRequest(\n    id,\n    deviceId,\n    expires,\n    ipAddress,\n    location,\n    resource,\n    unixTime,\n    username\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)", 8, new ParameterBinder(this, 8, authRequest));
        notifyQueries(-1205738562, new QueryListSupplier(this, 2));
    }

    public final void delete(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The delete cascades to posturePolicy, so both tables' queries are refreshed.
        this.queryDriver.execute(-1599371312, "DELETE\nFROM authRequest\nWHERE id = ?", 1, new ParameterBinder(this, 7, id));
        notifyQueries(-1599371312, new QueryListSupplier(this, 0));
    }

    public final void insert(PosturePolicy2 posturePolicy) {
        Intrinsics.checkNotNullParameter(posturePolicy, "posturePolicy");
        this.queryDriver.execute(1817932512, "INSERT\nINTO posturePolicy(\n    id,\n    biometricsRequired,\n    lockscreenRequired,\n    attestationRequired,\n    minimumOsVersion,\n    minimumAppVersion\n)\nVALUES (?, ?, ?, ?, ?, ?)", 6, new ParameterBinder(this, 13, posturePolicy));
        notifyQueries(1817932512, new QueryListSupplier(this, 1));
    }
}
