package connection;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * MainActivity's install-state listener, registered while the activity is started; notes each
 * install status.
 */
public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final Activity activity;

    public AppUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        Log.d("MainActivity", "install status " + state.installStatus());
    }
}
