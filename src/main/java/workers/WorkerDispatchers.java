package workers;

import scheduling.SchedulerDispatcher;

/** Stands for kotlinx.coroutines' Dispatchers; defaultDispatcher is Dispatchers.Default. */
public final class WorkerDispatchers {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher();

    private WorkerDispatchers() {
    }
}
