package connection;

import android.view.View;

import com.telrilio.filetransfer.ui.acitivity.ViewPhotoActivity;

/**
 * Buttons of ViewPhotoActivity: kind 0 is back, 1 shows the file info, any other value shares the
 * photo.
 */
public final class ViewPhotoClickListener implements View.OnClickListener {
    public final ViewPhotoActivity activity;
    public final int kind;

    public ViewPhotoClickListener(ViewPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.showFileInfo();
                return;
            default:
                activity.sharePhoto();
                return;
        }
    }
}
