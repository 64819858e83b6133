/*
 * Runs the securityKeyAccount table's statements through the SQLDelight driver and owns four
 * listener lists for its queries. selectAll registers in selectAllListeners and maps rows with
 * SecurityKeyAccountMapper variant 0. The two lookup methods return SqlQuery objects that use
 * mapper variants 1 and 2. insert and deleteByKeyHandleHash execute a bound statement, then call
 * notifyQueries with an AccountListProvider, which joins all four lists as read through
 * database.securityKeyAccountQueries.
 */
package app.account2;

import app.account.SecurityKeyAccount;
import auth.model.PushHost;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statements on the securityKeyAccount table. Each write passes one integer to both the driver and
 * notifyQueries, so keep the pair equal.
 */
public final class SecurityKeyAccountQueries extends TransacterImpl {
    public final AppDatabase database;
    public final SqlDriver driver;
    // Listener lists of the queries that are notified after a change.
    public final CopyOnWriteArrayList listQueries;
    public final CopyOnWriteArrayList selectAllListeners;
    public final CopyOnWriteArrayList lookupQueries;
    public final CopyOnWriteArrayList searchQueries;

    public SecurityKeyAccountQueries(AppDatabase appDatabase, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(appDatabase, "database");
        this.database = appDatabase;
        this.driver = driver;
        // Each list starts empty and gains entries as queries register. AccountListProvider reads
        // all four lists, so any further list must also be added there before writes will notify
        // it.
        this.listQueries = new CopyOnWriteArrayList();
        this.selectAllListeners = new CopyOnWriteArrayList();
        this.lookupQueries = new CopyOnWriteArrayList();
        this.searchQueries = new CopyOnWriteArrayList();
    }

    public final void deleteByKeyHandleHash(ByteString keyHandleHash) {
        // Binder kind 16 binds the hash to the one placeholder. A hash with no matching row
        // deletes nothing, but every list is still notified.
        this.driver.execute(749464605, "DELETE\nFROM securityKeyAccount\nWHERE keyHandleHash = ?", 1, new ParameterBinder(this, 16, keyHandleHash));
        notifyQueries(749464605, new AccountListProvider(this, 0));
    }

    public final void insert(SecurityKeyAccount securityKeyAccount) {
        // Binder kind 17 must fill eight values in the listed column order, keyHandleHash through
        // userHandle. The count 8 must match the placeholders.
        this.driver.execute(901130539,
                "INSERT\nINTO securityKeyAccount(\n    keyHandleHash,\n    rpId,\n    keypairCount,\n    username,\n    webAuthn,\n    created_at,\n    keyHandle,\n    userHandle\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                8, new ParameterBinder(this, 17, securityKeyAccount));
        notifyQueries(901130539, new AccountListProvider(this, 1));
    }

    public final Query<SecurityKeyAccount> selectAll() {
        return QueryKt.Query(702842707, this.selectAllListeners, this.driver, "SecurityKeyAccount.sq", "selectAll", "SELECT *\nFROM securityKeyAccount", new SecurityKeyAccountMapper(this, 0));
    }

    public final SqlQuery<SecurityKeyAccount> selectByKeyHandleHash(ByteString keyHandleHash) {
        Intrinsics.checkNotNullParameter(keyHandleHash, "keyHandleHash");
        // Mapper variant 1 performs the same row mapping as variant 0 in selectAll.
        return new SqlQuery<>(this, keyHandleHash, new SecurityKeyAccountMapper(this, 1));
    }

    public final SqlQuery<SecurityKeyAccount> selectByRpId(List<PushHost> rpId) {
        Intrinsics.checkNotNullParameter(rpId, "rpId");
        // The whole list of hosts goes into the SqlQuery. Only null is rejected here, so an empty
        // list is accepted.
        return new SqlQuery<>(this, rpId, new SecurityKeyAccountMapper(this, 2));
    }
}
