package ik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stands for kotlinx.coroutines.flow.FlowCollector under its shrunk name. of(c) hands back c when
 * it already is one, else an e_2 that passes emit on to c.
 */
public interface e_2 extends FlowCollector<Object> {
    static e_2 of(FlowCollector collector) {
        if (collector == null || collector instanceof e_2) {
            return (e_2) collector;
        }
        return new Forwarding(collector);
    }

    /** An e_2 over a collector from kotlinx. */
    final class Forwarding implements e_2 {
        public final FlowCollector<Object> delegate;

        Forwarding(FlowCollector<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object emit(Object value, Continuation<? super Unit> continuation) {
            return delegate.emit(value, continuation);
        }
    }
}
