/*
 * Coroutine body run on the accounts fragment once a provider result arrives. It hides the
 * progress bar with visibility 8 (View.GONE). A ProviderSuccess then opens its url through
 * UrlOpener, and any other result triggers a back press on the hosting activity. invoke creates a
 * fresh copy and runs it once with Unit.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;

import com.akamai.mfa.AccountsFragment;

import device.ProviderResult;
import device.ProviderSuccess;
import util.UrlOpener;

public final class AuthResultLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AccountsFragment fragment;

    public final ProviderResult result;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The incoming value is ignored. The copy keeps the same fragment and result.
        return new AuthResultLambda(fragment, result, continuation);
    }

    public AuthResultLambda(AccountsFragment fragment, ProviderResult result, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        var fragment = this.fragment;
        var binding = fragment.binding;
        // binding must still be set, meaning the fragment's view exists. Otherwise a
        // NullPointerException is thrown before any UI change.
        Intrinsics.checkNotNull(binding);

        ((ProgressBar) binding.progressBar).setVisibility(8);
        var result = this.result;
        // Any result other than ProviderSuccess is treated as a failure and leaves the screen.
        if (result instanceof ProviderSuccess) {
            UrlOpener.open(fragment.requireContext(), ((ProviderSuccess) result).url);
        } else {
            fragment.requireActivity().onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        AuthResultLambda lambda = (AuthResultLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
