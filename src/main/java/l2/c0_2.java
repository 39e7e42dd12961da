package l2;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Stands for koin-android's AndroidKoinScopeExtKt under its shrunk name; V(component) is
 * getKoinScope(component), the scope an activity, fragment or service resolves from.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static cn.a_2 V(ComponentCallbacks component) {
        return new cn.a_2(AndroidKoinScopeExtKt.getKoinScope(component));
    }
}
