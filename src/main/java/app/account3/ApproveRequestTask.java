package app.account3;

import app.pairing.KryptonManager;
import app.pairing.PendingRequest;
import app.pairing.PendingRequests;

import z2.i6_2;

/**
 * Sends an approve or deny decision for a pending request and maps the outcome to AuthSuccess or
 * AuthFailure.
 */
public final class ApproveRequestTask extends C4.g_2 implements I4.d_2 {
    public final boolean $approve;
    public final PendingRequest $request;

    public ApproveRequestTask(PendingRequest pendingRequest, boolean approve, A4.d_2 completion) {
        super(2, completion);
        this.$request = pendingRequest;
        this.$approve = approve;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new ApproveRequestTask(this.$request, this.$approve, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        try {
            KryptonManager.globalLock.getInstance().processRequest(this.$request.pairing, this.$request.request, this.$approve);
            // The request is removed only after processRequest returns, so a failed request stays
            // in PendingRequests.
            PendingRequests.INSTANCE.remove(this.$request);
            return AuthSuccess.INSTANCE;
        } catch (Exception e) {
            y8.c.a.b(e);
            // Any exception becomes an AuthFailure with its message, which may be null.
            return new AuthFailure(e.getMessage());
        }
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        return ((ApproveRequestTask) b((A4.d_2) completion, coroutineScope)).h(w4.l_2.a);
    }
}
