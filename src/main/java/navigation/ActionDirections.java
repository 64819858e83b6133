/*
 * Navigates by action id alone; getArguments returns a fresh empty Bundle on every call, so
 * changes to one never reach the next.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Directions for an action without arguments (as androidx.navigation.ActionOnlyNavDirections). */
public final class ActionDirections implements NavDirections {
    private final int actionId;

    public ActionDirections(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
