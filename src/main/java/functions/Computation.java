package functions;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin.jvm.functions.Function0 for callers that name it Computation. */
public interface Computation extends Function0<Object> {
}
