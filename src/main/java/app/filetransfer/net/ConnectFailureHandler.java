/*
 * Coroutine exception handler for connection work in either the Bluetooth client service or the
 * network client service. The constructor that is used records which service the handler wraps in
 * branch, and handleException switches on that value. The Bluetooth path logs analytics events,
 * refreshes a visible search screen, resets the service's running flag and retry count, and
 * cancels its connect job. The other path leaves recovery to ClientService.handleFailure and
 * records the exception with the crash reporter.
 */
package app.filetransfer.net;

import android.app.Service;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telrilio.filetransfer.service.BluetoothClientService;
import com.telrilio.filetransfer.service.ClientService;
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment;

import coroutines.CoroutineBuilders;
import fk.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import fk.CoroutineKeys;

import bundles.BundleFactory;

import kotlin.coroutines.AbstractCoroutineContextElement;

import logging.Logger2;

import app.filechooser.SearchDeviceUpdateJob;

import coroutines.Dispatchers;

import crash.CrashReporter;

import analytics.Analytics;

public final class ConnectFailureHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final Service service;
    /**
     * 0 when built for a BluetoothClientService, 1 for a ClientService; the casts in
     * handleException rely on this pairing.
     */
    public final int branch;

    public ConnectFailureHandler(BluetoothClientService serv) {
        super(CoroutineKeys.INSTANCE);
        branch=0;
        service=serv;
    }

    public ConnectFailureHandler(ClientService serv) {
        super(CoroutineKeys.INSTANCE);
        branch=1;
        service=serv;
    }

    @Override
    public void handleException(Throwable exception) {
        switch(branch){
            case 0:
                // Each analytics event carries the fixed version string, the manufacturer (empty
                // when null) and the SDK level as text.
                Bundle params = BundleFactory.create("v", "2.2.4");
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }
                params.putString("device", manufacturer);
                params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                Analytics.getInstance().logEvent("Client Bluetooth connection failed", params);
                // The second event and the UI update happen only while a search screen is visible;
                // otherwise only the service state is reset.
                final SearchDeviceFragment fragment = SearchDeviceFragment.visibleInstance;
                if (fragment != null) {
                    Bundle params2 = BundleFactory.create("v", "2.2.4");
                    String manufacturer2 = Build.MANUFACTURER;
                    if (manufacturer2 == null) {
                        manufacturer2 = "";
                    }
                    params2.putString("device", manufacturer2);
                    params2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    Analytics.getInstance().logEvent("on_btFailed", params2);
                    // The job runs in the fragment's lifecycle scope, so it is cancelled if the
                    // fragment is destroyed first.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    // The message is a toast and the dialog a fragment transaction: main thread.
                    CoroutineBuilders.launch(scope, Dispatchers.MAIN, null,
                            new SearchDeviceUpdateJob(fragment, null, 1), 2);
                }
                ((BluetoothClientService)service).running = false;
                ((BluetoothClientService)service).retryCount = 0;
                BluetoothClientService clientService = ((BluetoothClientService)service);
                // connectJob is cancelled without a null check, so it must already be set when
                // this handler runs.
                Job job = clientService.connectJob;
                job.cancel(null);
                exception.getMessage();
                Logger2.log(new Object[0]);
                break;

            case 1:
                // The ClientService path sends no analytics event; handleFailure reacts first,
                // then the exception goes to the crash reporter.
                Logger2.trace(new Object[0]);
                ((ClientService)service).handleFailure();
                CrashReporter.getInstance().recordException(exception);
                exception.printStackTrace();
                Logger2.log(new Object[0]);
                break;
        }
    }
}
