/*
 * Fetches one app's user properties from the connected remote AppService and hands them to a
 * callback as a Bundle. run reads the service from the ServiceRequester, converts each returned
 * property into a typed bundle entry and marks the service as used. A finally block then passes
 * the bundle to the app's ResultHolder for delivery. A missing connection or a remote failure is
 * logged as an error rather than thrown.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class UserPropertiesFetcher implements Runnable {
    
    public final boolean                      includeInternal;
    public final String                       packageName;
    public final String                       eventName;
    public final AppRequest                   appInfo;
    public final com.google.android.gms.internal.measurement.l0_2 callback;
    public final ServiceRequester             serviceRequester;
    
    public UserPropertiesFetcher(ServiceRequester serviceRequester,
                          String packageName, String eventName, AppRequest appInfo,
                          boolean includeInternal, com.google.android.gms.internal.measurement.l0_2 callback) {
        this.packageName = packageName;
        this.eventName = eventName;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.serviceRequester = serviceRequester;
    }
    
    @Override
    public final void run() {
        // The callback always gets a bundle; it stays empty unless all properties were read.
        Bundle bundle = new Bundle();
        try {
            ServiceRequester svc = this.serviceRequester;
            AppService service = svc.remoteService;
            String packageName = this.packageName;
            String eventName = this.eventName;
            // With no connected service only an error is logged, and the empty bundle is still
            // delivered.
            if (service == null) {
                ClickListener logger = ((AppContext) svc.app).log;
                AppContext.requireInitialized(logger);
                logger.error.logArgs(packageName, eventName, "Failed to get user properties; not connected to service");
            } else {
                List<SetPropertyParams> properties = service.fetchUserProperties(
                    packageName, eventName, includeInternal, appInfo);
                Bundle values = new Bundle();
                // A null list yields an empty bundle, but this still counts as a successful call.
                if (properties != null) {
                    for (SetPropertyParams property : properties) {
                        String key = property.name;
                        String value = property.stringValue;
                        // Each property adds at most one entry, preferring string, then long, then
                        // double: a property with longValue 5 and doubleValue 2.0 becomes the long
                        // 5, and one with none of the three is skipped. A repeated name keeps the
                        // last value put.
                        if (value != null) {
                            values.putString(key, value);
                        } else {
                            Long aLong = property.longValue;
                            if (aLong != null) {
                                values.putLong(key, aLong.longValue());
                            } else {
                                Double dValue = property.doubleValue;
                                if (dValue != null) {
                                    values.putDouble(key, dValue.doubleValue());
                                }
                            }
                        }
                    }
                }
                bundle = values;
                // The requester is told the service was used only on this success path, not after
                // a remote error or a missing connection.
                svc.onServiceUsed();
            }
        } catch (RemoteException re) {
            ServiceRequester svc = this.serviceRequester;
            ClickListener logger = ((AppContext) svc.app).log;
            AppContext.requireInitialized(logger);
            String packageName = this.packageName;
            logger.error.logArgs(packageName, re, "Failed to get user properties; remote exception");
        } finally {
            ServiceRequester svc = this.serviceRequester;
            AppContext app = (AppContext) svc.app;
            ResultHolder holder = app.resultHolder;
            AppContext.requireNonNull(holder);
            com.google.android.gms.internal.measurement.l0_2 callback = this.callback;
            // Being in finally, delivery happens after the error logging above and also while an
            // unchecked exception is propagating.
            holder.sendBundle(callback, bundle);
        }
    }
    
}
