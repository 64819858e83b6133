/*
 * Keeps the state of a suspended call into Identity.execute. When resumed, it stores the result,
 * sets the sign bit of label and re-enters execute with itself.
 */
package app.pairing;

import app.compat.Identity;

public final class ResumableContinuation extends C4.b_2 {
    public final Identity invoker;
    public Object result;
    public int label;
    public String tag;

    public ResumableContinuation(Identity identity, C4.b_2 continuation) {
        super(continuation);
        this.invoker = identity;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.invoker.execute(null, this);
    }
}
