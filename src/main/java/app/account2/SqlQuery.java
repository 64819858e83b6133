/*
 * Runs one of nine parameterised SELECT statements as a SqlDelight Query, over the account,
 * authRequest, pairing, posturePolicy and securityKeyAccount tables. The mapper given to Query
 * turns each cursor row into RowType. execute() switches on queryIndex, casts database and
 * parameter back to the types the matching constructor took, and runs the SQL through that
 * object's driver with a ParameterBinder. toString gives one name per index for logs.
 */
package app.account2;

import auth.model.ShortHash;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlCursor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

import okio.ByteString;

/**
 * Each constructor fixes queryIndex, the listener list it registers with, and the parameter type
 * that execute() later casts to. A parameter of the wrong type would fail with a ClassCastException only
 * when execute() runs.
 */
public final class SqlQuery<RowType> extends Query<RowType> {
    // selects the statement run by execute() and the name given by toString()
    public final int queryIndex;
    /**
     * Declared as TransacterImpl but cast in execute() by index: AccountQueries for 0 to 3,
     * AccountQueryCache for 4 and 6, PairingQueries for 5, and SecurityKeyAccountQueries for 7 and
     * 8.
     */
    public final TransacterImpl database;
    /**
     * Holds a String, ByteString, ShortHash or List, depending on the constructor. execute() reads
     * it directly only in the list and ShortHash cases, where it shapes the SQL text.
     */
    public final Object parameter;

    /**
     * Index 8 is handled by execute()'s default branch. It takes a list of rpIds for
     * securityKeyAccount and observes searchQueries.
     */
    public SqlQuery(SecurityKeyAccountQueries securityKeyAccountQueries, List list, SecurityKeyAccountMapper securityKeyAccountMapper) {
        super(securityKeyAccountQueries.searchQueries, securityKeyAccountMapper);
        this.queryIndex = 8;
        this.database = securityKeyAccountQueries;
        this.parameter = list;
    }

    @Override
    public final SqlCursor execute() {
        switch (this.queryIndex) {
            case 0:
                AccountQueries accountQueries = (AccountQueries) this.database;
                // Fixed SQL gets a constant identifier, so the driver can cache the prepared
                // statement. The argument count of 1 matches the single placeholder.
                return accountQueries.queryDriver.executeQuery(119900274, "SELECT *\nFROM account\nWHERE deviceId = ?", 1, new ParameterBinder(accountQueries, 0, this));
            case 1:
                AccountQueries accountQueries2 = (AccountQueries) this.database;
                return accountQueries2.queryDriver.executeQuery(-1314349875, "SELECT *\nFROM account\nWHERE identityHash = ?", 1, new ParameterBinder(accountQueries2, 1, this));
            case 2:
                // The placeholder count follows the list size. Three rpIds give IN (?,?,?) with an
                // argument count of 3, and an empty list gives IN () with no arguments.
                Collection collection = (List) this.parameter;
                int size = collection.size();
                AccountQueries accountQueries3 = (AccountQueries) this.database;
                // The identifier is null because the SQL text changes with the list size, so one
                // cached statement could not serve every call. trimMargin strips the indentation
                // up to each | and drops the blank first and last lines.
                return accountQueries3.queryDriver.executeQuery(null, StringsKt.trimMargin("\n      |SELECT *\n      |FROM account\n      |WHERE rpId\n      |IN " + createArguments(size) + "\n      ", "|"), collection.size(), new ParameterBinder(this, accountQueries3, 2));
            case 3:
                ShortHash shortHash = (ShortHash) this.parameter;
                AccountQueries accountQueries4 = (AccountQueries) this.database;
                // a null id has to be matched with IS instead of =
                String comparison = shortHash == null ? "IS" : "=";
                // The identifier is null here too, since the text has two forms depending on
                // whether the hash is null.
                return accountQueries4.queryDriver.executeQuery(null, StringsKt.trimMargin("\n    |SELECT *\n    |FROM account\n    |WHERE webAuthnCredentialId " + comparison + " ?\n    ", "|"), 1, new ParameterBinder(this, accountQueries4, 3));
            case 4:
                // Cases 4 and 6 both cast to AccountQueryCache and both observe its
                // selectByIdListeners. Notifying that list therefore re-runs authRequest and
                // posturePolicy lookups alike.
                AccountQueryCache accountQueryCache = (AccountQueryCache) this.database;
                return accountQueryCache.queryDriver.executeQuery(772915670, "SELECT *\nFROM authRequest\nWHERE id = ?", 1, new ParameterBinder(accountQueryCache, 6, this));
            case 5:
                PairingQueries pairingQueries = (PairingQueries) this.database;
                // LIMIT 1 returns at most one pairing row, even if several rows share the hash.
                return pairingQueries.driver.executeQuery(-1542632280, "SELECT *\nFROM pairing\nWHERE publicKeyHash = ?\nLIMIT 1", 1, new ParameterBinder(pairingQueries, 9, this));
            case 6:
                AccountQueryCache accountQueryCache2 = (AccountQueryCache) this.database;
                return accountQueryCache2.queryDriver.executeQuery(-320626903, "SELECT *\nFROM posturePolicy\nWHERE id = ?", 1, new ParameterBinder(accountQueryCache2, 12, this));
            case 7:
                SecurityKeyAccountQueries securityKeyAccountQueries = (SecurityKeyAccountQueries) this.database;
                return securityKeyAccountQueries.driver.executeQuery(-1787775417, "SELECT *\nFROM securityKeyAccount\nWHERE keyHandleHash = ?", 1, new ParameterBinder(securityKeyAccountQueries, 14, this));
            default:
                Collection collection2 = (List) this.parameter;
                int size2 = collection2.size();
                SecurityKeyAccountQueries securityKeyAccountQueries2 = (SecurityKeyAccountQueries) this.database;
                // Reached for queryIndex 8 and for any other value not listed above.
                return securityKeyAccountQueries2.driver.executeQuery(null, StringsKt.trimMargin("\n      |SELECT *\n      |FROM securityKeyAccount\n      |WHERE rpId\n      |IN " + createArguments(size2) + "\n      ", "|"), collection2.size(), new ParameterBinder(this, 15, securityKeyAccountQueries2));
        }
    }

