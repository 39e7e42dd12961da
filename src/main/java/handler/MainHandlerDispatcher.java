/*
 * Forwards both dispatch calls to the dispatcher that Dispatchers.getMain() returns, so coroutines
 * sent here run where Dispatchers.Main would run them.
 */
package handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stands for kotlinx.coroutines.android's main-thread HandlerDispatcher (Dispatchers.Main). */
public final class MainHandlerDispatcher extends CoroutineDispatcher {
    /**
     * Fetched once when the object is built and reused by both overrides.
     */
    private final CoroutineDispatcher main = Dispatchers.getMain();

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        main.dispatch(context, block);
    }
}
