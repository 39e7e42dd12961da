package appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The Firebase accessor holder (analytics.Analytics) merged with the app-update statics that
 * MainActivity uses: the process-wide update component and Tasks.forException.
 */
public class Analytics extends analytics.Analytics {
    public static UpdateComponent updateComponent;

    public static Task failedTask(Exception exception) {
        return Tasks.forException(exception);
    }
}
