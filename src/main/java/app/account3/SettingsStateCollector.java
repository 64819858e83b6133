package app.account3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akamai.mfa.SettingsFragment;

import java.util.List;

import compat.ColorCompat;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import helpers.ThemeColors;
import holders.Quad;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.account.Pairing;
import kotlin.jvm.internal.Intrinsics;
import state.PushStatus;
import state.PushStatuses;

/**
 * Collects two flows chosen by kind. Kind 0 shows the push status in views.fourth. Any other kind
 * shows the pairing list in views.second and views.third.
 */
public final class SettingsStateCollector implements kotlinx.coroutines.flow.e_2 {
    public final int kind;
    public final Quad views;
    public final SettingsFragment fragment;

    public SettingsStateCollector(Quad views, SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.views = views;
        this.fragment = fragment;
    }

    @Override
    public final Object d(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                {
                    PushStatus status = (PushStatus) value;
                    TextView statusText = (TextView) this.views.fourth;
                    // outcome holds a view and is never the suspend marker, so both branches
                    // always return unit.
                    Object outcome = statusText;
                    if (Intrinsics.areEqual(status, PushStatuses.ENABLED)) {
                        statusText.setText(2131886380);
                        statusText.setTextColor(ColorCompat.getColor(fragment.requireActivity(), 2131099762));
                        statusText.setVisibility(0);
                    } else if (Intrinsics.areEqual(status, PushStatuses.REQUIRED)) {
                        statusText.setText(2131886379);
                        statusText.setTextColor(ThemeColors.fromAttribute(statusText, 2130968797));
                        statusText.setVisibility(0);
                    } else {
                        // Any other status, null included, hides the text instead of leaving an
                        // old message.
                        statusText.setVisibility(8);
                    }
                    return outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    List list = (List) value;
                    Quad views = this.views;
                    TextView detailsText = (TextView) views.second;
                    Object outcome = detailsText;
                    // An empty list shows fixed text and hides the action button. Otherwise only
                    // the first pairing's name is shown, however many there are.
                    boolean empty = list.isEmpty();
                    View actionButton = (Button) views.third;
                    if (empty) {
                        detailsText.setText(2131886377);
                        actionButton.setVisibility(8);
                    } else {
                        Object[] formatArgs = {((Pairing) list.get(0)).name};
                        detailsText.setText(fragment.getString(2131886376, formatArgs));
                        actionButton.setVisibility(0);
                    }
                    return outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : outcome;
                }
        }
    }
}
