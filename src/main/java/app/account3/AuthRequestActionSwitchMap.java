/*
 * Holds a lookup from AuthRequestAction ordinals to switch case numbers, built once when the class
 * loads.
 */
package app.account3;

import com.akamai.mfa.notification.AuthRequestAction;

// Maps AuthRequestAction ordinals to the case numbers of a switch.
public abstract class AuthRequestActionSwitchMap {
    public static final int[] $SwitchMap$com$akamai$mfa$notification$AuthRequestAction;

    static {
        // ALLOW maps to 1, DENY to 2 and NONE to 3. Any other constant keeps 0 and so matches no
        // case.
        int[] cases = new int[AuthRequestAction.values().length];
        cases[AuthRequestAction.ALLOW.ordinal()] = 1;
        cases[AuthRequestAction.DENY.ordinal()] = 2;
        cases[AuthRequestAction.NONE.ordinal()] = 3;
        $SwitchMap$com$akamai$mfa$notification$AuthRequestAction = cases;
    }
}
