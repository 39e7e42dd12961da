/*
 * Coroutine exception handler for server-side connection work, registered under whatever context
 * key the caller passes in. Branch 0 reports a Bluetooth connection failure to analytics with the
 * version, manufacturer (empty when null) and SDK level. Any other branch records the exception
 * with the crash reporter. Both print the stack trace and write an empty log entry.
 */
package app.filetransfer.net;

import android.os.Build;
import android.os.Bundle;

import fk.CoroutineExceptionHandler;

import bundles.BundleFactory;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import logging.Logger2;

import crash.CrashReporter;

import analytics.Analytics;

public final class ServerConnectFailureHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * 0 selects analytics reporting and any other value selects crash reporting; no branch does
     * both.
     */
    public final int branch;
    public ServerConnectFailureHandler(CoroutineContext.Key key, int branch) {
        super(key);
        this.branch=branch;
    }

    @Override
    public void handleException(Throwable exception){
        switch (branch){
            case 0:
                Bundle params = BundleFactory.create("v", "2.2.4");
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }
                params.putString("device", manufacturer);
                params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                Analytics.getInstance().logEvent("Server Bluetooth connection failed", params);
                exception.printStackTrace();
                Logger2.log(new Object[0]);
                break;

            default:
                CrashReporter.getInstance().recordException(exception);
                exception.printStackTrace();
                Logger2.log(new Object[0]);
                break;
        }
    }
}
