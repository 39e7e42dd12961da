package di;

import android.content.ComponentCallbacks;

/**
 * Stands for koin-android's getKoinScope for callers that name it Injection: scopeOf and getScope
 * both give the Koin scope of an activity, fragment or service.
 */
public final class Injection {
    private Injection() {
    }

    public static cn.a_2 scopeOf(ComponentCallbacks component) {
        return l2.c0_2.V(component);
    }

    public static cn.a_2 getScope(ComponentCallbacks component) {
        return l2.c0_2.V(component);
    }
}
