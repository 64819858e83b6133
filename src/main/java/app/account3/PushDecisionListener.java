/*
 * Click handler for a push request's approve and deny buttons. Each click hands the binding and
 * the stored PushResult to the fragment's launchAuthenticationWithState, with approve true only
 * for kind 0 and false for every other kind. The listener keeps no state between clicks.
 */
package app.account3;

import android.view.View;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.databinding.AuthRequestBinding;

/**
 * Approve (kind 0) or deny (any other kind) of a push request: the fragment prompts if the policy
 * asks for it, then answers.
 */
public final class PushDecisionListener implements View.OnClickListener {
    public final AuthRequestFragment fragment;
    public final AuthRequestBinding binding;
    public final PushResult state;
    public final int kind;

    public PushDecisionListener(AuthRequestFragment fragment, AuthRequestBinding binding, PushResult state, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.launchAuthenticationWithState(binding, state, kind == 0);
    }
}
