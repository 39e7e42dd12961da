package tj;

/**
 * Stands for kotlin.jvm.functions.Function1 under its shrunk name: b(value) and invoke(value) are
 * the same call.
 */
public interface l_2 extends functions.Consumer1, ej.c_2<Object> {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
