/*
 * Runs one of two manual-entry actions on the add-account screen, chosen by kind. Kind 21 splits
 * the enrollment field on ':', wraps the first part as a HashString, maps an optional last part to
 * an Environment, shows the progress bar and launches a ManualAddAccountSession in the view
 * lifecycle scope. Any other kind checks the label, issuer and Base32 secret fields and shows an
 * error on each failing field. Only when all three pass does it navigate up and launch an
 * AccountRefreshSession with the decoded secret. Both branches return Unit without waiting for the
 * coroutine.
 */
package actions;

import app.compat.Base32;
import app.compat.Identity;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import app.account3.AccountRefreshSession;
import app.account3.ManualAddAccountSession;
import app.device.DeviceRegistrationUseCase;
import app.settings.Environment;
import app.settings.SettingsStore;

import auth.model.HashString;

import com.akamai.mfa.ManuallyAddAccountFragment;
import com.akamai.mfa.R;
import com.akamai.mfa.crypto.Base32String;
import com.akamai.mfa.databinding.ManuallyAddBinding;
import com.akamai.mfa.databinding.OtherBinding;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okio.ByteString;

import timber.log.Timber;

/**
 * The manual-entry actions of ManuallyAddAccountFragment: a zero-argument lambda whose body is
 * selected by {@link #kind}, working on the two captured values (the app kinds of
 * app.compat.DispatchLambda, whose other kinds are library internals left out of the build).
 */
public final class BindingAction extends Lambda implements Function0 {
    /**
     * kind picks the branch in invoke. Any value other than 21 runs the default branch.
     */
    public final int kind;
    /**
     * Holds the view binding: a ManuallyAddBinding for kind 21 and an OtherBinding otherwise. It
     * is cast without a check, so a mismatched binding throws ClassCastException on invoke.
     */
    public final Object first;
    /**
     * Holds the ManuallyAddAccountFragment in both branches. It supplies the context, strings,
     * settings, repository and the view lifecycle scope.
     */
    public final Object second;

    /**
     * Arguments arrive as first, kind, second, with the kind between the two captured values.
     */
    public BindingAction(Object first, int kind, Object second) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 21 and the default branch both return Unit.
        switch (kind) {
            case 21:
                {
                    ManuallyAddBinding binding = (ManuallyAddBinding) first;
                    Editable text = binding.secret.getText();
                    List parts;
                    if (text != null) {
                        // A null text starts nothing and still returns Unit.
                        parts = StringsKt.split(text.toString(), new String[]{":"}, false, 0);
                    } else {
                        parts = null;
                    }
                    if (parts != null) {
                        // The first part is the enrollment code. Without one, nothing is started.
                        String code = (String) CollectionsKt.firstOrNull(parts);
                        if (code != null) {
                            // Only the first part becomes the enrollment code, so "ABC:t" enrolls
                            // with "ABC". The environment goes to the session separately.
                            HashString enrollment = new HashString(code);
                            ManuallyAddAccountFragment fragment = (ManuallyAddAccountFragment) second;
                            Environment environment;
                            // an optional suffix after ':' selects the environment
                            if (parts.size() > 1) {
                                String suffix = (String) CollectionsKt.last(parts);
                                // The last part decides: "d" gives DEV, "t" gives TEST, any other
                                // text gives PRODUCTION. "ABC:t" gives TEST, and "A:B:d" uses "d".
                                // A single part leaves environment null.
                                environment = Intrinsics.areEqual(suffix, "d") ? Environment.DEV
                                        : Intrinsics.areEqual(suffix, "t") ? Environment.TEST : Environment.PRODUCTION;
                            } else {
                                environment = null;
                            }
                            binding.progressBar.setVisibility(View.VISIBLE);
                            // The progress bar is shown before the enrollment coroutine is
                            // launched in the view lifecycle scope.
                            Context context = fragment.requireContext();
                            // A new Identity is built on every run from the fragment's context,
                            // Moshi instance and token fetcher. It goes to the session along with
                            // the code, environment, settings and repository.
                            Identity registration = new Identity(context, fragment.getMoshi(), null, fragment.getTokenFetcher());
                            SettingsStore config = fragment.getSettings();
                            DeviceRegistrationUseCase repository = fragment.getRepository();
                            // The view lifecycle scope cancels the coroutine when the fragment's
                            // view is destroyed. getViewLifecycleOwner throws
                            // IllegalStateException if no view exists.
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                            // launch returns at once, so invoke returns Unit while the session may
                            // still be running. Nothing in this method hides the progress bar
                            // again.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManualAddAccountSession(fragment, registration, enrollment, environment, config, repository));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Each field's error is set or cleared on every run, so a message from an
                    // earlier attempt does not linger.
                    OtherBinding binding = (OtherBinding) first;
                    TextInputEditText labelInput = binding.label;
                    ManuallyAddAccountFragment fragment = (ManuallyAddAccountFragment) second;
                    // The check is on length only, so a label of spaces gets no error, whereas the
                    // secret check also rejects blank text.
                    labelInput.setError(labelInput.length() == 0 ? fragment.getString(R.string.error_label_required) : null);
                    TextInputEditText issuerInput = binding.issuer;
                    issuerInput.setError(issuerInput.length() == 0 ? fragment.getString(R.string.error_issuer_required) : null);
                    // The same ObjectRef object is handed to AccountRefreshSession, so the decoded
                    // bytes reach the session through secret.element.
                    Ref.ObjectRef secret = new Ref.ObjectRef();
                    // The secret text is read from the binding's algorithm field.
                    TextInputEditText secretInput = binding.algorithm;
                    String secretError;
                    // Empty text and text that is blank share one message. Text that fails
                    // Base32 decoding is logged and gets a different message.
                    if (secretInput.length() == 0) {
                        secretError = fragment.getString(R.string.error_secret_required);
                    } else {
                        Editable text = secretInput.getText();
                        String secretText;
                        if (text != null) {
                            secretText = text.toString();
                        } else {
                            secretText = null;
                        }
                        if (secretText != null && !StringsKt.isBlank(secretText)) {
                            try {
                                // secret.element is set only after a successful decode, so a failed
                                // decode leaves it null.
                                secret.element = ByteString.of(Base32.decode(secretText));
                                secretError = null;
                            } catch (Base32String.DecodingException e) {
                                // The exception goes to Timber before the field is given the
                                // invalid-secret message.
                                Timber.e(e);
                                secretError = fragment.getString(R.string.error_secret_invalid);
                            }
                        } else {
                            secretError = fragment.getString(R.string.error_secret_required);
                        }
                    }
                    secretInput.setError(secretError);
                    // The gate reads the errors back from the views. All three must have been
                    // cleared above and the secret decoded before the progress bar shows and the
                    // save is launched.
                    if (labelInput.getError() == null && issuerInput.getError() == null && secretInput.getError() == null
                            && secret.element != null) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // navigateUp is called before the launch, within the same invoke call. The
                        // launch still uses the fragment's view lifecycle scope.
                        NavHostFragment.findNavController(fragment).navigateUp();
                        DeviceRegistrationUseCase repository = fragment.getRepository();
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                        // The session receives the fragment, the ObjectRef holding the decoded
                        // secret, the binding and the repository.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountRefreshSession(fragment, secret, binding, repository));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
