package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for AndroidX {@code LifecycleCoroutineScope} (lifecycle 2.6.2) as {@link e1#c} hands it
 * out: the real scope's context.
 */
public final class w_2 implements CoroutineScope {
    public final LifecycleCoroutineScope a;

    public w_2(LifecycleCoroutineScope scope) {
        this.a = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.a.getCoroutineContext();
    }
}
