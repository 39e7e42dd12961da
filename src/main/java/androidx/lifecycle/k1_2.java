package androidx.lifecycle;

/**
 * Stands for AndroidX {@code ViewModel} (lifecycle 2.6.2); {@code b} = onCleared.
 */
public abstract class k1_2 extends ViewModel {
    @Override
    protected void onCleared() {
        super.onCleared();
        b();
    }

    /** onCleared */
    public void b() {
    }
}
