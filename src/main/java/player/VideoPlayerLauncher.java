package player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrilio.filetransfer.ui.acitivity.VideoPlayerActivity;

/**
 * Plays a video in the app's own player, VideoPlayerActivity, with the file path in the
 * "path_arg" extra.
 */
public final class VideoPlayerLauncher {

    private VideoPlayerLauncher() {
    }

    public static void open(Context context, String path) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("path_arg", path);
        // Started from the application or a service, the screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
