package fk;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for kotlinx.coroutines.CoroutineScope under its shrunk name. of(s) hands back s when it
 * already is one, else a z_2 over s's context.
 */
public interface z_2 extends CoroutineScope {
    static z_2 of(CoroutineScope scope) {
        if (scope == null || scope instanceof z_2) {
            return (z_2) scope;
        }
        return new Forwarding(scope);
    }

    /** A z_2 over a scope from kotlinx (a coroutine is its own scope). */
    final class Forwarding implements z_2 {
        public final CoroutineScope delegate;

        Forwarding(CoroutineScope delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return delegate.getCoroutineContext();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
