package app.account3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.akamai.mfa.SettingsFragment;
import com.akamai.mfa.UpdatePushTokenWorker;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 launches a DeviceSyncJob. Any other kind enqueues an UpdatePushTokenWorker request with
 * the constraints built below.
 */
public final class SettingsClickListener implements View.OnClickListener {
    // selects which settings button this listener serves
    public final int kind;
    public final SettingsFragment this$0;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.this$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Set triggers;
        switch (this.kind) {
            case 0:
                int visibility = SettingsFragment.defaultVisibility;
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                a6.x_2.j(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.this$0.getViewLifecycleOwner()), a6.E_2.b, 0, new DeviceSyncJob(2, null), 2);
                break;
            default:
                int defaultVisibility = SettingsFragment.defaultVisibility;
                Fragment fragment = this.this$0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                // The trigger set starts empty and is passed into the constraints.
                triggers = x4.l_2.W(new LinkedHashSet<>());
                S0.d_2 constraints = new S0.d_2(2, false, false, false, false, -1L, -1L, triggers);
                F0.o_2 builder = new S0.r_2(UpdatePushTokenWorker.class, 0);
                ((b1.o_2) builder.c).j = constraints;
                S0.s_2 workRequest = (S0.s_2) builder.b();
                // The fragment's context is fetched only on this branch, because kind 0 needs
                // none.
                T0.p_2.c(context).a(workRequest);
                break;
        }
    }
}
