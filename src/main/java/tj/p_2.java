package tj;

import kotlin.jvm.functions.Function2;

/**
 * Stands for kotlin.jvm.functions.Function2 under its shrunk name: g(a, b) and invoke(a, b) are the same
 * call.
 */
public interface p_2 extends Function2<Object, Object, Object>, ej.c_2<Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
