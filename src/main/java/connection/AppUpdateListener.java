package connection;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

/**
 * MainActivity's install-state listener, registered while the activity is started; notes each
 * install status and installs a flexible update once it has been downloaded.
 */
public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final Activity activity;

    public AppUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        Log.d("MainActivity", "install status " + state.installStatus());
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            ((MainActivity) activity).appUpdateManager.manager.completeUpdate();
        }
    }
}
