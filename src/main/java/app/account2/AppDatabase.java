/*
 * Connects the account store's query objects to one SqlDriver and exposes the schema that
 * SQLDelight uses to set up or upgrade the database file. Schema reports version 15 and forwards
 * create and migrate to AccountDatabaseMigrations.INSTANCE. The constructor stores the six column
 * adapters the caller supplies and builds one query object per table. Each query object is given
 * this database and the same driver, so all of them work within the transactions that
 * TransacterImpl runs over that driver.
 */
package app.account2;

import app.account.Account;
import app.account.AuthRequest;
import app.account.Pairing;
import app.account.PosturePolicy2;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;

import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

public final class AppDatabase extends TransacterImpl {
    /** Schema version 15: create() builds the tables in their final form, migrate() steps 1 to 15. */
    public static final SqlDriver.Schema Schema = new SqlDriver.Schema() {
        // This value must match the last step migrate() handles. Raising it with no matching
        // guarded block means migrating to the new version runs no statements.
        @Override
        public int getVersion() {
            return 15;
        }

        @Override
        public void create(SqlDriver driver) {
            AccountDatabaseMigrations.INSTANCE.create(driver);
        }

        @Override
        public void migrate(SqlDriver driver, int oldVersion, int newVersion) {
            AccountDatabaseMigrations.INSTANCE.migrate(driver, oldVersion, newVersion);
        }
    };

    /**
     * The adapters are kept exactly as passed. The constructor never checks them for null.
     */
    public final Account.Adapter accountAdapter;
    public final AuthRequest.Adapter authRequestAdapter;
    public final Pairing.Adapter pairingAdapter;
    public final PosturePolicy2.Adapter posturePolicyAdapter;
    public final SecurityKeyAccount.Adapter securityKeyAccountAdapter;
    public final TotpAccount.Adapter totpAccountAdapter;
    public final AccountQueries accountQueries;
    public final AccountQueryCache authRequestQueries;
    public final PairingQueries pairingQueries;
    public final AccountQueryCache posturePolicyQueries;
    public final SecurityKeyAccountQueries securityKeyAccountQueries;
    public final AppQueries totpAccountQueries;

    public AppDatabase(SqlDriver driver, Account.Adapter accountAdapter, AuthRequest.Adapter authRequestAdapter, Pairing.Adapter pairingAdapter, PosturePolicy2.Adapter posturePolicyAdapter, SecurityKeyAccount.Adapter securityKeyAccountAdapter, TotpAccount.Adapter totpAccountAdapter) {
        super(driver);
        this.accountAdapter = accountAdapter;
        this.authRequestAdapter = authRequestAdapter;
        this.pairingAdapter = pairingAdapter;
        this.posturePolicyAdapter = posturePolicyAdapter;
        this.securityKeyAccountAdapter = securityKeyAccountAdapter;
        this.totpAccountAdapter = totpAccountAdapter;
        // Every query object receives this database as its transacter and the driver it was built
        // with, so queries and transactions share one connection source.
        this.accountQueries = new AccountQueries(this, driver);
        // The two AccountQueryCache objects are built the same way except for the last argument,
        // which is 0 for this one (authRequest) and 1 for posturePolicyQueries.
        this.authRequestQueries = new AccountQueryCache(this, driver, 0);
        this.pairingQueries = new PairingQueries(this, driver);
        this.posturePolicyQueries = new AccountQueryCache(this, driver, 1);
        this.securityKeyAccountQueries = new SecurityKeyAccountQueries(this, driver);
        this.totpAccountQueries = new AppQueries(this, driver);
    }
}
