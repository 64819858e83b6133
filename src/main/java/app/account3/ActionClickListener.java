/*
 * Dispatches three unrelated click actions, chosen by kind, using an untyped target and a host
 * fragment. Kind 0 opens the auth request screen for one pending push or paired-device request;
 * kind 1 builds and shows the theme popup menu anchored to a settings text view; any other kind
 * disables a button and starts an update check. The target and fragment must match the kind's
 * casts, otherwise a ClassCastException is thrown.
 */
package app.account3;

import com.akamai.mfa.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akamai.mfa.AccountsFragment;
import com.akamai.mfa.SettingsFragment;
import com.akamai.mfa.krypton.AuthenticateRequest;
import com.akamai.mfa.krypton.RegisterRequest;
import com.akamai.mfa.krypton.Request;

import java.util.List;

import actions.IndexedCallback;
import collections.ListItems;
import events.AnchorCallback;
import holders.Quad;
import inflate.PopupInflater;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import menu.DismissHandler;
import menu.MenuModel;
import menu.PopupHelper;
import app.account.Account;
import model.PushRequest;
import policy.PolicyMenuListener;
import kotlin.jvm.internal.Intrinsics;
import state.AuthRequestItem;
import state.KryptonItem;
import state.PushItem;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 means target is the auth request list and fragment is an AccountsFragment; 1 means target
     * is a TextView and fragment is a SettingsFragment; any other value means target is a Button
     * and fragment is a SettingsFragment.
     */
    public final int kind;
    /**
     * Held as Object because its type depends on kind; onClick casts it per branch.
     */
    public final Object target;
    public final androidx.fragment.app.Fragment fragment;

    public ActionClickListener(Object target, androidx.fragment.app.Fragment fragment, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment host = this.fragment;
        Object payload = target;
        switch (kind) {
            case 0:
                {
                    List list = (List) payload;
                    Intrinsics.checkNotNullParameter(list, "$authRequests");
                    AccountsFragment accountsFragment = (AccountsFragment) host;
                    Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
                    // ListItems.pick chooses one entry from the list; only PushItem and
                    // KryptonItem lead anywhere, and any other item type makes the click do
                    // nothing.
                    AuthRequestItem item = (AuthRequestItem) ListItems.pick(list);
                    if (item instanceof PushItem) {
                        String title = accountsFragment.getString(R.string.krypton_login_request);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(com.akamai.mfa\u2026ng.krypton_login_request)");
                        PushRequest request = ((PushItem) item).entry.request;
                        // The final false marks a push request; the paired-device branches below
                        // pass true.
                        accountsFragment.navigateToAuthRequest(title, request.id, request.accountId, false);
                    } else if (item instanceof KryptonItem) {
                        Request request = ((KryptonItem) item).pending.request;
                        RegisterRequest registerRequest = request.getU2fRegisterRequest();
                        String requestId = request.getRequestId();
                        // A register request takes priority; the authenticate path is checked only
                        // when there is no register request, and if neither exists nothing
                        // happens.
                        if (registerRequest != null) {
                            String title = accountsFragment.getString(R.string.krypton_register_device);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(com.akamai.mfa\u2026.krypton_register_device)");
                            accountsFragment.navigateToAuthRequest(title, requestId, null, true);
                        } else {
                            AuthenticateRequest authenticateRequest = request.getU2fAuthenticateRequest();
                            if (authenticateRequest != null) {
                                // The matching stored credential supplies the account id; when
                                // none is found, null is passed and the destination gets no
                                // account.
                                Account credential = app.pairing.AuthenticateLookupKt.findCredential(authenticateRequest);
                                String accountId = credential != null ? credential.deviceId : null;
                                String title = accountsFragment.getString(R.string.krypton_login_request);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(com.akamai.mfa\u2026ng.krypton_login_request)");
                                accountsFragment.navigateToAuthRequest(title, requestId, accountId, true);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // The clicked text view doubles as the popup's anchor and is passed to the
                    // anchor callback.
                    View anchor = (TextView) payload;
                    SettingsFragment settingsFragment = (SettingsFragment) host;
                    Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                    Context context = anchor.getContext();
                    // Build the popup menu anchored to the clicked view and show it
                    Quad popup = new Quad();
                    MenuModel menuModel = new MenuModel(context);
                    popup.first = menuModel;
                    menuModel.callback = new IndexedCallback(28, popup);
                    // The popup helper, menu model, dismiss handler, policy listener and anchor
                    // callback are kept together in one Quad so the callbacks can reach each other
                    // through it.
                    PopupHelper helper = new PopupHelper(2130969323, context, anchor, menuModel, false);
                    popup.second = helper;
                    helper.gravity = 0;
                    helper.dismissListener = new DismissHandler(1, popup);
                    popup.third = new PolicyMenuListener(settingsFragment.getSettings());
                    popup.fourth = new AnchorCallback(anchor, 18, settingsFragment);
                    new PopupInflater(context).inflate(R.menu.menu_theme, (MenuModel) popup.first);
                    PopupHelper popupHelper = (PopupHelper) popup.second;
                    // Showing is skipped when the popup is already up, so repeated taps do not
                    // open a second one.
                    if (!popupHelper.isShowing()) {
                        // The anchor is checked before showing because the popup cannot be
                        // positioned without one.
                        if (popupHelper.anchor == null) {
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                        popupHelper.showPopup(0, 0, false, false);
                    }
                    return;
                }
            default:
                {
                    Button button = (Button) payload;
                    SettingsFragment settingsFragment = (SettingsFragment) host;
                    Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                    // Disabled first so repeated taps cannot start several checks at once;
                    // SettingsButtonUpdater sets it back to enabled when it applies a status.
                    button.setEnabled(false);
                    // Runs in the view lifecycle scope, so the check is cancelled if the settings
                    // view is destroyed.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(settingsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckTask(button, settingsFragment, null));
                    return;
                }
        }
    }
}
