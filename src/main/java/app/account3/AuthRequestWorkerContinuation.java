/*
 * Saved state for a suspending call on AuthRequestNotificationWorker. The saved fields hold locals
 * across suspension points, and label records where the call resumes. When the coroutine is
 * resumed, invokeSuspend stores the result, sets the sign bit of label and hands itself back to
 * worker.g so that the call continues.
 */
package app.account3;

import com.akamai.mfa.AuthRequestNotificationWorker;

public final class AuthRequestWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object savedValue;

    public A1.d_2 savedData;

    public boolean savedFlag;

    public Object result;

    public int label;

    public AuthRequestNotificationWorker savedWorker;

    public String savedKey;

    public final AuthRequestNotificationWorker worker;

    public AuthRequestWorkerContinuation(AuthRequestNotificationWorker authRequestNotificationWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.worker = authRequestNotificationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit. The resume point held in the lower
        // bits of label is kept as it is.
        this.label |= Integer.MIN_VALUE;
        return this.worker.g(this);
    }
}
