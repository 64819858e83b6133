package app.account3;

import com.akamai.mfa.ManuallyAddAccountFragment;

import app.result.ErrorOutcome;
import app.result.Outcome;

import z2.B6_2;
import z2.i6_2;

/**
 * Coroutine step run after a manual add finishes. It reports an error outcome if there is one,
 * then navigates back.
 */
public final class ManuallyAddAccountContinuation extends C4.g_2 implements I4.d_2 {
   public final Outcome state;
   public final ManuallyAddAccountFragment fragment;

   public ManuallyAddAccountContinuation(Outcome state, ManuallyAddAccountFragment fragment, A4.d_2 continuation) {
      super(2, continuation);
      this.state = state;
      this.fragment = fragment;
   }

   @Override
   public final A4.d_2 b(A4.d_2 continuation, Object value) {
      return new ManuallyAddAccountContinuation(this.state, this.fragment, continuation);
   }

   @Override
   public final Object h(Object result) {
      i6_2.b(result);
      if (this.state instanceof ErrorOutcome) {
         B6_2.a(this.fragment.W(), ((ErrorOutcome)this.state).error);
      }

      // Navigation happens after any error is shown and runs for both success and failure
      // outcomes.
      A2.p_2.a(this.fragment).n();
      return w4.l_2.a;
   }

   @Override
   public final Object r(Object scope, Object continuation) {
      a6.w_2 coroutineScope = (a6.w_2)scope;
      // A fresh copy bound to the given continuation does the work synchronously. The value passed
      // to h is then returned.
      ManuallyAddAccountContinuation lambda = (ManuallyAddAccountContinuation)this.b((A4.d_2)continuation, coroutineScope);
      w4.l_2 unit = w4.l_2.a;
      lambda.h(unit);
      return unit;
   }
}
