package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stands for kotlinx.coroutines.Dispatchers for callers that read its dispatchers as fields:
 * MAIN, DEFAULT and background (the default pool, for work off the main thread).
 */
public final class Dispatchers {
    public static final CoroutineDispatcher MAIN = kotlinx.coroutines.Dispatchers.getMain();
    public static final CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher background = DEFAULT;

    private Dispatchers() {
    }
}
