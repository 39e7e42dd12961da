package androidx.datastore.preferences.protobuf;

import androidx.fragment.app.Fragment;

/**
 * Shrunk static holder (several libraries' statics merged under one name, misplaced here): the
 * two pieces the app calls.
 */
public final class e_2 {
    private e_2() {
    }

    /** prefix + value, as Kotlin string templates compile. */
    public static String o(String prefix, Object value) {
        return prefix + value;
    }

    /** Whether the fragment is there and added to its activity. */
    public static boolean z(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }
}
