package viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrilio.filetransfer.ui.acitivity.ViewPhotoActivity;

/**
 * Opens a photo in the app's own viewer, ViewPhotoActivity, with the file path in the "path" extra.
 */
public final class PhotoViewerLauncher {

    private PhotoViewerLauncher() {
    }

    public static void open(Context context, String path) {
        Intent intent = new Intent(context, ViewPhotoActivity.class);
        intent.putExtra("path", path);
        // Started from the application or a service, the screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
