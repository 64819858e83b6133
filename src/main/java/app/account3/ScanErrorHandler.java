/*
 * Ends a scan after a device registration attempt. A RegistrationResult.Failure shows its message
 * in a long toast, and then the scan fragment is popped from the back stack whatever the outcome.
 */
package app.account3;

import android.widget.Toast;

import app.device.RegistrationResult;

import com.akamai.mfa.ScanFragment;


public final class ScanErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RegistrationResult $outcome;
    public final ScanFragment $scanFragment;

    public ScanErrorHandler(RegistrationResult deviceOutcome, ScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$outcome = deviceOutcome;
        this.$scanFragment = scanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ScanErrorHandler(this.$outcome, this.$scanFragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        RegistrationResult deviceOutcome = this.$outcome;
        if (deviceOutcome instanceof RegistrationResult.Failure) {
            Toast.makeText(this.$scanFragment.requireContext(), ((RegistrationResult.Failure) this.$outcome).getMessage(), Toast.LENGTH_LONG).show();
        }
        // popBackIfPresent is called for success as well as failure.
        ScanFragment.popBackIfPresent(this.$scanFragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        ScanErrorHandler handler = (ScanErrorHandler) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
