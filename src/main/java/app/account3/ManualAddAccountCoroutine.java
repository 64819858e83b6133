/*
 * Coroutine body that moves navigation back up one level from the given fragment, run immediately
 * when invoked.
 */
package app.account3;

import com.akamai.mfa.ManuallyAddAccountFragment;

public final class ManualAddAccountCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ManuallyAddAccountFragment fragment;

   public ManualAddAccountCoroutine(ManuallyAddAccountFragment fragment, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ManualAddAccountCoroutine(this.fragment, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // findNavController throws IllegalStateException if the fragment is not hosted by a
      // NavHostFragment. The boolean returned by navigateUp is ignored.
      androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      // A fresh instance with the same fragment runs its body at once. There is no suspension
      // point, so invoke returns Unit after navigating.
      ManualAddAccountCoroutine coroutine = (ManualAddAccountCoroutine)this.create(coroutineScope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
