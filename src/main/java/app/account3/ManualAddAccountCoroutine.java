package app.account3;

import com.akamai.mfa.ManuallyAddAccountFragment;

/**
 * Coroutine whose body only calls n() on A2.p_2.a for the fragment. r makes a fresh instance
 * through b and runs h at once.
 */
public final class ManualAddAccountCoroutine extends C4.g_2 implements I4.d_2 {
   public final ManuallyAddAccountFragment fragment;

   public ManualAddAccountCoroutine(ManuallyAddAccountFragment fragment, A4.d_2 completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final A4.d_2 b(A4.d_2 completion, Object value) {
      return new ManualAddAccountCoroutine(this.fragment, completion);
   }

   @Override
   public final Object h(Object result) {
      z2.i6_2.b(result);
      A2.p_2.a(this.fragment).n();
      return w4.l_2.a;
   }

   @Override
   public final Object r(Object scope, Object completion) {
      a6.w_2 coroutineScope = (a6.w_2)scope;
      ManualAddAccountCoroutine coroutine = (ManualAddAccountCoroutine)this.b((A4.d_2)completion, coroutineScope);
      w4.l_2 unit = w4.l_2.a;
      coroutine.h(unit);
      return unit;
   }
}
