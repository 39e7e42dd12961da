package edgetoedge;

import android.view.View;
import android.view.Window;

import activity.SystemBarStyle;

/**
 * Stands for activity 1.8.0's {@code EdgeToEdgeApi29}: as API 28, with the system's contrast
 * scrim off for the status bar and left on for the navigation bar.
 */
public class EdgeToEdgeStylerApi29 extends EdgeToEdgeStylerApi28 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
