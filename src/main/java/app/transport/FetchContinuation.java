/*
 * Saves the state of a suspended IntegrityTokenProvider.requestToken call. When resumed, h stores
 * the value and calls requestToken again with itself. A suspension marker passes through
 * unchanged, and any other result is wrapped in g_2.
 */
package app.transport;

import C4.b_2;

import w4.g_2;

public final class FetchContinuation extends b_2 {
    public final IntegrityTokenProvider owner;
    public Object result;
    public int label;

    public FetchContinuation(IntegrityTokenProvider integrityTokenProvider, b_2 completion) {
        super(completion);
        this.owner = integrityTokenProvider;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.requestToken(this);
        return outcome == B4.a_2.COROUTINE_SUSPENDED ? outcome : new g_2(outcome);
    }
}
