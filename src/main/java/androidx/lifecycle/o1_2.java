package androidx.lifecycle;

/**
 * Stands for AndroidX {@code ViewModelStore} (lifecycle 2.6.2) as {@code d()} hands it out: a
 * thin holder of the real store.
 */
public final class o1_2 {
    public final ViewModelStore a;

    public o1_2(ViewModelStore store) {
        this.a = store;
    }
}
