package p1;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stands for AndroidX's fragment view lifecycle owner (fragment 1.6.2), as {@code s()} hands it
 * out: the real owner's lifecycle.
 */
public final class b1_2 implements LifecycleOwner {
    public final LifecycleOwner a;

    public b1_2(LifecycleOwner owner) {
        this.a = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.a.getLifecycle();
    }
}
