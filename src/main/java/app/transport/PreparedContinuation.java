/*
 * Suspending predicate over a PreparationState. r builds a new instance through b that stores the
 * state in argument, then runs h with unit. h reports whether the state is not an InitialState.
 */
package app.transport;

import C4.g_2;

import z2.i6_2;

public final class PreparedContinuation extends g_2 implements I4.d_2 {
    public Object argument;

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object obj) {
        PreparedContinuation preparedContinuation = new PreparedContinuation(2, completion);
        preparedContinuation.argument = obj;
        return preparedContinuation;
    }

    @Override
    public final Object h(Object obj) {
        i6_2.b(obj);
        // True once the state has left the initial state.
        return Boolean.valueOf(!((PreparationState) this.argument instanceof InitialState));
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        PreparationState state = (PreparationState) obj;
        w4.l_2 unit = w4.l_2.a;
        // A fresh continuation per call keeps argument from being shared between invocations.
        return ((PreparedContinuation) b((A4.d_2) obj2, state)).h(unit);
    }

    public PreparedContinuation(int i, A4.d_2 completion) {
        super(i, completion);
    }
}
