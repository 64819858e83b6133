/*
 * Runs one approve-or-deny decision for a pending pairing request as a coroutine body and reports
 * the outcome as AuthSuccess or AuthFailure. The request goes to the shared request handler with
 * the approve flag and is then dropped from the registry.
 */
package app.account3;

import app.pairing.PairingRequestHandler;
import app.pairing.PendingRequest;
import app.pairing.RequestRegistry;


public final class ApproveRequestTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $approve;
    public final PendingRequest $request;

    public ApproveRequestTask(PendingRequest pendingRequest, boolean approve, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$request = pendingRequest;
        this.$approve = approve;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ApproveRequestTask(this.$request, this.$approve, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            PairingRequestHandler.Companion.getInstance().processRequest(this.$request.helper, this.$request.request, this.$approve);
            // Removal runs only after processRequest returns normally, so a request whose
            // processing threw stays registered.
            RequestRegistry.INSTANCE.remove(this.$request);
            return AuthSuccess.INSTANCE;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return new AuthFailure(e.getMessage());
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((ApproveRequestTask) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
