package app.account3;

import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.akamai.mfa.AuthRequestFragment;

import core.UnitValue;
import databinding.AuthRequestBinding;
import functions.NullaryFunction;
import jobs.Jobs;
import model.PushRequest;
import push.PushClient;
import runtime.ArityLambda;

/**
 * Sends a push approve or deny. It shows progress and then launches PushResponseTask in a scope
 * taken from the fragment.
 */
public final class AccountRefreshTask extends ArityLambda implements NullaryFunction {
    public final AuthRequestBinding binding;
    public final AuthRequestFragment fragment;
    public final PushClient client;
    public final PushRequest request;
    public final PushRequestState state;
    public final boolean approve;

    public AccountRefreshTask(AuthRequestBinding binding, AuthRequestFragment fragment, PushClient client, PushRequest request, PushRequestState state, boolean approve) {
        this.binding = binding;
        this.fragment = fragment;
        this.client = client;
        this.request = request;
        this.state = state;
        this.approve = approve;
        super(0);
    }

    /**
     * The progress bar is shown before launching. AuthRequestBinder hides it again when it binds a
     * state.
     */
    @Override
    public final Object invoke() {
        ((ProgressBar) binding.progressBar).setVisibility(0);
        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner());
        PushRequest request = this.request;
        PushClient client = this.client;
        boolean approve = this.approve;
        AuthRequestFragment fragment = this.fragment;
        PushRequestState state = this.state;
        // The approve flag, request, client and state are passed through unchanged, so one task
        // covers both decisions.
        Jobs.launch(scope, null, 0, new PushResponseTask(client, null, request, fragment, state, approve), 3);
        return UnitValue.INSTANCE;
    }
}
