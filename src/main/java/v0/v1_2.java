package v0;

import android.view.Window;

import m8.e_2;

/**
 * Stands for AndroidX {@code WindowInsetsControllerCompat} for API 30 and later (one of its Impl
 * classes); the served class picks its own implementation for the running API level.
 */
public final class v1_2 extends ad.w1_2 {

    public v1_2(Window window, e_2 keyboardController) {
        super(window, keyboardController);
    }
}
