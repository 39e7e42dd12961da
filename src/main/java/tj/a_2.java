package tj;

/**
 * Stands for kotlin.jvm.functions.Function0 under its shrunk name: a() and invoke() are the same
 * call.
 */
public interface a_2 extends functions.Computation, ej.c_2<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
