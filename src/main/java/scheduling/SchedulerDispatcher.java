package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stands for kotlinx.coroutines' DefaultScheduler (Dispatchers.Default); mk.e_2 is its instance
 * under the shrunk name. It hands every dispatch on to the real one.
 */
public class SchedulerDispatcher extends CoroutineDispatcher {
    private final CoroutineDispatcher scheduler = Dispatchers.getDefault();

    protected SchedulerDispatcher() {
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return scheduler.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        scheduler.dispatch(context, block);
    }

    @Override
    public String toString() {
        return scheduler.toString();
    }
}
