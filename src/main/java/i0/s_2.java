package i0;

import android.os.Bundle;

/**
 * Shrunk static holder (several libraries' statics merged under one name): d and e are the
 * one-entry {@code bundleOf(key to value)} the screens build their analytics events from; d also
 * checks the onViewCreated view it is given.
 */
public final class s_2 {

    private s_2() {
    }

    /** Intrinsics.checkNotNullParameter(view, name); bundleOf(key to value) */
    public static Bundle d(Object view, String name, String key, String value) {
        if (view == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return e(key, value);
    }

    /** bundleOf(key to value) */
    public static Bundle e(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
