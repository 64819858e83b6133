package app.account2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.accounts.AccountAdapter;
import app.base.BaseDatabase;
import app.codec.ByteStringCodec;
import app.immutable.TotpAccountAdapter;
import app.pairing.PairingAdapter;
import app.posture.PosturePolicyAdapter;
import app.schema.Database;
import app.securitykey.SecurityKeyAccountAdapter;
import app.sql.SqlDatabase;

/**
 * Holds the column adapters and the query objects, and all of them share one driver.
 */
public final class AppDatabase extends BaseDatabase implements Database {
    public final AccountAdapter accountAdapter;
    public final ByteStringCodec authRequestAdapter;
    public final PairingAdapter pairingAdapter;
    public final PosturePolicyAdapter posturePolicyAdapter;
    public final SecurityKeyAccountAdapter securityKeyAccountAdapter;
    public final TotpAccountAdapter totpAccountAdapter;
    public final AccountQueries accountQueries;
    public final AccountQueryCache pairingQueries;
    public final PairingQueries adapterHolder;
    public final AccountQueryCache securityKeyQueries;
    public final SecurityKeyAccountQueries postureQueries;
    public final AppQueries totpAccountQueries;

    public AppDatabase(SqlDatabase driver, AccountAdapter accountAdapter, ByteStringCodec authRequestAdapter, PairingAdapter pairingAdapter, PosturePolicyAdapter posturePolicyAdapter, SecurityKeyAccountAdapter securityKeyAccountAdapter, TotpAccountAdapter totpAccountAdapter) {
        super(6, driver);
        this.accountAdapter = accountAdapter;
        this.authRequestAdapter = authRequestAdapter;
        this.pairingAdapter = pairingAdapter;
        this.posturePolicyAdapter = posturePolicyAdapter;
        this.securityKeyAccountAdapter = securityKeyAccountAdapter;
        this.totpAccountAdapter = totpAccountAdapter;
        // Every query object receives this. The adapter fields are assigned above so that they are
        // already set when each query object is constructed.
        this.accountQueries = new AccountQueries(this, driver);
        // The two AccountQueryCache objects are built the same way except for the last argument,
        // which is 0 for this one and 1 for securityKeyQueries.
        this.pairingQueries = new AccountQueryCache(this, driver, 0);
        new CopyOnWriteArrayList();
        this.adapterHolder = new PairingQueries(this, driver);
        this.securityKeyQueries = new AccountQueryCache(this, driver, 1);
        this.postureQueries = new SecurityKeyAccountQueries(this, driver);
        this.totpAccountQueries = new AppQueries(this, driver);
    }
}
