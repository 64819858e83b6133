/*
 * Pairs with another device from a scanned pairing QR code as a coroutine body. A pairing helper
 * is built from the QR data and its URI and handed to the shared request handler, and the
 * handler's result becomes the coroutine's result.
 */
package app.account3;

import android.net.Uri;

import app.pairing.PairingRequestHandler;
import app.pairing.PairingHelper;

import com.akamai.mfa.krypton.CryptoException;
import com.akamai.mfa.krypton.PairingQr;


public final class PairingQrHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PairingQr $pairingQr;
    public final Uri $uri;

    public PairingQrHandler(PairingQr pairingQr, Uri uri, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$pairingQr = pairingQr;
        this.$uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PairingQrHandler(this.$pairingQr, this.$uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // lets the compiler accept the CryptoException handler below
            if (false) {
                throw (CryptoException) null;
            }
            PairingHelper pairing = PairingHelper.factory.fromQr(this.$pairingQr, this.$uri);
            return PairingRequestHandler.Companion.getInstance().pair(pairing);
        } catch (CryptoException e) {
            timber.log.Timber.Forest.e(e);
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((PairingQrHandler) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
