package app.account2;

import java.util.ArrayList;

/**
 * Gathers listener lists according to queryType. Type 0 draws on pairing lists as well as account
 * lists.
 */
public final class ListQuery extends J4.k_2 implements I4.a_2 {
    public final AccountQueries database;
    public final int queryType;

    public ListQuery(AccountQueries accountQueries, int queryType) {
        super(0);
        this.queryType = queryType;
        this.database = accountQueries;
    }

    @Override // I4.a_2
    public final Object g() {
        switch (this.queryType) {
            case 0:
                AccountQueries accountQueries = this.database;
                AppDatabase appDatabase = accountQueries.database;
                // Type 0 starts from the pairing changeListeners. The other type starts from the
                // account lists alone.
                ArrayList combined = x4.l_2.G(appDatabase.pairingQueries.changeListeners, appDatabase.accountQueries.booleanListeners);
                AppDatabase appDatabase2 = accountQueries.database;
                ArrayList combined2 = x4.l_2.G(combined, appDatabase2.accountQueries.selectByIdListeners);
                AccountQueries accountQueries2 = appDatabase2.accountQueries;
                // Beyond the account lists that the other type uses, this adds both pairing lists.
                return x4.l_2.G(x4.l_2.G(x4.l_2.G(x4.l_2.G(x4.l_2.G(x4.l_2.G(combined2, accountQueries2.listeners), accountQueries2.accountListeners), appDatabase2.pairingQueries.selectListeners), accountQueries2.deleteListeners), accountQueries2.selectAllListeners), accountQueries2.deviceListeners);
            // Every queryType other than 0 lands here, and uses account listener lists only.
            default:
                AccountQueries accountQueries3 = this.database;
                AccountQueries accountQueries4 = accountQueries3.database.accountQueries;
                ArrayList combined3 = x4.l_2.G(accountQueries4.booleanListeners, accountQueries4.selectByIdListeners);
                AppDatabase appDatabase3 = accountQueries3.database;
                ArrayList combined4 = x4.l_2.G(combined3, appDatabase3.accountQueries.listeners);
                AccountQueries accountQueries5 = appDatabase3.accountQueries;
                return x4.l_2.G(x4.l_2.G(x4.l_2.G(x4.l_2.G(combined4, accountQueries5.accountListeners), accountQueries5.deleteListeners), accountQueries5.selectAllListeners), accountQueries5.deviceListeners);
        }
    }
}
