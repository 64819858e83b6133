/*
 * A static helper with a private constructor; find throws if the fragment is not inside a
 * navigation host.
 */
package helpers;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** The NavController of a fragment (NavHostFragment.findNavController). */
public final class NavLookup {
    private NavLookup() {
    }

    public static NavController find(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
