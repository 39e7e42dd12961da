/*
 * Produces, for one owner and package, a value chosen by kind. Kind 0 wraps a new kind-1 callable
 * for the same owner and package, and kind 1 builds a map of platform and app details from the
 * measurement store. Every other kind builds a named "internal.remoteConfig" object whose
 * "getValue" entry is tied to a MultiHolder for the same package.
 */
package measurement;

import com.google.android.gms.internal.measurement.y5_2;

import app.multi.MultiHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    
    public final int      kind;
    public final AppOwner owner;
    public final String   packageName;
    
    public ConfigCallable(AppOwner owner, String packageName, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.packageName = packageName;
    }
    
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                AppOwner owner = this.owner;
                return new com.google.android.gms.internal.measurement.o4_2(new ConfigCallable(owner, packageName, 1));
            case 1:
                return config();
            default:
                return prefetcher();
        }
    }
    
    private Object config() {
        MeasurementStore db = owner.service.store;
        // The store must be initialized before getApp is called on it.
        ServiceContext.ensureInitialized(db);
        String packageName = this.packageName;
        AppRecord pkg = db.getApp(packageName);
        Map<Object, Object> map = new HashMap<>();
            map.put("platform", "android");
            map.put("package_name", packageName);
        AppContext app = (AppContext) owner.app;
            app.config.getGmpVersion();
            map.put("gmp_version", 130000L);
        // Without a stored app record the map holds only platform, package_name and gmp_version;
        // with one, app_version is added only when non-null, while app_version_int and
        // dynamite_version are always added.
        if (pkg != null) {
            String appVersion = pkg.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", pkg.getAppVersionInt());
            map.put("dynamite_version", pkg.getDynamiteVersion());
        }
        return map;
    }
    
    private Object prefetcher() {
        AppOwner owner = this.owner;
        String packageName = this.packageName;
        MultiHolder callback = new MultiHolder(19, owner, packageName, false);
        y5_2 prefetcher = new y5_2("internal.remoteConfig", 0);
        prefetcher.E.put("getValue", new com.google.android.gms.internal.measurement.o4_2(prefetcher, callback));
        return prefetcher;
    }
    
}
