/*
 * Handles two settings buttons. Kind 0 launches a DeviceSyncJob on the IO dispatcher in the
 * fragment's view lifecycle scope, and every other kind enqueues a one-time UpdatePushTokenWorker
 * run that waits for a connected network.
 */
package app.account3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.akamai.mfa.SettingsFragment;
import com.akamai.mfa.UpdatePushTokenWorker;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                // The job is tied to the view lifecycle owner, so it is cancelled when the
                // fragment's view is destroyed. The IO dispatcher keeps the work off the main
                // thread.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.this$0.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceSyncJob(2, null));
                break;
            default:
                Fragment fragment = this.this$0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                triggers = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<>());
                // WorkManager holds the request until a network connection is available, so a tap
                // made while offline still runs later.
                androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
                androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(UpdatePushTokenWorker.class);
                builder.setConstraints(constraints);
                androidx.work.OneTimeWorkRequest workRequest = builder.build();
                // Each tap enqueues a new, independent request; nothing here merges repeated taps.
                androidx.work.WorkManager.getInstance(context).enqueue(workRequest);
                break;
        }
    }
}
