/*
 * Navigation arguments for the manual add-account screen, holding one required AccountType read
 * from the "account_type" bundle key. fromBundle validates the bundle before building the
 * instance.
 */
package app.account3;

import android.os.Bundle;
import android.os.Parcelable;

import com.akamai.mfa.AccountType;

import java.io.Serializable;

public final class ManuallyAddAccountArgs implements androidx.navigation.NavArgs {
   public final AccountType accountType;

   public ManuallyAddAccountArgs(AccountType accountType) {
      this.accountType = accountType;
   }

   public static final ManuallyAddAccountArgs fromBundle(Bundle bundle) {
      // The class loader is set so the bundle can unmarshal the app's own Parcelable or
      // Serializable types.
      bundle.setClassLoader(ManuallyAddAccountArgs.class.getClassLoader());
      if (!bundle.containsKey("account_type")) {
         throw new IllegalArgumentException("Required argument \"account_type\" is missing and does not have an android:defaultValue");
      }

      // Enum types pass this check, because every enum implements Serializable.
      if (!Parcelable.class.isAssignableFrom(AccountType.class)
            && !Serializable.class.isAssignableFrom(AccountType.class)) {
         throw new UnsupportedOperationException(AccountType.class.getName()
               .concat(" must implement Parcelable or Serializable or must be an Enum."));
      }

      // A key that is present with a null value still fails, with its own message.
      AccountType type = (AccountType)bundle.get("account_type");
      if (type == null) {
         throw new IllegalArgumentException("Argument \"account_type\" is marked as non-null but was passed a null value.");
      }

      return new ManuallyAddAccountArgs(type);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof ManuallyAddAccountArgs)) {
         return false;
      } else {
         ManuallyAddAccountArgs that = (ManuallyAddAccountArgs)other;
         // Compared by reference, so two args are equal only when they hold the same AccountType
         // instance.
         if (this.accountType != that.accountType) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Relies on the non-null type that fromBundle checks; the constructor does not check it.
      return this.accountType.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ManuallyAddAccountFragmentArgs(accountType=");
      builder.append(this.accountType);
      builder.append(')');
      return builder.toString();
   }
}
