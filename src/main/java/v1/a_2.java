package v1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for AndroidX's view-model scope (lifecycle-viewmodel-ktx 2.6.2) as
 * {@link androidx.lifecycle.e1#e} hands it out: the real scope's context.
 */
public final class a_2 implements CoroutineScope {
    public final CoroutineScope a;

    public a_2(CoroutineScope scope) {
        this.a = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.a.getCoroutineContext();
    }
}
