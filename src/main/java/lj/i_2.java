package lj;

import fk.z_2;
import jj.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stands for kotlin's SuspendLambda (the class of a suspend lambda) under its shrunk names:
 * n(result) is invokeSuspend, l(value, completion) is create. A body also implements tj.p_2 (g)
 * or tj.q_2 (e), which kotlinx calls as invoke; receivers and continuations from kotlinx are
 * handed to the body as z_2 / ik.e_2 / d_2, the types it casts to.
 */
public abstract class i_2 extends SuspendLambda implements d_2<Object> {
    public i_2(int arity, Continuation completion) {
        super(arity, d_2.of(completion));
    }

    public abstract Object n(Object result);

    public d_2 l(Object value, d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return n(result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return l(receiver(value), d_2.of(completion));
    }

    /** Function2.invoke for bodies that implement tj.p_2. */
    public Object invoke(Object first, Object second) {
        return ((tj.p_2) this).g(receiver(first), d_2.of((Continuation) second));
    }

    /** Function3.invoke for bodies that implement tj.q_2. */
    public Object invoke(Object first, Object second, Object third) {
        return ((tj.q_2) this).e(receiver(first), second, d_2.of((Continuation) third));
    }

    static Object receiver(Object value) {
        if (value instanceof CoroutineScope) {
            return z_2.of((CoroutineScope) value);
        }
        if (value instanceof FlowCollector) {
            return ik.e_2.of((FlowCollector) value);
        }
        return value;
    }
}
