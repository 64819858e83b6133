/*
 * Finishes an auth request once its outcome is known. A failure is reported as a long toast with
 * its message, and then the fragment's handleAuthRequestState runs for every outcome, so success
 * and failure both leave the request screen through the same step.
 */
package app.account3;

import android.widget.Toast;

import com.akamai.mfa.AuthRequestFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class AuthResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthOutcome item;
    public final AuthRequestFragment fragment;

    public AuthResultHandler(AuthOutcome item, AuthRequestFragment fragment, Continuation completion) {
        super(2, completion);
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AuthResultHandler(item, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AuthOutcome item = this.item;
        // Only AuthFailure carries a message worth showing; other outcomes skip the toast.
        boolean isError = item instanceof AuthFailure;
        AuthRequestFragment fragment = this.fragment;
        if (isError) {
            Toast.makeText(fragment.requireContext(), ((AuthFailure) item).message, Toast.LENGTH_LONG).show();
        }
        // Runs after the toast for failures as well, so the screen is left the same way whether
        // the request succeeded or not.
        AuthRequestFragment.handleAuthRequestState(fragment);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance and runs it immediately with Unit; nothing suspends in between.
        CoroutineScope jobScope = (CoroutineScope) scope;
        AuthResultHandler handler = (AuthResultHandler) create(jobScope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
