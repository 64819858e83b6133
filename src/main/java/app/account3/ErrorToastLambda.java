package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.akamai.mfa.AccountsFragment;

import app.device.RemoveDeviceResult;

/**
 * Coroutine body run after a delete attempt. It hides the progress bar and, on DeleteError, shows
 * a long toast and navigates again.
 */
public final class ErrorToastLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountsFragment fragment;

    public final RemoveDeviceResult result;

    public final String accountId;

    public final String deviceId;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        String accountId = this.accountId;
        String deviceId = this.deviceId;
        return new ErrorToastLambda(fragment, result, accountId, deviceId, continuation);
    }

    public ErrorToastLambda(AccountsFragment fragment, RemoveDeviceResult result, String accountId, String deviceId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);

        var fragment = this.fragment;
        var binding = fragment.binding;
        // The progress bar is hidden with 8, View.GONE, whatever the result.
        Intrinsics.checkNotNull(binding);

        ((ProgressBar) binding.progressBar).setVisibility(8);
        // On error, show the message in a toast and navigate again with the same account.
        var result = this.result;
        // Results other than DeleteError only hide the progress bar.
        if (result instanceof RemoveDeviceResult.Failure) {
            Toast.makeText(fragment.requireContext(), ((RemoveDeviceResult.Failure) result).getMessage(), Toast.LENGTH_LONG).show();
            String accountId = this.accountId;
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new RemoveAccountAction(accountId, deviceId, true));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // Each run builds a fresh instance and starts it with the unit value.
        ErrorToastLambda lambda = (ErrorToastLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
