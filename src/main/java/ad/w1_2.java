package ad;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import m8.e_2;

/**
 * Stands for AndroidX {@code WindowInsetsControllerCompat.Impl} (core) under the name PlayerFragment
 * uses, handing on to the served WindowInsetsControllerCompat: K hides the system bars, k0 lets a
 * swipe bring them back for a moment, l0 shows the given inset types.
 */
public class w1_2 {
    public final WindowInsetsControllerCompat controller;

    public w1_2(Window window, e_2 keyboardController) {
        this.controller = new WindowInsetsControllerCompat(window, keyboardController.view);
    }

    /** hide(systemBars()) */
    public final void K() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) */
    public final void k0() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** show(types) */
    public final void l0(int types) {
        controller.show(types);
    }
}
