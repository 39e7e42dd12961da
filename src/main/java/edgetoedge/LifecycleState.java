package edgetoedge;

import android.graphics.Color;

/**
 * Stands for activity 1.8.0's default navigation bar scrims (EdgeToEdge.kt).
 */
public final class LifecycleState {
    /** The light scrim: white at 90%. */
    public static final int defaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    /** The dark scrim: #1b1b1b at 50%. */
    public static final int defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private LifecycleState() {
    }
}
