package app.pairing;

import android.os.Bundle;

import app.account.Pairing;
import app.account2.PairingQueries;

import com.akamai.mfa.krypton.PairingMetadata;

import okio.ByteString;

import x4.t_2;

import z0.A_2;
import z0.F_2;

/**
 * A single function whose body is chosen by kind. The four fields are cast differently for each
 * kind.
 */
public final class PairingLambda extends J4.k_2 implements I4.c {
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
    public final Object w(Object obj) {
        switch (this.kind) {
            case 0: {
                J4.j_2.f((o4.d_2) obj, "$this$transaction");
                PairingQueries pairingQueries = (PairingQueries) this.pairingRef;
                // The row with the given id is deleted and a replacement is inserted. The
                // replacement keeps id, keys, uuid and createdAt from the helper's pairing, and
                // takes wrappedKey and label from the metadata.
                pairingQueries.delete((ByteString) this.messageRef);
                PairingHelper pairingHelper = (PairingHelper) this.helperRef;
                PairingMetadata pairingMetadata = (PairingMetadata) this.extra;
                ByteString wrappedKey = pairingMetadata.wrappedKey;
                pairingQueries.insert(new Pairing(pairingHelper.pairing.id, pairingHelper.pairing.peerPublicKey, pairingHelper.pairing.secretKey, pairingHelper.pairing.enclavePublicKey, wrappedKey, pairingMetadata.label, pairingHelper.pairing.uuid, pairingHelper.pairing.createdAt));
                return w4.l_2.a;
            }
            default: {
                z0.m_2 it = (z0.m_2) obj;
                J4.j_2.f(it, "it");
                ((J4.p_2) this.pairingRef).c = true;
                ((F_2) this.messageRef).a((A_2) this.helperRef, (Bundle) this.extra, it, t_2.c);
                return w4.l_2.a;
            }
        }
    }
}
