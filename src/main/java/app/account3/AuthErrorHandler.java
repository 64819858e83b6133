/*
 * Finishes an auth request on screen once its outcome is known. An AuthFailure shows its message
 * in a long toast, and then the fragment's auth request state handling runs for every outcome.
 */
package app.account3;

import android.widget.Toast;

import com.akamai.mfa.AuthRequestFragment;


public final class AuthErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AuthRequestFragment $fragment;
    public final AuthOutcome $outcome;

    public AuthErrorHandler(AuthOutcome authOutcome, AuthRequestFragment authRequestFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$outcome = authOutcome;
        this.$fragment = authRequestFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AuthErrorHandler(this.$outcome, this.$fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AuthOutcome authOutcome = this.$outcome;
        if (authOutcome instanceof AuthFailure) {
            Toast.makeText(this.$fragment.requireContext(), ((AuthFailure) this.$outcome).message, Toast.LENGTH_LONG).show();
        }
        // Runs after the toast and regardless of outcome, so success and failure both reach the
        // same state handling.
        AuthRequestFragment.handleAuthRequestState(this.$fragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        AuthErrorHandler handler = (AuthErrorHandler) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
