package ej;

/**
 * Stands for kotlin.Unit under its shrunk name: the one value a body returns when it has nothing
 * to return. a is the instance.
 */
public final class x_2 {
    public static final x_2 a = new x_2();

    private x_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
