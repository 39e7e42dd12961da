/*
 * Binder handed back to components that bind to the Bluetooth client service, exposing that same
 * service instance through the field and getService.
 */
package app.filetransfer.net;

import android.os.Binder;

import com.telrilio.filetransfer.service.BluetoothClientService;

public final class BluetoothClientBinder extends Binder {
    public final BluetoothClientService service;

    public BluetoothClientBinder(BluetoothClientService service) {
        this.service = service;
    }

    public final BluetoothClientService getService() {
        return this.service;
    }
}
