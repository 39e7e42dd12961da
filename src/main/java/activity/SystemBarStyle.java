package activity;

/**
 * EdgeToEdgeStyler uses lightColor for the status bar in dark mode and darkColor otherwise.
 */
public final class SystemBarStyle {
    public final int darkColor;
    public final int lightColor;

    public SystemBarStyle(int darkColor, int lightColor, functions.Consumer1 consumer1) {
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }
}
