/*
 * Coroutine body that runs after a registration attempt. On a RegistrationResult.Failure it shows
 * the failure message in a long toast, and in every case it then navigates up from the fragment.
 */
package app.account3;

import com.akamai.mfa.ManuallyAddAccountFragment;

import app.device.RegistrationResult;


public final class ManuallyAddAccountContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final RegistrationResult state;
   public final ManuallyAddAccountFragment fragment;

   public ManuallyAddAccountContinuation(RegistrationResult state, ManuallyAddAccountFragment fragment, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.state = state;
      this.fragment = fragment;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new ManuallyAddAccountContinuation(this.state, this.fragment, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any UI is touched.
      kotlin.ResultKt.throwOnFailure(result);
      if (this.state instanceof RegistrationResult.Failure) {
         // requireContext throws IllegalStateException when the fragment is no longer attached, so
         // the toast has to be shown while it still is.
         android.widget.Toast.makeText(this.fragment.requireContext(), ((RegistrationResult.Failure)this.state).getMessage(), android.widget.Toast.LENGTH_LONG).show();
      }

      androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      // Runs the new copy at once with Unit as input; the body never suspends, so Unit is returned
      // directly.
      ManuallyAddAccountContinuation lambda = (ManuallyAddAccountContinuation)this.create(coroutineScope, (kotlin.coroutines.Continuation) continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }
}
