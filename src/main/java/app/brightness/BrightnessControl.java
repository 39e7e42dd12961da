package app.brightness;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen brightness of the player's window, from 0 (darkest) to 1 (brightest); a negative value
 * hands the brightness back to the system setting.
 */
public final class BrightnessControl {
    public final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    public final float getScreenBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    public final void setScreenBrightness(float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }
}
