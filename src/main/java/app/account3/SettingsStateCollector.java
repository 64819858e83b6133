/*
 * Collects two settings flows into the settings views, chosen by kind. Kind 0 shows the push
 * server's ping status with color-coded text or hides it; any other kind shows the pairing state
 * from a list of pairings and toggles the download button with it. Each emit updates views only
 * and returns Unit.
 */
package app.account3;

import com.akamai.mfa.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akamai.mfa.SettingsFragment;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.google.android.material.color.MaterialColors;
import com.akamai.mfa.databinding.SettingsBinding;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.account.Pairing;
import kotlin.jvm.internal.Intrinsics;
import app.device.PingResult;

public final class SettingsStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    /**
     * 0 expects PingResult values; every other value expects a List of Pairing.
     */
    public final int kind;
    public final SettingsBinding views;
    public final SettingsFragment fragment;

    public SettingsStateCollector(SettingsBinding views, SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.views = views;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                {
                    PingResult status = (PingResult) value;
                    TextView statusText = (TextView) this.views.pushStatus;
                    Object outcome = statusText;
                    // Success uses the app's status_ok color, while Failure uses the theme's error
                    // color attribute so it follows the current theme.
                    if (Intrinsics.areEqual(status, PingResult.Success.INSTANCE)) {
                        statusText.setText(R.string.settings_server_up);
                        statusText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.status_ok));
                        statusText.setVisibility(0);
                    } else if (Intrinsics.areEqual(status, PingResult.Failure.INSTANCE)) {
                        statusText.setText(R.string.settings_server_down);
                        statusText.setTextColor(MaterialColors.getColor(statusText, com.google.android.material.R.attr.colorError));
                        statusText.setVisibility(0);
                    } else {
                        // Any other ping value, including null, hides the status line.
                        statusText.setVisibility(8);
                    }
                    // Outcome is always a TextView, never the suspension marker, so this always
                    // returns Unit and the collector never suspends.
                    return outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    List list = (List) value;
                    SettingsBinding views = this.views;
                    TextView detailsText = (TextView) views.pairingDetails;
                    Object outcome = detailsText;
                    // An empty list shows the not-paired text and hides the download button.
                    boolean empty = list.isEmpty();
                    View actionButton = (Button) views.settingDownload;
                    if (empty) {
                        detailsText.setText(R.string.settings_not_paired);
                        actionButton.setVisibility(8);
                    } else {
                        // Only the first pairing's name is shown; for example, with three pairings
                        // only the first one's name appears in the text.
                        Object[] formatArgs = {((Pairing) list.get(0)).name};
                        detailsText.setText(fragment.getString(R.string.settings_paired_with, formatArgs));
                        actionButton.setVisibility(0);
                    }
                    return outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : outcome;
                }
        }
    }
}
