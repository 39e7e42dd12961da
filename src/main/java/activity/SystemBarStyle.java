package activity;

/**
 * The scrims a system bar takes in light mode and in dark mode.
 */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;

    public SystemBarStyle(int lightScrim, int darkScrim, functions.Consumer1 consumer1) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
