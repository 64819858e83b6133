/*
 * Fills the auth request screen from a loaded AuthResult and wires its approve and deny buttons. A
 * PushResult fills the account header, title, IP subtitle and time from the push request and uses
 * PushDecisionListener. A KryptonResult fills the header from a stored account, a security key
 * registration or a register request, and uses KryptonDecisionListener. Both paths load the logo
 * with Coil, tint the header with the account color and pick a contrasting text color. After
 * binding, a decision already given in the fragment's arguments is applied by clicking the
 * matching button. Any other result shows a toast and hands control back to the fragment without
 * binding.
 */
package app.account3;

import com.akamai.mfa.R;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.krypton.AuthenticateRequest;
import com.akamai.mfa.krypton.RegisterRequest;
import com.akamai.mfa.krypton.Request;
import com.akamai.mfa.krypton.UserData;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.akamai.mfa.databinding.AccountHeaderBinding;
import com.akamai.mfa.databinding.AuthRequestBinding;
import kotlin.jvm.functions.Function2;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlinx.coroutines.CoroutineScope;
import app.account.Account;
import app.account.AuthRequest;
import app.account.SecurityKeyAccount;
import app.pairing.PairingHelper;
import app.pairing.PendingRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import util.AccountColors;
import kotlin.ResultKt;

