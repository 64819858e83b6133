package app.account3;

import android.net.Uri;

import app.pairing.KryptonManager;
import app.pairing.PairingHelper;

import com.akamai.mfa.krypton.CryptoException;
import com.akamai.mfa.krypton.PairingQr;

import z2.i6_2;

/**
 * Decodes the scanned pairing QR together with its URI and pairs with the result. It returns the
 * pair result, or unit when a CryptoException is thrown.
 */
public final class PairingQrHandler extends C4.g_2 implements I4.d_2 {
    public final PairingQr $pairingQr;
    public final Uri $uri;

    public PairingQrHandler(PairingQr pairingQr, Uri uri, A4.d_2 completion) {
        super(2, completion);
        this.$pairingQr = pairingQr;
        this.$uri = uri;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new PairingQrHandler(this.$pairingQr, this.$uri, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        try {
            // lets the compiler accept the CryptoException handler below
            if (false) {
                throw (CryptoException) null;
            }
            PairingHelper pairing = PairingHelper.codec.fromQr(this.$pairingQr, this.$uri);
            return KryptonManager.globalLock.getInstance().pair(pairing);
        } catch (CryptoException e) {
            // The CryptoException is logged and not rethrown, so the caller gets unit instead of a
            // failure.
            y8.c.a.b(e);
            return w4.l_2.a;
        }
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        // Unlike the other tasks, this returns whatever h returns.
        return ((PairingQrHandler) b((A4.d_2) completion, coroutineScope)).h(w4.l_2.a);
    }
}
