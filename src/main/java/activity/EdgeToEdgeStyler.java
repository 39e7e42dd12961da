package activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

import insets.Api26Controller;
import insets.Api30Controller;
import insets.Api35Controller;
import insets.LegacyController;

import listeners.EvaluationListener;

/**
 * Colors the system bars from the two styles and sets the status bar icon appearance for the
 * current mode.
 */
public final class EdgeToEdgeStyler extends edge.Handler2 {
    public EdgeToEdgeStyler() {
        super(0);
    }

    @Override
    public void apply(SystemBarStyle statusBarStyle,
                      SystemBarStyle navigationBarStyle,
                      Window window,
                      View view,
                      boolean isDarkMode,
                      boolean isNavigationBarContrastEnforced) {
        runtime.Intrinsics.checkNotNullParam("statusBarStyle", statusBarStyle);
        runtime.Intrinsics.checkNotNullParam("navigationBarStyle", navigationBarStyle);
        runtime.Intrinsics.checkNotNullParam("window", window);
        runtime.Intrinsics.checkNotNullParam("view", view);
        views.Analytics.setEdgeToEdgeEnabled(window, false);
        // The navigation bar always gets lightColor, whatever the mode.
        window.setStatusBarColor(isDarkMode ? statusBarStyle.lightColor : statusBarStyle.darkColor);
        window.setNavigationBarColor(navigationBarStyle.lightColor);
        // The controller is picked by API level: 35+, 30–34, 26–29, or older. Light status bar
        // icons are requested only outside dark mode.
        EvaluationListener listener = new EvaluationListener(view);
        (Build.VERSION.SDK_INT >= 35
                ? new Api35Controller(window, listener)
                : Build.VERSION.SDK_INT >= 30
                ? new Api30Controller(window, listener)
                : Build.VERSION.SDK_INT >= 26
                ? new Api26Controller(window, listener)
                : new LegacyController(window, listener)).setLightStatusBars(!isDarkMode);
    }
}
