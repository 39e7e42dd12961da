package bundles;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import kotlin.TuplesKt;

/**
 * Stands for core-ktx 1.9's {@code bundleOf(key to value)} as the screens build their analytics
 * events, under the several names the decompiled files give it; the four-argument forms first
 * check the onViewCreated view they are given (Intrinsics.checkNotNullParameter).
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** bundleOf(key to value) */
    public static Bundle create(String key, Object value) {
        return BundleKt.bundleOf(TuplesKt.to(key, value));
    }

    /** checkNotNullParameter(view, name); bundleOf(key to value) */
    public static Bundle create(Object view, String name, String key, Object value) {
        if (view == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return create(key, value);
    }

    public static Bundle bundleOf(String key, Object value) {
        return create(key, value);
    }

    public static Bundle createForView(Object view, String name, String key, Object value) {
        return create(view, name, key, value);
    }

    public static Bundle createChecked(Object view, String name, String key, Object value) {
        return create(view, name, key, value);
    }

    public static Bundle checkedBundleOf(Object view, String name, String key, Object value) {
        return create(view, name, key, value);
    }

    public static Bundle createBundle(Object view, String name, String key, Object value) {
        return create(view, name, key, value);
    }

    /** A merged string helper: the three parts joined. */
    public static String format(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
}
