package app.account3;

import android.widget.Toast;

import app.device.DeviceError;
import app.device.DeviceOutcome;

import com.akamai.mfa.ScanFragment;

import z2.i6_2;

/**
 * Shows the device error as a toast, if there is one, then leaves the scan screen. The pop runs
 * for every outcome, not only for errors.
 */
public final class ScanErrorHandler extends C4.g_2 implements I4.d_2 {
    public final DeviceOutcome $outcome;
    public final ScanFragment $scanFragment;

    public ScanErrorHandler(DeviceOutcome deviceOutcome, ScanFragment scanFragment, A4.d_2 completion) {
        super(2, completion);
        this.$outcome = deviceOutcome;
        this.$scanFragment = scanFragment;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new ScanErrorHandler(this.$outcome, this.$scanFragment, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        DeviceOutcome deviceOutcome = this.$outcome;
        if (deviceOutcome instanceof DeviceError) {
            // Only a DeviceError carries a message. Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.$scanFragment.W(), ((DeviceError) this.$outcome).message, 1).show();
        }
        ScanFragment.popBackIfPresent(this.$scanFragment);
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        // Runs a fresh copy bound to the given completion and always returns unit, whatever h
        // returns.
        ScanErrorHandler handler = (ScanErrorHandler) b((A4.d_2) completion, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        handler.h(unit);
        return unit;
    }
}
