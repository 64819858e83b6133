/*
 * Starts sending an approve or deny decision for a push request when invoked. It shows the
 * binding's progress bar and then launches a PushResponseTask in the fragment's view lifecycle
 * scope, passing the client, request, fragment, shared state and approve flag. It returns right
 * after launching, so the outcome is handled by that coroutine and not here.
 */
package app.account3;

import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.akamai.mfa.AuthRequestFragment;

import kotlin.Unit;
import databinding.AuthRequestBinding;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import model.PushRequest;
import push.PushClient;
import kotlin.jvm.internal.Lambda;

public final class AccountRefreshTask extends Lambda implements Function0 {
    public final AuthRequestBinding binding;
    public final AuthRequestFragment fragment;
    public final PushClient client;
    public final PushRequest request;
    public final PushRequestState state;
    public final boolean approve;

    public AccountRefreshTask(AuthRequestBinding binding, AuthRequestFragment fragment, PushClient client, PushRequest request, PushRequestState state, boolean approve) {
        super(0);
        this.binding = binding;
        this.fragment = fragment;
        this.client = client;
        this.request = request;
        this.state = state;
        this.approve = approve;
    }

    @Override
    public final Object invoke() {
        ((ProgressBar) binding.progressBar).setVisibility(0);
        // The view lifecycle scope cancels the launched work when the fragment's view is
        // destroyed, so a response cannot update views that no longer exist.
        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner());
        PushRequest request = this.request;
        PushClient client = this.client;
        boolean approve = this.approve;
        AuthRequestFragment fragment = this.fragment;
        PushRequestState state = this.state;
        // DEFAULT start dispatches the task immediately; the progress bar was made visible first
        // so it shows while the request is in flight.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushResponseTask(client, null, request, fragment, state, approve));
        // Returns Unit because the Function0 contract needs a value; the decision result arrives
        // asynchronously.
        return Unit.INSTANCE;
    }
}
