/*
 * Runs on the accounts fragment after a device-removal attempt finishes. Only a
 * RemoveDeviceResult.Failure triggers the toast and a fresh navigation to RemoveAccountAction.
 * invoke makes a copy through create and runs invokeSuspend once with Unit, and nothing in the
 * body suspends.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.akamai.mfa.AccountsFragment;

import app.device.RemoveDeviceResult;

/**
 * Coroutine body run after a delete attempt. It hides the progress bar and, on a failure, shows
 * a long toast and navigates again.
 */
public final class ErrorToastLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountsFragment fragment;

    public final RemoveDeviceResult result;

    public final String deviceId;

    public final String serviceName;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        String deviceId = this.deviceId;
        String serviceName = this.serviceName;
        return new ErrorToastLambda(fragment, result, deviceId, serviceName, continuation);
    }

    public ErrorToastLambda(AccountsFragment fragment, RemoveDeviceResult result, String deviceId, String serviceName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
        this.deviceId = deviceId;
        this.serviceName = serviceName;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);

        var fragment = this.fragment;
        var binding = fragment.binding;
        // The fragment's view binding must still exist. Otherwise a NullPointerException is thrown
        // before the progress bar is hidden.
        Intrinsics.checkNotNull(binding);

        ((ProgressBar) binding.progressBar).setVisibility(8);
        // On error, show the message in a toast and navigate again with the same account.
        var result = this.result;
        // Other results only hide the progress bar.
        if (result instanceof RemoveDeviceResult.Failure) {
            // LENGTH_LONG is used, and the toast text is taken from the Failure's message.
            Toast.makeText(fragment.requireContext(), ((RemoveDeviceResult.Failure) result).getMessage(), Toast.LENGTH_LONG).show();
            String deviceId = this.deviceId;
            // The action is built from the captured deviceId and serviceName, with true as its
            // third argument.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new RemoveAccountAction(deviceId, serviceName, true));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        ErrorToastLambda lambda = (ErrorToastLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
