/*
 * Reads and writes the account table through SQLDelight. Each selector pairs its argument with an
 * AccountRowMapper of a matching kind, which turns result rows into Account objects. selectAll
 * hands the library's Query factory its own listener list. Each write runs one statement on the
 * shared driver, then calls notifyQueries with the same identifier and a ListQuery supplier. That
 * supplier decides which registered queries are told the data changed.
 */
package app.account2;

import app.account.Account;
import auth.model.PushHost;
import auth.model.ShortHash;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class AccountQueries extends TransacterImpl {
    public final AppDatabase database;
    public final SqlDriver queryDriver;
    /**
     * The listener lists are CopyOnWriteArrayList, so they can be iterated during change
     * notification while listeners are added or removed on other threads.
     */
    public final CopyOnWriteArrayList selectAllListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByIdListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByIdentityHashListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList accountListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByRpIdListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByCredsListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList selectByDeviceIdListeners = new CopyOnWriteArrayList();

    public AccountQueries(AppDatabase appDatabase, SqlDriver driver) {
        super(driver);
        this.database = appDatabase;
        this.queryDriver = driver;
    }

    public final Query<Account> selectAll() {
        // The arguments are, in order: the statement identifier, the listener list that tracks
        // this query, the driver, the file name and label, the SQL text, and mapper kind 0 for
        // rows.
        return QueryKt.Query(1484104352, this.selectAllListeners, this.queryDriver, "Account.sq", "selectAll", "SELECT *\nFROM account", new AccountRowMapper(this, 0));
    }

    public final SqlQuery<Account> selectByDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return new SqlQuery<>(this, deviceId, new AccountRowMapper(this, 1));
    }

    public final SqlQuery<Account> selectByIdentityHash(ByteString identityHash) {
        Intrinsics.checkNotNullParameter(identityHash, "identityHash");
        return new SqlQuery<>(this, identityHash, new AccountRowMapper(this, 2));
    }

    public final SqlQuery<Account> selectByRpId(List<PushHost> rpId) {
        Intrinsics.checkNotNullParameter(rpId, "rpId");
        return new SqlQuery<>(this, rpId, new AccountRowMapper(this, 3));
    }

    public final SqlQuery<Account> selectByCreds(ShortHash webAuthnCredentialId) {
        // Unlike the other selectors, the argument is not null-checked, so a null credential id
        // reaches SqlQuery as is.
        return new SqlQuery<>(this, webAuthnCredentialId, new AccountRowMapper(this, 4));
    }

    public final void insertAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // Binder kind 5 fills the fourteen placeholders in the column order of the statement.
        this.queryDriver.execute(-1452353542, "INSERT\nINTO account(\n    deviceId,\n    alias,\n    branding,\n    identity,\n    identityHash,\n    logoUrl,\n    otpSecret,\n    pushSecretKey,\n    serviceName,\n    username,\n    rpId,\n    userId,\n    webAuthnCredentialId,\n    origin\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 14, new ParameterBinder(this, 5, account));
        // The identifier passed here matches the one given to execute above, which ties the change
        // notice to this insert; ListQuery kind 1 supplies the queries to refresh.
        notifyQueries(-1452353542, new ListQuery(this, 1));
    }

    public final void deleteByDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // The delete cascades to authRequest, so ListQuery kind 0 also refreshes those queries.
        this.queryDriver.execute(1436557298, "DELETE\nFROM account\nWHERE deviceId = ?", 1, new ParameterBinder(this, 4, deviceId));
        notifyQueries(1436557298, new ListQuery(this, 0));
    }
}
