package app.account3;

import android.widget.ProgressBar;

import com.akamai.mfa.AccountsFragment;

import device.ProviderResult;
import device.ProviderSuccess;
import util.UrlOpener;

/**
 * Coroutine body run after a provider lookup. It hides the progress bar, then either opens the
 * returned url or leaves the screen.
 */
public final class AuthResultLambda extends C4.g_2 implements I4.d_2 {

    public final AccountsFragment fragment;

    public final ProviderResult result;

    @Override
    public final A4.d_2 b(A4.d_2 continuation, Object value) {
        return new AuthResultLambda(fragment, result, continuation);
    }

    public AuthResultLambda(AccountsFragment fragment, ProviderResult result, A4.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Object h(Object value) {
        z2.i6_2.b(value);
        var fragment = this.fragment;
        var binding = fragment.binding;
        // The progress bar is hidden with 8, View.GONE, before either outcome is handled.
        J4.j_2.c(binding);

        ((ProgressBar) binding.progressBar).setVisibility(8);
        var result = this.result;
        if (result instanceof ProviderSuccess) {
            UrlOpener.open(fragment.W(), ((ProviderSuccess) result).url);
        } else {
            // Any result other than ProviderSuccess backs out of the screen.
            fragment.V().onBackPressed();
        }
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object continuation) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        // Each run builds a fresh instance and starts it with the unit value.
        AuthResultLambda lambda = (AuthResultLambda) b((A4.d_2) continuation, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        lambda.h(unit);
        return unit;
    }
}
