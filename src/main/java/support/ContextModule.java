package support;

import android.content.Context;

/**
 * The app-update component's context module: the context the update manager is built with.
 */
public final class ContextModule {
    public final Context context;
    public final boolean flag;

    public ContextModule(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }
}
