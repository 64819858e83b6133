/*
 * Runs the pairing table's statements through the SQLDelight driver and keeps the listener lists
 * for its queries. selectAll registers in selectAllListeners and maps rows with PairingRowMapper
 * variant 0. selectByPublicKeyHash returns an SqlQuery that maps with variant 1. delete and insert
 * execute a statement bound by a ParameterBinder kind, then call notifyQueries with a
 * PairingListProvider that chooses the lists to notify.
 */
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

    public PairingQueries(AppDatabase database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        this.driver = driver;
        // Each list starts empty and grows as queries register. CopyOnWriteArrayList lets a list
        // be iterated during notification while other threads add to it.
        this.selectByPublicKeyHashListeners = new CopyOnWriteArrayList();
        this.selectAllListeners = new CopyOnWriteArrayList();
        this.changeListeners = new CopyOnWriteArrayList();
    }

    public final void delete(ByteString publicKeyHash) {
        // Binder kind 10 binds publicKeyHash to the one placeholder. A hash that matches no row
        // deletes nothing, but PairingListProvider variant 0 listeners are still notified.
        this.driver.execute(607984331, "DELETE\nFROM pairing\nWHERE publicKeyHash = ?", 1, new ParameterBinder(this, 10, publicKeyHash));
        notifyQueries(607984331, new PairingListProvider(this, 0));
    }

    public final void insert(Pairing pairing) {
        Intrinsics.checkNotNullParameter(pairing, "pairing");
        // Binder kind 11 must fill eight values in the listed column order, publicKeyHash through
        // origin. The count 8 passed to execute must match the placeholders.
        this.driver.execute(759650265,
                "INSERT\nINTO pairing(\n    publicKeyHash,\n    publicKey,\n    enclaveSecretKey,\n    enclavePublicKey,\n    deviceIdentifier,\n    name,\n    uuid,\n    origin\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                8, new ParameterBinder(this, 11, pairing));
        notifyQueries(759650265, new PairingListProvider(this, 1));
    }

    public final Query<Pairing> selectAll() {
        // Rows are mapped by PairingRowMapper variant 0, and SELECT * returns every pairing column.
        return QueryKt.Query(-773082651, this.selectAllListeners, this.driver, "Pairing.sq", "selectAll", "SELECT *\nFROM pairing", new PairingRowMapper(this, 0));
    }

    public final SqlQuery<Pairing> selectByPublicKeyHash(ByteString publicKeyHash) {
        Intrinsics.checkNotNullParameter(publicKeyHash, "publicKeyHash");
        // Rows from this query go through PairingRowMapper variant 1, whereas selectAll uses
        // variant 0.
        return new SqlQuery<>(this, publicKeyHash, new PairingRowMapper(this, 1));
    }
}
