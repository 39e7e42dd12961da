/*
 * Supplies one AppUpdateManager lazily: the first call to managerProvider builds it from the
 * context module's context, and later calls return that same instance.
 */
package appupdate;

import java.util.function.Supplier;

import support.ContextModule;

/**
 * The app-update component: provides one AppUpdateManager for the context module.
 */
public final class UpdateComponent {
    public final Supplier<AppUpdateManager> managerProvider;

    public UpdateComponent(ContextModule contextModule) {
        AppUpdateManager[] manager = new AppUpdateManager[1];
        managerProvider = () -> {
            // Locking the one-slot array means concurrent first calls build only one manager.
            synchronized (manager) {
                if (manager[0] == null) {
                    manager[0] = new AppUpdateManager(contextModule.context);
                }
                return manager[0];
            }
        };
    }
}
