package androidx.lifecycle;

/**
 * Stands for AndroidX {@code Observer} (lifecycle 2.6.2); {@code b} = onChanged.
 */
public interface l0_2 extends Observer<Object> {
    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
