/*
 * Maps each AccountType ordinal to a branch number: APP to 1, OTHER to 2, and every other constant
 * stays at 0.
 */
package app.account3;

import com.akamai.mfa.AccountType;

public abstract class AccountTypeSwitchMap {
   public static final int[] $SwitchMap$com$akamai$mfa$AccountType = new int[AccountType.values().length];

   static {
      $SwitchMap$com$akamai$mfa$AccountType[AccountType.APP.ordinal()] = 1;
      $SwitchMap$com$akamai$mfa$AccountType[AccountType.OTHER.ordinal()] = 2;
   }
}
