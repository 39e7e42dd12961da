package androidx.lifecycle;

/**
 * Stands for AndroidX {@code SavedStateHandle} (lifecycle 2.6.2): a thin holder of the real
 * handle.
 */
public final class a1_2 {
    public final SavedStateHandle handle;

    public a1_2(SavedStateHandle handle) {
        this.handle = handle;
    }
}
