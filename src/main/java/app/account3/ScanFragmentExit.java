/*
 * Leaves the scan screen as a coroutine body. It only calls ScanFragment.popBackIfPresent on the
 * captured fragment, with no outcome check and no message.
 */
package app.account3;

import com.akamai.mfa.ScanFragment;


public final class ScanFragmentExit extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScanFragment $scanFragment;

    public ScanFragmentExit(ScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$scanFragment = scanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ScanFragmentExit(this.$scanFragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ScanFragment.popBackIfPresent(this.$scanFragment);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        ScanFragmentExit task = (ScanFragmentExit) create(coroutineScope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
