/*
 * Starts processing an approve-or-deny choice on an auth request screen. It shows the progress
 * bar, then launches an AuthRequestSession for the pending request in the fragment's view
 * lifecycle scope.
 */
package app.account3;

import android.widget.ProgressBar;

import com.akamai.mfa.databinding.AuthRequestBinding;
import app.pairing.PendingRequest;

import com.akamai.mfa.AuthRequestFragment;

public final class ShowProgressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final boolean $approve;
    public final AuthRequestBinding $fields;
    public final AuthRequestFragment $fragment;
    public final PendingRequest $request;

    public ShowProgressAction(AuthRequestBinding accountFields, AuthRequestFragment authRequestFragment, PendingRequest pendingRequest, boolean approve) {
        super(0);
        this.$fields = accountFields;
        this.$fragment = authRequestFragment;
        this.$request = pendingRequest;
        this.$approve = approve;
    }

    @Override
    public final Object invoke() {
        ((ProgressBar) this.$fields.progressBar).setVisibility(0);
        AuthRequestFragment authRequestFragment = this.$fragment;
        // No extra context is given, so the session runs on the scope's own dispatcher and is
        // cancelled when the fragment's view is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(authRequestFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AuthRequestSession(authRequestFragment, this.$request, this.$approve));
        return kotlin.Unit.INSTANCE;
    }
}
