/*
 * Runs the totpAccount table's select, insert and delete statements through the SQLDelight driver.
 * selectAll registers its query in listQueries. insert and delete each execute a statement, then
 * call notifyQueries with a SharedListProvider, which returns the database's
 * totpAccountQueries.listQueries so that registered queries are notified.
 */
package app.account2;

import app.account.TotpAccount;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statements on the totpAccount table. SharedListProvider reads listQueries through the database.
 */
public final class AppQueries extends TransacterImpl {
    public final AppDatabase database;
    public final SqlDriver driver;
    public final CopyOnWriteArrayList listQueries;

    public AppQueries(AppDatabase appDatabase, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(appDatabase, "database");
        this.database = appDatabase;
        this.driver = driver;
        this.listQueries = new CopyOnWriteArrayList();
    }

    public final Query<TotpAccount> selectAll() {
        // RowMapper variant 2 maps each row to a TotpAccount, as the return type requires.
        return QueryKt.Query(-1416339733, this.listQueries, this.driver, "TotpAccount.sq", "selectAll", "SELECT *\nFROM totpAccount", new RowMapper(2));
    }

    public final void insertTotpAccount(TotpAccount totpAccount) {
        Intrinsics.checkNotNullParameter(totpAccount, "totpAccount");
        // Binder kind 19 fills the seven placeholders in the column order of the statement.
        this.driver.execute(-2010585138, "INSERT\nINTO totpAccount(\n    id,\n    branding,\n    digits,\n    otpSecret,\n    period,\n    serviceName,\n    username\n)\nVALUES (?, ?, ?, ?, ?, ?, ?)", 7, new ParameterBinder(this, 19, totpAccount));
        // The identifier passed to execute also keys this notification. Provider variant 1 yields
        // the same list as variant 0.
        notifyQueries(-2010585138, new SharedListProvider(this, 1));
    }

    public final void delete(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Binder kind 18 binds id to the single placeholder. An id that matches no row deletes
        // nothing, yet the next line still notifies the listeners.
        this.driver.execute(1036516398, "DELETE\nFROM totpAccount\nWHERE id = ?", 1, new ParameterBinder(this, 18, id));
        notifyQueries(1036516398, new SharedListProvider(this, 0));
    }
}
