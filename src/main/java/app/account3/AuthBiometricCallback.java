package app.account3;

import A2.Z3_2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.akamai.mfa.AuthRequestFragment;
import com.akamai.mfa.R;

import J4.j_2;

/**
 * Biometric prompt callbacks for AuthRequestFragment. An error or a failed attempt only shows a
 * short toast. Only success runs the callback.
 */
public final class AuthBiometricCallback extends Z3_2 {
    public final J4.k_2 $callback;
    public final AuthRequestFragment $this_showBiometricPrompt;

    public AuthBiometricCallback(AuthRequestFragment authRequestFragment, I4.a_2 callback) {
        this.$this_showBiometricPrompt = authRequestFragment;
        this.$callback = (J4.k_2) callback;
    }

    @Override
    public final void a(CharSequence errString) {
        j_2.f(errString, "errString");
        Fragment fragment = this.$this_showBiometricPrompt;
        // Duration 0 is Toast.LENGTH_SHORT. The error text is inserted into the
        // authentication_error string.
        Toast.makeText(fragment.o(), fragment.s(R.string.authentication_error, errString), 0).show();
    }

    @Override
    public final void b() {
        Fragment fragment = this.$this_showBiometricPrompt;
        Toast.makeText(fragment.o(), fragment.r(R.string.authentication_failed), 0).show();
    }

    @Override
    public final void c(androidx.biometric.r_2 result) {
        j_2.f(result, "result");
        ((I4.a_2) this.$callback).g();
    }
}
