package app.account3;

import A2.Z3_2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Biometric prompt callbacks for AuthRequestFragment. An error or a failed attempt only shows a
 * short toast. Only success runs the callback.
 */
public final class AuthBiometricCallback extends Z3_2 {
    public final kotlin.jvm.internal.Lambda $callback;
    public final AuthRequestFragment $this_showBiometricPrompt;

    public AuthBiometricCallback(AuthRequestFragment authRequestFragment, kotlin.jvm.functions.Function0 callback) {
        this.$this_showBiometricPrompt = authRequestFragment;
        this.$callback = (kotlin.jvm.internal.Lambda) callback;
    }

    @Override
    public final void a(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        Fragment fragment = this.$this_showBiometricPrompt;
        // Duration 0 is Toast.LENGTH_SHORT. The error text is inserted into the
        // authentication_error string.
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.authentication_error, errString), 0).show();
    }

    @Override
    public final void b() {
        Fragment fragment = this.$this_showBiometricPrompt;
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.authentication_failed), 0).show();
    }

    @Override
    public final void c(androidx.biometric.r_2 result) {
        Intrinsics.checkNotNullParameter(result, "result");
        ((kotlin.jvm.functions.Function0) this.$callback).g();
    }
}
