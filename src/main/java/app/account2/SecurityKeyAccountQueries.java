package app.account2;

import app.account.SecurityKeyAccount;
import F2.m0_2;

import internal.Intrinsics;
import okio.ByteString;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statements on the securityKeyAccount table. Each write passes one integer to both the driver and
 * S0, so keep the pair equal.
 */
public final class SecurityKeyAccountQueries extends m0_2 {
    public final AppDatabase database;
    public final p4.j_2 driver;
    // Listener lists of the queries that are notified after a change.
    public final CopyOnWriteArrayList listQueries;
    public final CopyOnWriteArrayList selectQueries;
    public final CopyOnWriteArrayList lookupQueries;
    public final CopyOnWriteArrayList searchQueries;

    public SecurityKeyAccountQueries(AppDatabase appDatabase, p4.j_2 sqlDatabase) {
        Intrinsics.f(appDatabase, "database");
        super(6, sqlDatabase);
        this.database = appDatabase;
        this.driver = sqlDatabase;
        this.listQueries = new CopyOnWriteArrayList();
        this.selectQueries = new CopyOnWriteArrayList();
        this.lookupQueries = new CopyOnWriteArrayList();
        this.searchQueries = new CopyOnWriteArrayList();
    }

    public final void deleteByKeyHandleHash(ByteString byteString) {
        p4.j_2 sqlDatabase = this.driver;
        // Binder variant 16 binds the single keyHandleHash placeholder.
        StatementBinder statementBinder = new StatementBinder(this, 16, byteString);
        sqlDatabase.g(Integer.valueOf(749464605), "DELETE\nFROM securityKeyAccount\nWHERE keyHandleHash = ?", statementBinder);
        // Variants 0 and 1 of AccountListProvider return the same four lists, so delete and insert
        // reach the same queries.
        S0(749464605, new AccountListProvider(this, 0));
    }

    public final void insertSecurityKeyAccount(SecurityKeyAccount securityKeyAccount) {
        p4.j_2 sqlDatabase = this.driver;
        // Binder variant 17 fills the eight placeholders in the listed order, which is the order
        // SecurityKeyAccountMapper reads back by index.
        StatementBinder statementBinder = new StatementBinder(this, 17, securityKeyAccount);
        sqlDatabase.g(Integer.valueOf(901130539),
                "INSERT\nINTO securityKeyAccount(\n    keyHandleHash,\n    rpId,\n    keypairCount,\n    username,\n    webAuthn,\n    created_at,\n    keyHandle,\n    userHandle\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                statementBinder);
        S0(901130539, new AccountListProvider(this, 1));
    }

}
