package mk;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stands for kotlinx.coroutines' IO scheduler (Dispatchers.IO) under its shrunk name; F is the
 * instance and R(n) is limitedParallelism(n). It hands every dispatch on to the real one.
 */
public final class d_2 extends CoroutineDispatcher {
    public static final d_2 F = new d_2();

    private final CoroutineDispatcher delegate = Dispatchers.getIO();

    private d_2() {
    }

    public CoroutineDispatcher R(int parallelism) {
        return delegate.limitedParallelism(parallelism);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
