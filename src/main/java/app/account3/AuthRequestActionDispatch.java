/*
 * Holds a lookup from AuthRequestAction ordinals to switch case numbers, filled once when the
 * class loads.
 */
package app.account3;

import com.akamai.mfa.notification.AuthRequestAction;

// Maps AuthRequestAction ordinals to the case numbers of a switch.
public abstract class AuthRequestActionDispatch {
    public static final int[] $SwitchMap$com$akamai$mfa$notification$AuthRequestAction;

    static {
        // The array is sized to all constants. Any constant not listed keeps 0, which matches no
        // case.
        int[] cases = new int[AuthRequestAction.values().length];
        cases[AuthRequestAction.ALLOW.ordinal()] = 1;
        cases[AuthRequestAction.DENY.ordinal()] = 2;
        cases[AuthRequestAction.NONE.ordinal()] = 3;
        $SwitchMap$com$akamai$mfa$notification$AuthRequestAction = cases;
    }
}
