/*
 * A click listener whose behaviour is set by kind. Kind 0 runs a stored no-argument function, and
 * kind 1 navigates up from a ManuallyAddAccountFragment. Any other value opens the account type
 * screen from a ScanFragment.
 */
package app.account3;

import com.akamai.mfa.R;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.akamai.mfa.ManuallyAddAccountFragment;
import com.akamai.mfa.ScanFragment;

public final class ClickHandler implements View.OnClickListener {
   // Selects what a click does with the target: run it, navigate up, or open the next screen.
   public final int kind;
   public final Object target;

   /**
    * The kind given here must match the fragment's type, because onClick casts target according to
    * kind and a mismatch throws ClassCastException on the first click.
    */
   public ClickHandler(int kind, androidx.fragment.app.Fragment fragment) {
      this.kind = kind;
      this.target = fragment;
   }

   public ClickHandler(kotlin.jvm.functions.Function0 action) {
      this.kind = 0;
      this.target = action;
   }

   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         ((kotlin.jvm.functions.Function0) this.target).invoke();
         break;
      case 1:
         ManuallyAddAccountFragment manualFragment = (ManuallyAddAccountFragment)this.target;
         Intrinsics.checkNotNullParameter(manualFragment, "this$0");
         androidx.navigation.fragment.NavHostFragment.findNavController(manualFragment).navigateUp();
         break;
      // Every kind other than 0 and 1 reaches this branch, so kinds 2 and 7 behave alike.
      default:
         ScanFragment scanFragment = (ScanFragment)this.target;
         Intrinsics.checkNotNullParameter(scanFragment, "this$0");
         androidx.navigation.fragment.NavHostFragment.findNavController(scanFragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_accountType));
      }

   }
}
