package pf;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Stands for navigation-fragment 2.7.7's {@code NavHostFragment.findNavController} ({@code k}).
 */
public final class l_2 {
    private l_2() {
    }

    public static x1.v_2 k(Fragment fragment) {
        return new x1.v_2(NavHostFragment.findNavController(fragment));
    }
}
