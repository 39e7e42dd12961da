package tj;

import kotlin.jvm.functions.Function3;

/**
 * Stands for kotlin.jvm.functions.Function3 under its shrunk name: e(a, b, c) and invoke(a, b, c)
 * are the same call.
 */
public interface q_2 extends Function3<Object, Object, Object, Object>, ej.c_2<Object> {
    Object e(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return e(first, second, third);
    }
}
