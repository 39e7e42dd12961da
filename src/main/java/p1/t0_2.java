package p1;

import androidx.fragment.app.FragmentManager;

/**
 * Stands for AndroidX {@code FragmentManager} (fragment 1.6.2) where the screens take it from
 * {@code m()}/{@code p()}: a thin holder of the real manager.
 */
public final class t0_2 {
    public final FragmentManager a;

    public t0_2(FragmentManager manager) {
        this.a = manager;
    }

    /** findFragmentByTag */
    public final androidx.fragment.app.Fragment F(String tag) {
        return this.a.findFragmentByTag(tag);
    }

    /** isStateSaved */
    public final boolean R() {
        return this.a.isStateSaved();
    }

    /** isLoggingEnabled */
    public static boolean M(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
