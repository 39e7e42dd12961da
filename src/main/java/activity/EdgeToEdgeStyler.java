/*
 * Lays a window out edge to edge. The decor view stops fitting system windows, the status bar gets
 * its style's light or dark scrim according to the mode, the navigation bar gets its dark scrim,
 * and status-bar icons are drawn dark only in light mode.
 */
package activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class EdgeToEdgeStyler extends insets.Handler2 {
    public EdgeToEdgeStyler() {
    }

    @Override
    public void setUp(SystemBarStyle statusBarStyle,
                      SystemBarStyle navigationBarStyle,
                      Window window,
                      View view,
                      boolean isDarkMode,
                      boolean isNavigationBarContrastEnforced) {
        runtime.Intrinsics.checkNotNullParam("statusBarStyle", statusBarStyle);
        runtime.Intrinsics.checkNotNullParam("navigationBarStyle", navigationBarStyle);
        runtime.Intrinsics.checkNotNullParam("window", window);
        runtime.Intrinsics.checkNotNullParam("view", view);
        // Turns off decor fitting so that app content extends beneath the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // The navigation bar always gets darkScrim, whatever the mode.
        window.setStatusBarColor(isDarkMode ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        // A light status-bar appearance means dark icons, chosen when not in dark mode to contrast
        // with the light scrim.
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(!isDarkMode);
    }
}
