package app.account3;

import android.widget.Toast;

import com.akamai.mfa.AuthRequestFragment;

import z2.i6_2;

/**
 * Shows the failure message, if there is one, then always passes control to
 * handleAuthRequestState. Success takes the same path without a toast.
 */
public final class AuthErrorHandler extends C4.g_2 implements I4.d_2 {
    public final AuthRequestFragment $fragment;
    public final AuthOutcome $outcome;

    public AuthErrorHandler(AuthOutcome authOutcome, AuthRequestFragment authRequestFragment, A4.d_2 completion) {
        super(2, completion);
        this.$outcome = authOutcome;
        this.$fragment = authRequestFragment;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new AuthErrorHandler(this.$outcome, this.$fragment, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        AuthOutcome authOutcome = this.$outcome;
        if (authOutcome instanceof AuthFailure) {
            // Only AuthFailure carries a message. It comes from an exception message and may be
            // null.
            Toast.makeText(this.$fragment.W(), ((AuthFailure) this.$outcome).message, 1).show();
        }
        AuthRequestFragment.handleAuthRequestState(this.$fragment);
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        AuthErrorHandler handler = (AuthErrorHandler) b((A4.d_2) completion, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        handler.h(unit);
        return unit;
    }
}
