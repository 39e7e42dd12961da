package m8;

import android.view.View;

/**
 * Stands for AndroidX {@code SoftwareKeyboardControllerCompat} (the view the window insets
 * controller acts through) under the name PlayerFragment uses.
 */
public final class e_2 {
    public final View view;

    public e_2(View view) {
        this.view = view;
    }
}
