package app.account2;

import F2.m0_2;

import com.squareup.sqldelight.db.SqlDriver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the two listener lists that QueryListSupplier reads. Listeners added later show up in
 * lists that QueryListSupplier builds after that.
 */
public final class AccountQueryCache extends m0_2 {
    public final AppDatabase database;
    public final SqlDriver queryDriver;
    public final CopyOnWriteArrayList listeners;
    public final CopyOnWriteArrayList selectAllListeners;

    public AccountQueryCache(AppDatabase appDatabase, SqlDriver sqlDatabase, int i) {
        super(6, sqlDatabase);
        this.database = appDatabase;
        this.queryDriver = sqlDatabase;
        this.listeners = new CopyOnWriteArrayList();
        this.selectAllListeners = new CopyOnWriteArrayList();
    }
}
