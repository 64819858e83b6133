/*
 * Adapts two unrelated callbacks that share one target object. As a Play services task listener it
 * closes the target ScanSession once the task completes, whatever the result. As a permission
 * result callback it treats the target as an AccountsFragment and shows a short toast when the
 * permission is denied.
 */
package app.account3;

import com.akamai.mfa.R;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.akamai.mfa.AccountsFragment;

import kotlin.jvm.internal.Intrinsics;
import scanner.ScanResource;
import scanner.ScanSession;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ResultCallbackAdapter implements ActivityResultCallback<Boolean>, OnCompleteListener {
    /**
     * Must be a ScanSession when used as a task listener and an AccountsFragment when used as a
     * permission callback; the wrong type throws ClassCastException.
     */
    public final Object target;

    public ResultCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        ScanResource resource = (ScanSession) target;
        Intrinsics.checkNotNullParameter(task, "it");
        resource.close();
    }

    @Override
    public void onActivityResult(Boolean result) {
        // Unboxing means a null result would throw NullPointerException; a granted permission does
        // nothing further.
        boolean granted = (Boolean) result;
        androidx.fragment.app.Fragment fragment = (AccountsFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!granted) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.notification_permission_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
