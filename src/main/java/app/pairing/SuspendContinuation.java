/*
 * Holds the suspended state of RegistrationMapper.authenticate. The L$ fields keep its locals
 * across a suspension and label records where to resume. invokeSuspend re-enters authenticate with
 * this object as the continuation.
 */
package app.pairing;

import C4.ContinuationImpl;

import app.compat.Identity;

import auth.model.PushHost;
import auth.model.ShortHash;

import okio.ByteString;

public final class SuspendContinuation extends ContinuationImpl {
    public ShortHash L$2;
    public PushHost L$3;
    public ByteString L$4;
    public Identity L$5;
    public Object result;
    public int label;
    public RegistrationMapper L$0;
    public ShortHash L$1;
    public final RegistrationMapper this$0;

    public SuspendContinuation(RegistrationMapper this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks the call as a resumption; the null arguments are
        // placeholders because authenticate restores its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authenticate(null, null, null, null, null, null, null, null, null, this);
    }
}
