/*
 * Click handler for the approve and deny buttons of a pending request. Each click builds a new
 * ShowProgressAction from the binding, fragment and request and invokes it at once, with approve
 * true only when kind is 0.
 */
package app.account3;

import android.view.View;

import app.pairing.PendingRequest;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.databinding.AuthRequestBinding;

/** Approve (kind 0) or deny (any other kind) of a Krypton request. */
public final class KryptonDecisionListener implements View.OnClickListener {
    public final AuthRequestFragment fragment;
    public final AuthRequestBinding binding;
    public final PendingRequest pending;
    public final int kind;

    public KryptonDecisionListener(AuthRequestFragment fragment, AuthRequestBinding binding, PendingRequest pending, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new ShowProgressAction(binding, fragment, pending, kind == 0).invoke();
    }
}
