package tasks;

import java.util.concurrent.Executor;

/**
 * com.google.android.gms.tasks.TaskExecutors under the name MainActivity uses: DEFAULT is the main thread.
 */
public final class TaskExecutors {
    public static final Executor DEFAULT = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;

    private TaskExecutors() {
    }
}
