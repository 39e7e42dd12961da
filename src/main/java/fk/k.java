package fk;

import coroutines.CoroutineBuilders;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Stands for kotlinx.coroutines' BuildersKt under its shrunk name; n is launch$default. */
public final class k {
    private k() {
    }

    public static q1_2 n(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2 block, int mask) {
        return new q1_2(CoroutineBuilders.launch(scope, context, start, block, mask));
    }
}
