package app.account2;

import app.account.Pairing;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statements on the pairing table. Each write passes one integer to both the driver and notifyQueries, so
 * change the two together.
 */
public final class PairingQueries extends TransacterImpl {
    public final AppDatabase database;
    public final SqlDriver driver;
    // Listener lists of the queries that are notified after a change.
    public final CopyOnWriteArrayList selectByPublicKeyHashListeners;
    public final CopyOnWriteArrayList selectAllListeners;
    public final CopyOnWriteArrayList changeListeners;

    public PairingQueries(AppDatabase database, SqlDriver sqlDatabase) {
        super(sqlDatabase);
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        this.driver = sqlDatabase;
        this.selectByPublicKeyHashListeners = new CopyOnWriteArrayList();
        this.selectAllListeners = new CopyOnWriteArrayList();
        this.changeListeners = new CopyOnWriteArrayList();
    }

    public final void delete(ByteString byteString) {
        SqlDriver sqlDatabase = this.driver;
        // Binder variant 10 binds the single publicKeyHash placeholder.
        ParameterBinder statementBinder = new ParameterBinder(this, 10, byteString);
        sqlDatabase.execute(Integer.valueOf(607984331), "DELETE\nFROM pairing\nWHERE publicKeyHash = ?", 1, statementBinder);
        notifyQueries(607984331, new AdapterCombiner(this, 0));
    }

    public final void insert(Pairing pairing) {
        Intrinsics.checkNotNullParameter(pairing, "pairing");
        SqlDriver sqlDatabase = this.driver;
        // Binder variant 11 fills the eight placeholders in the column order listed in the
        // statement.
        ParameterBinder statementBinder = new ParameterBinder(this, 11, pairing);
        sqlDatabase.execute(Integer.valueOf(759650265),
                "INSERT\nINTO pairing(\n    publicKeyHash,\n    publicKey,\n    enclaveSecretKey,\n    enclavePublicKey,\n    deviceIdentifier,\n    name,\n    uuid,\n    origin\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                8, statementBinder);
        notifyQueries(759650265, new AdapterCombiner(this, 1));
    }

    public final Query<Pairing> selectAll() {
        CopyOnWriteArrayList copyOnWriteArrayList = this.selectAllListeners;
        CursorMapper cursorMapper = new CursorMapper(this, 0);
        // Rows are mapped by CursorMapper variant 0, and SELECT * returns every pairing column.
        return QueryKt.Query(-773082651, copyOnWriteArrayList, this.driver, "Pairing.sq", "selectAll", "SELECT *\nFROM pairing", cursorMapper);
    }

    public final SqlQuery<Pairing> selectByPublicKeyHash(ByteString publicKeyHash) {
        Intrinsics.checkNotNullParameter(publicKeyHash, "publicKeyHash");
        return new SqlQuery<>(this, publicKeyHash, new CursorMapper(this, 1));
    }
}
