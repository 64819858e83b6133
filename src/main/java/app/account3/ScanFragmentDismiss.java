package app.account3;

import com.akamai.mfa.ScanFragment;

import z2.i6_2;

/**
 * Leaves the scan screen, with no message, whatever led here.
 */
public final class ScanFragmentDismiss extends C4.g_2 implements I4.d_2 {
    public final ScanFragment $scanFragment;

    public ScanFragmentDismiss(ScanFragment scanFragment, A4.d_2 completion) {
        super(2, completion);
        this.$scanFragment = scanFragment;
    }

    @Override
    public final A4.d_2 b(A4.d_2 completion, Object value) {
        return new ScanFragmentDismiss(this.$scanFragment, completion);
    }

    @Override
    public final Object h(Object result) {
        i6_2.b(result);
        ScanFragment.popBackIfPresent(this.$scanFragment);
        return w4.l_2.a;
    }

    @Override
    public final Object r(Object scope, Object completion) {
        a6.w_2 coroutineScope = (a6.w_2) scope;
        // Runs a fresh copy bound to the given completion. The value of h is dropped and unit is
        // returned.
        ScanFragmentDismiss task = (ScanFragmentDismiss) b((A4.d_2) completion, coroutineScope);
        w4.l_2 unit = w4.l_2.a;
        task.h(unit);
        return unit;
    }
}
