package app.account3;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.akamai.mfa.AccountsFragment;

import device.DeleteError;
import device.DeleteResult;

/**
 * Coroutine body run after a delete attempt. It hides the progress bar and, on DeleteError, shows
 * a long toast and navigates again.
 */
public final class ErrorToastLambda extends C4.g_2 implements I4.d_2 {

    public final AccountsFragment fragment;

    public final DeleteResult result;

    public final String accountId;

    public final String deviceId;

    @Override
    public final A4.d_2 b(A4.d_2 continuation, Object value) {
        String accountId = this.accountId;
        String deviceId = this.deviceId;
        return new ErrorToastLambda(fragment, result, accountId, deviceId, continuation);
    }

    public ErrorToastLambda(AccountsFragment fragment, DeleteResult result, String accountId, String deviceId, A4.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }

    @Override
    public final Object h(Object value) {
        z2.i6_2.b(value);

        var fragment = this.fragment;
        var binding = fragment.binding;
        // The progress bar is hidden with 8, View.GONE, whatever the result.
        J4.j_2.c(binding);

        ((ProgressBar) binding.progressBar).setVisibility(8);
        // On error, show the message in a toast and navigate again with the same account.
        var result = this.result;
        // Results other than DeleteError only hide the progress bar.
        if (result instanceof DeleteError) {
            Toast.makeText(fragment.W(), ((DeleteError) result).message, Toast.LENGTH_LONG).show();
            String accountId = this.accountId;
            A2.p_2.a(fragment).m(new RemoveAccountAction(accountId, deviceId, true));
        }
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object continuation) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        // Each run builds a fresh instance and starts it with the unit value.
        ErrorToastLambda lambda = (ErrorToastLambda) b((A4.d_2) continuation, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        lambda.h(unit);
        return unit;
    }
}
