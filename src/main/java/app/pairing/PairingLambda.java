package app.pairing;

import app.account.Pairing;
import app.account2.PairingQueries;

import com.akamai.mfa.krypton.PairingMetadata;

import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

/**
 * A single function whose body is chosen by kind. The four fields are cast differently for each
 * kind.
 */
public final class PairingLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object pairingRef;
    public final Object messageRef;
    public final Object helperRef;
    public final Object extra;

    public PairingLambda(Object pairingRef, Object messageRef, Object helperRef, Object extra, int kind) {
        super(1);
        this.kind = kind;
        this.pairingRef = pairingRef;
        this.messageRef = messageRef;
        this.helperRef = helperRef;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TransactionWithoutReturn) obj, "$this$transaction");
        PairingQueries pairingQueries = (PairingQueries) this.pairingRef;
        // The row with the given id is deleted and a replacement is inserted. The
        // replacement keeps id, keys, uuid and origin from the helper's pairing, and
        // takes the device id and name from the metadata.
        pairingQueries.delete((ByteString) this.messageRef);
        PairingHelper pairingHelper = (PairingHelper) this.helperRef;
        PairingMetadata pairingMetadata = (PairingMetadata) this.extra;
        ByteString wrappedKey = pairingMetadata.getDeviceId();
        pairingQueries.insert(new Pairing(pairingHelper.pairing.publicKeyHash, pairingHelper.pairing.publicKey, pairingHelper.pairing.enclaveSecretKey, pairingHelper.pairing.enclavePublicKey, wrappedKey, pairingMetadata.getName(), pairingHelper.pairing.uuid, pairingHelper.pairing.origin));
        return Unit.INSTANCE;
    }
}
