/*
 * Saved state for a suspending call on UpdatePushTokenWorker. savedWorker and savedKey hold locals
 * across suspension points, and label records the resume point. On resume, invokeSuspend stores
 * the result, sets the top bit of label and passes itself back to worker.g.
 */
package app.account3;

import com.akamai.mfa.UpdatePushTokenWorker;

public final class PushTokenWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public UpdatePushTokenWorker savedWorker;

    public String savedKey;

    public final UpdatePushTokenWorker worker;

    /**
     * Create an instance of PushTokenWorkerContinuation.
     * @param worker  the worker whose work is resumed.
     */
    public PushTokenWorkerContinuation(UpdatePushTokenWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the resume point in the lower bits is unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.worker.g(this);
    }
}
