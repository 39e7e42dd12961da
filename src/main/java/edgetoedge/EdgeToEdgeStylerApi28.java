package edgetoedge;

import android.view.Window;
import android.view.WindowManager;

/**
 * Stands for activity 1.8.0's {@code EdgeToEdgeApi28}: as API 26, drawing into short-edge
 * cutouts.
 */
public class EdgeToEdgeStylerApi28 extends EdgeToEdgeStylerApi26 {
    @Override
    public void adjustCutoutMode(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
