package insets;

import android.view.View;
import android.view.Window;

import activity.SystemBarStyle;

/**
 * Stands for activity 1.8.0's edge-to-edge implementation interface ({@code EdgeToEdgeImpl}):
 * one per API level, picked by the activity.
 */
public abstract class Handler2 {
    public abstract void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Before API 28 there is no cutout mode to set. */
    public void adjustCutoutMode(Window window) {
    }
}
