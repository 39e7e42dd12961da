/*
 * Wraps one Play Core app-update manager, created from the given context, and hands that same
 * instance to an UpdateSession and a ListenerRegistry. The session and the install-state listeners
 * therefore act on one underlying manager. A listener must be unregistered with the same object
 * that was registered.
 */
package appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Play Core's AppUpdateManager as MainActivity reaches into it; hands on to the served
 * com.google.android.play.core.appupdate.AppUpdateManager.
 */
public final class AppUpdateManager {
    public final Context context;
    public final com.google.android.play.core.appupdate.AppUpdateManager manager;
    public final UpdateSession session;
    public final ListenerRegistry listenerRegistry;

    public AppUpdateManager(Context context) {
        this.context = context;
        // This is created before the session and the registry, which both receive this reference;
        // moving it later would pass them null.
        this.manager = AppUpdateManagerFactory.create(context);
        this.session = new UpdateSession(context, manager);
        this.listenerRegistry = new ListenerRegistry(manager);
    }

    /** The install-state listeners. */
    public static final class ListenerRegistry {
        private final com.google.android.play.core.appupdate.AppUpdateManager manager;

        ListenerRegistry(com.google.android.play.core.appupdate.AppUpdateManager manager) {
            this.manager = manager;
        }

        public void register(InstallStateUpdatedListener listener) {
            manager.registerListener(listener);
        }

        public void unregister(InstallStateUpdatedListener listener) {
            manager.unregisterListener(listener);
        }
    }
}
