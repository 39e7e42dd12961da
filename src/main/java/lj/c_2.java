package lj;

import jj.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stands for kotlin's ContinuationImpl (the state holder of a suspend function) under its shrunk
 * name: n(result) is invokeSuspend.
 */
public abstract class c_2 extends ContinuationImpl implements d_2<Object> {
    public c_2(Continuation completion) {
        super(d_2.of(completion));
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(d_2.of(completion), context);
    }

    public abstract Object n(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return n(result);
    }
}
