/*
 * Logs whether a Remote Config fetch-and-activate task succeeded, with the task's Boolean result
 * on success.
 */
package config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of MainActivity's Remote Config fetchAndActivate (kind 22): notes the outcome.
 */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final int kind;

    public RemoteConfigListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // getResult is read only after isSuccessful, since a Play services Task throws from
        // getResult when it has failed.
        if (task.isSuccessful()) {
            Log.d("MainActivity", "Config params updated: " + task.getResult());
        } else {
            Log.d("MainActivity", "Fetch failed");
        }
    }
}
