package fk;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlinx.coroutines.CoroutineExceptionHandler under its shrunk name; B(exception) is
 * handleException(context, exception).
 */
public interface x_2 extends kotlinx.coroutines.CoroutineExceptionHandler {
    void B(Throwable exception);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        B(exception);
    }
}
