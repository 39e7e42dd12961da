package functions;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin.jvm.functions.Function1 for callers that name it Consumer1. */
public interface Consumer1 extends Function1<Object, Object> {
}
