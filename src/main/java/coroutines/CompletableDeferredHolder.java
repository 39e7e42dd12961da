package coroutines;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** Stands for a kotlinx.coroutines CompletableDeferred (a value completed once, awaited by others). */
public final class CompletableDeferredHolder {
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
}
