/*
 * Gives fragments a static way to reach their NavController by handing the lookup to
 * NavHostFragment.
 */
package navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Stands for navigation-fragment 2.7.7's {@code Fragment.findNavController()}.
 */
public final class FragmentHelper {
    /**
     * Never instantiated; only the static lookup is used.
     */
    private FragmentHelper() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
