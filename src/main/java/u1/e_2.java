package u1;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stands for AndroidX {@code CreationExtras} (lifecycle 2.6.2) as {@code b()} hands them out: a
 * thin holder of the real extras.
 */
public final class e_2 {
    public final CreationExtras a;

    public e_2(CreationExtras extras) {
        this.a = extras;
    }
}
