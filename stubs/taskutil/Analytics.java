// Stand-in for the Firebase accessor holder (see analytics.Analytics) merged with the Tasks helpers
// (com.google.android.gms.tasks.Tasks) that ShareInApp's inlined Remote Config set-up calls.
package taskutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Analytics extends analytics.Analytics {

    /** Tasks.call(executor, callable) */
    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        return Tasks.call(executor, callable);
    }

    /** Tasks.forResult */
    public static <T> Task<T> forResult(T result) {
        return Tasks.forResult(result);
    }
}
