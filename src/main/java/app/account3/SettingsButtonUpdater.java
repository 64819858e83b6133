/*
 * Applies an update-check result to the settings button and informs the user with toasts. An
 * up-to-date status resets the button text and names the app in the toast; an available update
 * changes the text and shows its version name and code; a failure shows only its message; a null
 * status resets the text without a toast. Every status is then stored as the button's tag and the
 * button is enabled again, which releases the disabled state set before the check started.
 */
package app.account3;

import com.akamai.mfa.R;

import android.widget.Button;
import android.widget.Toast;

import com.akamai.mfa.SettingsFragment;
import com.akamai.mfa.service.AssetsService;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import state.UpToDate;
import state.UpdateAvailable;
import state.UpdateFailed;
import state.UpdateStatus;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SettingsButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateStatus status;
    public final Button button;
    public final SettingsFragment fragment;

    public SettingsButtonUpdater(UpdateStatus status, Button button, SettingsFragment fragment, Continuation completion) {
        super(2, completion);
        this.status = status;
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        Button button = this.button;
        SettingsFragment fragment = this.fragment;
        return new SettingsButtonUpdater(status, button, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UpdateStatus status = this.status;
        // Branches are tested in order; a non-null status of any other type skips all of them and
        // only updates the tag and the enabled state.
        boolean upToDate = status instanceof UpToDate;
        Button button = this.button;
        androidx.fragment.app.Fragment host = this.fragment;
        if (upToDate) {
            button.setText(R.string.settings_check_for_updates);
            Object[] formatArgs = new Object[1];
            // The app name fills the single placeholder in the up-to-date message.
            Intrinsics.checkNotNullExpressionValue(formatArgs[0] = host.getString(R.string.app_name), "getString(com.akamai.mfa\u2026nguage.R.string.app_name)");
            String message = host.getString(R.string.settings_up_to_date, formatArgs);
            Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026                        )");
            Toast.makeText(host.requireContext(), message, Toast.LENGTH_LONG).show();
        } else if (status instanceof UpdateAvailable) {
            button.setText(R.string.settings_update_available);
            Object[] formatArgs = new Object[2];
            AssetsService.Versions.Version version = ((UpdateAvailable) status).version;
            formatArgs[0] = version.getVersion_name();
            formatArgs[1] = version.getVersion_code();
            String message = host.getString(R.string.settings_update_found, formatArgs);
            Intrinsics.checkNotNullExpressionValue(message, "if (BuildConfig.DEBUG) {\u2026                        }");
            Toast.makeText(host.requireContext(), message, Toast.LENGTH_LONG).show();
        } else if (status instanceof UpdateFailed) {
            Toast.makeText(host.requireContext(), ((UpdateFailed) status).message, Toast.LENGTH_LONG).show();
        } else if (status == null) {
            button.setText(R.string.settings_check_for_updates);
        }
        // Storing the status as the tag lets other code read the last result straight from the
        // button; null clears it.
        button.setTag(status);
        button.setEnabled(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope jobScope = (CoroutineScope) scope;
        SettingsButtonUpdater updater = (SettingsButtonUpdater) create(jobScope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
}
