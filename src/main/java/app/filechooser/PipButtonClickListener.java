/*
 * Enters picture-in-picture for whichever activity hosts the clicked view.
 */
package app.filechooser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Rational;
import android.view.View;

import app.filetransfer.net.NotificationHelper;

/**
 * The player's picture-in-picture button: the video screen goes on in a small 16:9 window (API 26
 * and later).
 */
public final class PipButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // The view's context may be a wrapper such as a themed context. Unwrapping stops at the
        // first Activity, or at a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Below API 26, or when no Activity is found, the click does nothing.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 26) {
            ((Activity) context).enterPictureInPictureMode(
                    NotificationHelper.createPictureInPictureParamsBuilder().setAspectRatio(new Rational(16, 9)).build());
        }
    }
}