public final class AuthRequestBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthRequestBinding binding;
    public final AuthResult state;
    public final AuthRequestFragment fragment;

    public AuthRequestBinder(AuthRequestBinding binding, AuthResult state, AuthRequestFragment fragment, Continuation completion) {
        super(2, completion);
        this.binding = binding;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        AuthResult state = this.state;
        AuthRequestFragment fragment = this.fragment;
        return new AuthRequestBinder(binding, state, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AuthRequestBinding binding = this.binding;
        ((ProgressBar) binding.progressBar).setVisibility(8);
        AuthResult state = this.state;
        // Only PushResult and KryptonResult are bound; any other state goes to the toast branch at
        // the end.
        boolean isPush = state instanceof PushResult;
        Unit unit = Unit.INSTANCE;
        TextView timeText = (TextView) binding.timeText;
        TextView subtitleText = (TextView) binding.subtitleText;
        View detailsButton = (Button) binding.detailsButton;
        TextView titleText = (TextView) binding.titleText;
        AccountHeaderBinding header = (AccountHeaderBinding) binding.accountHeader;
        View denyButton = (TextView) binding.denyButton;
        View approveButton = (TextView) binding.approveButton;
        AuthRequestFragment fragment = this.fragment;
        if (isPush) {
            PushResult pushState = (PushResult) state;
            fragment.getClass();
            AuthRequest request = pushState.authRequestWithPolicy.authRequest;
            TextView issuerText = (TextView) header.issuerText;
            Account account = pushState.account;
            issuerText.setText(account.serviceName);
            ImageView logoImage = (ImageView) header.logoImage;
            String logoUrl = account.logoUrl;
            // A null or blank logo URL hides the image with GONE, so no empty image slot takes up
            // space in the header.
            if (logoUrl != null && !kotlin.text.StringsKt.isBlank(logoUrl)) {
                Context context = logoImage.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
                ImageLoader loader = Coil.imageLoader(context);
                Context builderContext = logoImage.getContext();
                Intrinsics.checkNotNullExpressionValue(builderContext, "context");
                ImageRequest.Builder builder = new ImageRequest.Builder(builderContext);
                builder.data(logoUrl);
                builder.target(logoImage);
                loader.enqueue(builder.build());
                logoImage.setVisibility(0);
            } else {
                logoImage.setVisibility(8);
            }
            TextView userText = (TextView) header.userText;
            userText.setText(request.username);
            TextView detailText = (TextView) header.detailText;
            detailText.setText(request.location);
            // AccountColors picks the header color from the card's palette and the account's
            // branding value.
            int background = AccountColors.resolveColor(AccountColors.paletteFor((CardView) header.card), account.branding);
            ((ConstraintLayout) header.background).setBackgroundColor(background);
            // Pick a foreground color that contrasts with the account color
            int colorRes = Color.luminance(background) < 0.5 ? R.color.text_on_dark : R.color.text_on_light;
            // Luminance runs from 0 to 1; for example, pure black gives 0 and uses text_on_dark,
            // while pure white gives 1 and uses text_on_light. The logo background and all three
            // header texts share this color.
            int color = fragment.requireActivity().getColor(colorRes);
            logoImage.setBackgroundColor(color);
            issuerText.setTextColor(color);
            userText.setTextColor(color);
            detailText.setTextColor(color);
            titleText.setText(request.resource);
            // Push requests have no details view, so the button is removed; the paired-device path
            // shows it.
            detailsButton.setVisibility(8);
            subtitleText.setText(request.ipAddress);
            // The last argument, 1000 ms, makes the relative time granular to seconds, for example
            // "5 seconds ago" rather than rounding to minutes.
            timeText.setText(DateUtils.getRelativeTimeSpanString(request.unixTime.getTime(), System.currentTimeMillis(), 1000L));
            // The final argument chooses the action: 0 is approve and 1 is deny, and both
            // listeners share the same push state.
            approveButton.setOnClickListener(new PushDecisionListener(fragment, binding, pushState, 0));
            denyButton.setOnClickListener(new PushDecisionListener(fragment, binding, pushState, 1));
        } else if (state instanceof KryptonResult) {
            KryptonResult kryptonState = (KryptonResult) state;
            fragment.getClass();
            PendingRequest pending = kryptonState.pendingRequest;
            PairingHelper helper = pending.helper;
            Request request = pending.request;
            RegisterRequest registerRequest = request.getU2fRegisterRequest();
            TextView detailText = (TextView) header.detailText;
            TextView userText = (TextView) header.userText;
            TextView issuerText = (TextView) header.issuerText;
            AuthenticateRequest authenticateRequest = request.getU2fAuthenticateRequest();
            Account account = kryptonState.account;
            // Header sources in priority order: a known account, then a security key registration,
            // then the register request itself; if none is present the header texts are left
            // unchanged.
            if (account != null) {
                issuerText.setText(account.serviceName);
                userText.setText(authenticateRequest != null ? authenticateRequest.relyingParty.name : null);
                detailText.setText(account.username);
            } else {
                // Without a stored account, the relying party name becomes the issuer line and the
                // user line is hidden.
                SecurityKeyAccount registration = kryptonState.securityKeyAccount;
                if (registration != null) {
                    issuerText.setText(authenticateRequest != null ? authenticateRequest.relyingParty.name : null);
                    userText.setVisibility(8);
                    detailText.setText(registration.username);
                } else if (registerRequest != null) {
                    issuerText.setText(registerRequest.getApp_id().value);
                    userText.setVisibility(8);
                    UserData user = registerRequest.getUser();
                    detailText.setText(user != null ? user.getDisplay_name() : null);
                }
            }
            // Only a stored account provides a logo, so registrations always hide the image.
            String logoUrl;
            if (account != null) {
                logoUrl = account.logoUrl;
            } else {
                logoUrl = null;
            }
            ImageView logoImage = (ImageView) header.logoImage;
            if (logoUrl != null && !kotlin.text.StringsKt.isBlank(logoUrl)) {
                Context context = logoImage.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
                ImageLoader loader = Coil.imageLoader(context);
                Context builderContext = logoImage.getContext();
                Intrinsics.checkNotNullExpressionValue(builderContext, "context");
                ImageRequest.Builder builder = new ImageRequest.Builder(builderContext);
                builder.data(logoUrl);
                builder.target(logoImage);
                loader.enqueue(builder.build());
                logoImage.setVisibility(0);
            } else {
                logoImage.setVisibility(8);
            }
            // A null color is passed on when there is no account; resolveColor then decides the
            // header color from the palette alone.
            String accountColor = account != null ? account.branding : null;
            int background = AccountColors.resolveColor(AccountColors.paletteFor((CardView) header.card), accountColor);
            ((ConstraintLayout) header.background).setBackgroundColor(background);
            // Pick a foreground color that contrasts with the account color
            int colorRes = Color.luminance(background) < 0.5 ? R.color.text_on_dark : R.color.text_on_light;
            int color = fragment.requireActivity().getColor(colorRes);
            logoImage.setBackgroundColor(color);
            issuerText.setTextColor(color);
            userText.setTextColor(color);
            detailText.setTextColor(color);
            titleText.setText(fragment.getString(R.string.krypton_request_title, helper.pairing.name));
            // Paired-device requests show the details button but hide the subtitle, the reverse of
            // the push layout.
            detailsButton.setVisibility(0);
            subtitleText.setVisibility(8);
            // The request time comes from getUnixSeconds, using the same second granularity as the
            // push branch.
            timeText.setText(DateUtils.getRelativeTimeSpanString(request.getUnixSeconds().getTime(), System.currentTimeMillis(), 1000L));
            // Decisions go through the pending request rather than the Request, so the listener
            // can use its pairing helper.
            approveButton.setOnClickListener(new KryptonDecisionListener(fragment, binding, pending, 0));
            denyButton.setOnClickListener(new KryptonDecisionListener(fragment, binding, pending, 1));
        } else {
            // An unrecognised result is reported and handed back to the fragment, and the return
            // skips the automatic decision below.
            Toast.makeText(fragment.requireContext(), R.string.auth_request_unknown, Toast.LENGTH_LONG).show();
            AuthRequestFragment.handleAuthRequestState(fragment);
            return unit;
        }
        // Apply a decision that was already chosen before the request was shown
        AuthRequestFragmentArgs viewModel = fragment.getArgs();
        // ALLOW and DENY replay the click on the matching listener, so a decision picked earlier
        // follows exactly the same path as a tap; any other action leaves the screen waiting for
        // the user.
        switch (viewModel.action) {
            case ALLOW:
                {
                    approveButton.callOnClick();
                    break;
                }
            case DENY:
                {
                    denyButton.callOnClick();
                    break;
                }
            default:
                break;
        }
        return unit;
    }

    /**
     * Builds a fresh instance and runs its body right away with Unit, so the binding happens
     * synchronously on the calling coroutine.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope jobScope = (CoroutineScope) scope;
        AuthRequestBinder binder = (AuthRequestBinder) create(jobScope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }
}
