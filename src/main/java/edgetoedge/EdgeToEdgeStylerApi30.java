package edgetoedge;

import android.view.Window;
import android.view.WindowManager;

/**
 * Stands for activity 1.8.0's {@code EdgeToEdgeApi30}: as API 29, drawing into every cutout.
 */
public class EdgeToEdgeStylerApi30 extends EdgeToEdgeStylerApi29 {
    @Override
    public void adjustCutoutMode(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
