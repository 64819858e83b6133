package app.account;

import app.account2.AppDatabase;

import adapter.AccountAdapter;
import codec.ByteStringCodec;
import pairing.PairingAdapter;
import posture.PosturePolicyAdapter;
import securitykey.SecurityKeyAccountAdapter;
import app.immutable.TotpAccountAdapter;

/** Shared static instances. */
public abstract class Dependencies {

    /**
     * This field is mutable and stays null until other code assigns it.
     */
    public static AppDatabase pendingProvider;

    /**
     * These adapters are built once, when the class is initialised, and every caller shares the
     * same instances.
     */
    public static final AccountAdapter jsonAdapter = new AccountAdapter(1);
    public static final ByteStringCodec clockSource = new ByteStringCodec(1);
    public static final PosturePolicyAdapter randomSource = new PosturePolicyAdapter(1);
    public static final PairingAdapter hashFunction = new PairingAdapter();
    public static final SecurityKeyAccountAdapter encoderFactory = new SecurityKeyAccountAdapter();
    public static final TotpAccountAdapter jsonBase64Encoder = new TotpAccountAdapter(0);
}
