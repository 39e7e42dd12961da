package x1;

import android.os.Bundle;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

/**
 * Stands for AndroidX {@code NavController} (navigation 2.7.7) as {@code pf.l_2.k} hands it out:
 * {@code a} = navigate, {@code b} = popBackStack.
 */
public final class v_2 {
    public final NavController a;

    public v_2(NavController controller) {
        this.a = controller;
    }

    /** navigate */
    public final void a(int resId, Bundle args, NavOptions navOptions) {
        this.a.navigate(resId, args, navOptions);
    }

    /** popBackStack */
    public final boolean b() {
        return this.a.popBackStack();
    }
}
