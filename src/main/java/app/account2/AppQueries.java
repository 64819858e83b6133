package app.account2;

import F2.m0_2;

import internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This holds only a listener list and no statements. SharedListProvider reads listQueries through
 * the database.
 */
public final class AppQueries extends m0_2 {
    public final AppDatabase database;
    public final p4.j_2 driver;
    public final CopyOnWriteArrayList listQueries;

    public AppQueries(AppDatabase appDatabase, p4.j_2 sqlDatabase) {
        Intrinsics.f(appDatabase, "database");
        super(6, sqlDatabase);
        this.database = appDatabase;
        this.driver = sqlDatabase;
        this.listQueries = new CopyOnWriteArrayList();
    }
}
