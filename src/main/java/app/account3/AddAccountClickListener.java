/*
 * Dialog button handler that writes an add-account result through the fragment, taken either from
 * the fragment's navigation arguments or as all nulls.
 */
package app.account3;

import android.content.DialogInterface;

import com.akamai.mfa.AddAccountFragment;

public final class AddAccountClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final AddAccountFragment fragment;

   public AddAccountClickListener(AddAccountFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   // Action 0 saves the current state's values, any other action saves an empty result.
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AddAccountFragment fragment = this.fragment;
      switch(this.action) {
      case 0: {
         String key = AddAccountFragment.publicKeyValueKey;
         androidx.navigation.NavArgsLazy viewModel = fragment.args;
         // The three values come from the AddAccountState held in the fragment's lazily parsed
         // navigation arguments and are passed on as first, second and third.
         String first = ((AddAccountState)viewModel.getValue()).first;
         AddAccountState state = (AddAccountState)viewModel.getValue();
         AddAccountState nextState = (AddAccountState)viewModel.getValue();
         fragment.saveAddAccountResult(first, state.second, nextState.third);
         return;
      }
      default: {
         String key = AddAccountFragment.publicKeyValueKey;
         // All three parts of the result are null, whichever button was pressed.
         fragment.saveAddAccountResult(null, null, null);
         return;
      }
      }
   }
}