    @Override
    public final String toString() {
        // The names must follow the same index order as the cases in execute(), or logs will name the
        // wrong query.
        switch (this.queryIndex) {
            case 0:
                return "Account.sq:selectDeviceId";
            case 1:
                return "Account.sq:selectIdentityHash";
            case 2:
                return "Account.sq:selectRpIdAliases";
            case 3:
                return "Account.sq:selectWebAuthnCredentialId";
            case 4:
                return "AuthRequest.sq:selectId";
            case 5:
                return "Pairing.sq:selectPublicKeyHash";
            case 6:
                return "PosturePolicy.sq:selectId";
            case 7:
                return "SecurityKeyAccount.sq:selectKeyHandleHash";
            default:
                return "SecurityKeyAccount.sq:selectRpIdAliases";
        }
    }

    /**
     * The four AccountQueries constructors differ only in the static type of the second argument,
     * which picks the overload. ByteString gives identityHash (1), List gives rpId (2), ShortHash
     * gives webAuthnCredentialId (3), and String gives deviceId (0).
     */
    public SqlQuery(AccountQueries accountQueries, ByteString byteString, AccountRowMapper accountRowMapper) {
        super(accountQueries.selectByIdentityHashListeners, accountRowMapper);
        this.queryIndex = 1;
        this.database = accountQueries;
        this.parameter = byteString;
    }

    public SqlQuery(AccountQueries accountQueries, List list, AccountRowMapper accountRowMapper) {
        super(accountQueries.selectByRpIdListeners, accountRowMapper);
        this.queryIndex = 2;
        this.database = accountQueries;
        this.parameter = list;
    }

    /**
     * A null ShortHash is accepted and stored. A bare null literal is ambiguous among these
     * overloads, so it needs a cast to reach this one.
     */
    public SqlQuery(AccountQueries accountQueries, ShortHash shortHash, AccountRowMapper accountRowMapper) {
        super(accountQueries.selectByCredsListeners, accountRowMapper);
        this.queryIndex = 3;
        this.database = accountQueries;
        this.parameter = shortHash;
    }

    public SqlQuery(PairingQueries pairingQueries, ByteString byteString, PairingRowMapper pairingRowMapper) {
        super(pairingQueries.selectByPublicKeyHashListeners, pairingRowMapper);
        this.queryIndex = 5;
        this.database = pairingQueries;
        this.parameter = byteString;
    }

    public SqlQuery(AccountQueries accountQueries, String str, AccountRowMapper accountRowMapper) {
        super(accountQueries.selectByDeviceIdListeners, accountRowMapper);
        this.queryIndex = 0;
        this.database = accountQueries;
        this.parameter = str;
    }

    /**
     * Index 4 looks up authRequest by id. The four-argument overload below takes the same types
     * plus a byte and selects posturePolicy instead.
     */
    public SqlQuery(AccountQueryCache accountQueryCache, String str, RowMapper rowMapper) {
        super(accountQueryCache.selectByIdListeners, rowMapper);
        this.queryIndex = 4;
        this.database = accountQueryCache;
        this.parameter = str;
    }

    /**
     * Registers with lookupQueries, while the list-based constructor registers with searchQueries.
     */
    public SqlQuery(SecurityKeyAccountQueries securityKeyAccountQueries, ByteString byteString, SecurityKeyAccountMapper securityKeyAccountMapper) {
        super(securityKeyAccountQueries.lookupQueries, securityKeyAccountMapper);
        this.queryIndex = 7;
        this.database = securityKeyAccountQueries;
        this.parameter = byteString;
    }

    // the extra byte only tells this overload apart from the authRequest one
    public SqlQuery(AccountQueryCache accountQueryCache, String str, RowMapper rowMapper, byte variant) {
        super(accountQueryCache.selectByIdListeners, rowMapper);
        this.queryIndex = 6;
        this.database = accountQueryCache;
        this.parameter = str;
    }

    // TransacterImpl.createArguments, which is protected: "(?,?,?)" for count 3.
    static String createArguments(int count) {
        // String.join puts commas only between the marks, so count 1 gives "(?)" and count 0 gives
        // "()".
        return "(" + String.join(",", Collections.nCopies(count, "?")) + ")";
    }
}
