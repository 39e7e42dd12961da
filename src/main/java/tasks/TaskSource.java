package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * com.google.android.gms.tasks.TaskCompletionSource as MainActivity's update check uses it; task
 * is getTask().
 */
public final class TaskSource extends TaskCompletionSource<Object> {
    public final Task<Object> task = getTask();
}
