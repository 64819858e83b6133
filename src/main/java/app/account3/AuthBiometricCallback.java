/*
 * Reacts to the outcome of a biometric prompt shown from an auth request screen. Errors and failed
 * attempts each show a short toast, and only a successful authentication runs the stored callback.
 */
package app.account3;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;

public final class AuthBiometricCallback extends androidx.biometric.BiometricPrompt.AuthenticationCallback {
    public final kotlin.jvm.internal.Lambda $callback;
    public final AuthRequestFragment $this_showBiometricPrompt;

    public AuthBiometricCallback(AuthRequestFragment authRequestFragment, kotlin.jvm.functions.Function0 callback) {
        this.$this_showBiometricPrompt = authRequestFragment;
        this.$callback = (kotlin.jvm.internal.Lambda) callback;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        Fragment fragment = this.$this_showBiometricPrompt;
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.authentication_error, errString), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationFailed() {
        Fragment fragment = this.$this_showBiometricPrompt;
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationSucceeded(androidx.biometric.BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        ((kotlin.jvm.functions.Function0) this.$callback).invoke();
    }
}
