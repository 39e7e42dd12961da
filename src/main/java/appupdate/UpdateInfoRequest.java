package appupdate;

import binder.ServiceHolder;
import tasks.TaskSource;

/**
 * Play Core's update-info request. The first form asks the served AppUpdateManager for the update
 * info and completes the task with it (as ub.a_2); the second runs the first on the service handler.
 */
public final class UpdateInfoRequest implements Runnable {
    private final TaskSource source;
    private final String packageName;
    private final UpdateSession session;
    private final UpdateInfoRequest request;

    public UpdateInfoRequest(TaskSource source, TaskSource failSource, String packageName, UpdateSession session) {
        this.source = source;
        this.packageName = packageName;
        this.session = session;
        this.request = null;
    }

    public UpdateInfoRequest(ServiceHolder serviceHolder, TaskSource source, TaskSource failSource, UpdateInfoRequest request) {
        this.source = source;
        this.packageName = null;
        this.session = null;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            request.run();
            return;
        }
        session.manager.getAppUpdateInfo().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(new ub.a_2(task.getResult()));
            } else {
                source.trySetException(task.getException());
            }
        });
    }
}
