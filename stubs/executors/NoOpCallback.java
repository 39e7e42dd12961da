// Stand-in for Firebase's direct executor (FirebaseExecutors.directExecutor(); Firebase is not
// served here): runs each task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public enum NoOpCallback implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
