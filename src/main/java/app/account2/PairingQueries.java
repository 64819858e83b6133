package app.account2;

import F2.m0_2;

import app.account.Pairing;
import internal.Intrinsics;
import okio.ByteString;
import z2.Y4_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statements on the pairing table. Each write passes one integer to both the driver and S0, so
 * change the two together.
 */
public final class PairingQueries extends m0_2 {
    public final AppDatabase database;
    public final p4.j_2 driver;
    // Listener lists of the queries that are notified after a change.
    public final CopyOnWriteArrayList listQueries;
    public final CopyOnWriteArrayList selectAllQueries;
    public final CopyOnWriteArrayList lookupQueries;

    public PairingQueries(AppDatabase database, p4.j_2 sqlDatabase) {
        Intrinsics.f(database, "database");
        super(6, sqlDatabase);
        this.database = database;
        this.driver = sqlDatabase;
        this.listQueries = new CopyOnWriteArrayList();
        this.selectAllQueries = new CopyOnWriteArrayList();
        this.lookupQueries = new CopyOnWriteArrayList();
    }

    public final void deleteByPublicKeyHash(ByteString byteString) {
        p4.j_2 sqlDatabase = this.driver;
        // Binder variant 10 binds the single publicKeyHash placeholder.
        StatementBinder statementBinder = new StatementBinder(this, 10, byteString);
        sqlDatabase.g(Integer.valueOf(607984331), "DELETE\nFROM pairing\nWHERE publicKeyHash = ?", statementBinder);
        S0(607984331, new AdapterCombiner(this, 0));
    }

    public final void insertPairing(Pairing pairing) {
        Intrinsics.f(pairing, "pairing");
        p4.j_2 sqlDatabase = this.driver;
        // Binder variant 11 fills the eight placeholders in the column order listed in the
        // statement.
        StatementBinder statementBinder = new StatementBinder(this, 11, pairing);
        sqlDatabase.g(Integer.valueOf(759650265),
                "INSERT\nINTO pairing(\n    publicKeyHash,\n    publicKey,\n    enclaveSecretKey,\n    enclavePublicKey,\n    deviceIdentifier,\n    name,\n    uuid,\n    origin\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                statementBinder);
        S0(759650265, new AdapterCombiner(this, 1));
    }

    public final o4.a_2 selectAllPairings() {
        CopyOnWriteArrayList copyOnWriteArrayList = this.selectAllQueries;
        CursorMapper cursorMapper = new CursorMapper(this, 0);
        // Rows are mapped by CursorMapper variant 0, and SELECT * returns every pairing column.
        return Y4_2.a(-773082651, copyOnWriteArrayList, this.driver, "Pairing.sq", "selectAll", "SELECT *\nFROM pairing", cursorMapper);
    }

}
