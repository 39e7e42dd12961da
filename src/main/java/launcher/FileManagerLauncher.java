package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;

/**
 * Opens the file manager on a folder: FileManagerActivity reads "folder_path" (the folder to list)
 * and "toolbar_name" (the title, e.g. "Internal Storage").
 */
public final class FileManagerLauncher {

    private FileManagerLauncher() {
    }

    public static void openFolder(Context context, String folderPath, String toolbarName) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra("folder_path", folderPath);
        intent.putExtra("toolbar_name", toolbarName);
        // Started from the application or a service, the screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
