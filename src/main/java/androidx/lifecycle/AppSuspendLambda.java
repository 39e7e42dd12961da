package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stands for the bodies of {@code LifecycleCoroutineScope.launchWhenCreated/Started/Resumed}
 * (lifecycle 2.6.2): run {@code block} once the scope's lifecycle reaches created (kind 0),
 * started (1) or resumed (2). Launched as the coroutine body it is.
 */
public final class AppSuspendLambda implements Function2<Object, Object, Object> {
    public final LifecycleCoroutineScope scope;
    public final Function2 block;
    public final int kind;

    public AppSuspendLambda(LifecycleCoroutineScope scope, Function2 block, Continuation continuation, int kind) {
        this.scope = scope;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Lifecycle lifecycle = this.scope.getLifecycle$lifecycle_common();
        Continuation completion = (Continuation) continuation;
        switch (this.kind) {
            case 0:
                return PausingDispatcherKt.whenCreated(lifecycle, this.block, completion);
            case 1:
                return PausingDispatcherKt.whenStarted(lifecycle, this.block, completion);
            default:
                return PausingDispatcherKt.whenResumed(lifecycle, this.block, completion);
        }
    }
}
