/*
 * Holds process-wide statics: one AppDatabase reference and one Adapter instance per stored type.
 * The adapters are created once, when the class initializes.
 */
package app.account;

import app.account2.AppDatabase;

/** Shared static instances. */
public abstract class Dependencies {

    /**
     * Starts null and is not final, so every reader sees whichever database was last assigned.
     */
    public static AppDatabase database;

    public static final Account.Adapter accountAdapter = new Account.Adapter();
    public static final AuthRequest.Adapter authRequestAdapter = new AuthRequest.Adapter();
    public static final PosturePolicy2.Adapter posturePolicyAdapter = new PosturePolicy2.Adapter();
    public static final Pairing.Adapter pairingAdapter = new Pairing.Adapter();
    public static final SecurityKeyAccount.Adapter securityKeyAccountAdapter = new SecurityKeyAccount.Adapter();
    public static final TotpAccount.Adapter totpAccountAdapter = new TotpAccount.Adapter();
}
