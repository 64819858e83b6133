package app.account3;

import android.widget.Toast;

import com.akamai.mfa.AuthRequestFragment;

import continuation.Resumable;
import core.UnitValue;
import functions.BinaryFunction;
import jobs.JobScope;
import state.AuthRequestItem;
import state.ErrorItem;
import suspending.SuspendTask;
import util.ResultChecks;

/**
 * Ends the auth request screen. An ErrorItem's message is shown as a long toast first. Every item
 * then hands control back to the fragment.
 */
public final class AuthResultHandler extends SuspendTask implements BinaryFunction {
    public final AuthRequestItem item;
    public final AuthRequestFragment fragment;

    public AuthResultHandler(AuthRequestItem item, AuthRequestFragment fragment, Resumable completion) {
        this.item = item;
        this.fragment = fragment;
        super(2, completion);
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new AuthResultHandler(item, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        AuthRequestItem item = this.item;
        boolean isError = item instanceof ErrorItem;
        AuthRequestFragment fragment = this.fragment;
        if (isError) {
            Toast.makeText(fragment.requireContext(), ((ErrorItem) item).message, 1).show();
        }
        // Runs for success and error alike, so the screen never stays open after a result.
        AuthRequestFragment.handleAuthRequestState(fragment);
        return UnitValue.INSTANCE;
    }

    /**
     * Runs a fresh copy at once with unit as its resume value and always returns unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        JobScope jobScope = (JobScope) scope;
        AuthResultHandler handler = (AuthResultHandler) create((Resumable) completion, jobScope);
        UnitValue unit = UnitValue.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
