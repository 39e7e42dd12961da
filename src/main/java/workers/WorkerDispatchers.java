package workers;

import scheduling.SchedulerDispatcher;

/** Stands for kotlinx.coroutines' Dispatchers; defaultDispatcher is Dispatchers.Default. */
public final class WorkerDispatchers {
    public static final SchedulerDispatcher defaultDispatcher = mk.e_2.INSTANCE;

    private WorkerDispatchers() {
    }
}
