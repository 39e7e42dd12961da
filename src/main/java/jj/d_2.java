package jj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlin.coroutines.Continuation under its shrunk name. of(c) hands back c when it
 * already is one, else a d_2 that passes everything on to c (kotlinx hands the app's coroutine
 * bodies its own continuations).
 */
public interface d_2<T> extends Continuation<T> {
    static d_2 of(Continuation continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return new Forwarding(continuation);
    }

    /** A d_2 over a continuation from kotlin or kotlinx. */
    final class Forwarding implements d_2<Object> {
        public final Continuation<Object> delegate;

        Forwarding(Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
