package app.account2;

import F2.m0_2;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.db.SqlDriver;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

import z2.Y4_2;

/**
 * Account queries. Each query keeps its own listener list, so notifying one list does not refresh
 * queries that are registered on another.
 */
public final class AccountQueries extends m0_2 {
    public final AppDatabase database;
    public final SqlDriver queryDriver;
    /**
     * Copy-on-write lists let listeners be added or removed while another thread is iterating to
     * notify them.
     */
    public final CopyOnWriteArrayList selectAllListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByIdListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList insertListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList updateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList deleteListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList deviceListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByDeviceIdListeners = new CopyOnWriteArrayList();

    public AccountQueries(AppDatabase appDatabase, SqlDriver sqlDatabase) {
        super(6, sqlDatabase);
        this.database = appDatabase;
        this.queryDriver = sqlDatabase;
    }

    public final Query selectAll() {
        // Uses row mapper kind 0 and registers with selectAllListeners.
        return Y4_2.a(1484104352, this.selectAllListeners, this.queryDriver, "Account.sq", "selectAll", "SELECT *\nFROM account", new AccountRowMapper(this, 0));
    }

    public final SqlQuery selectByDeviceId(String deviceId) {
        // A null deviceId fails here, before the query object is built.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return new SqlQuery(this, deviceId, new AccountRowMapper(this, 1));
    }
}
