/*
 * Base for suspending lambdas. It stores the arity its subclass passes in, reports that arity
 * through getArity, and chooses how toString renders the object by whether a completion
 * continuation is present.
 */
package app.util.coroutine;

import continuation.Continuation;
import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase {
    public final int arity;

    public SuspendLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String result;
        // Without a completion the lambda is rendered like a plain lambda.
        if (this.completion == null) {
            result = Reflection.a.g(this);
            Intrinsics.e(result, "renderLambdaToString(this)");
        } else {
            // When a completion is set, the text from ContinuationImpl is used.
            result = super.toString();
        }
        return result;
    }
}
