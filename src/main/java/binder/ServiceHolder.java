package binder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Play Core's connection to the Play Store service (one per library). It exists only where the
 * Play Store app is installed; its handler runs the posted requests.
 */
public final class ServiceHolder {
    private final Handler handler;

    private ServiceHolder(String name) {
        HandlerThread thread = new HandlerThread(name, 10);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** The connection, or null where the Play Store app is not installed. */
    public static ServiceHolder forPlayStore(Context context, String name) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new ServiceHolder(name);
    }

    public Handler getHandler() {
        return handler;
    }

    /** getHandler() under the review library's shrunk name. */
    public Handler a() {
        return handler;
    }
}
