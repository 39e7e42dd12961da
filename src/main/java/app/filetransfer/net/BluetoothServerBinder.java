/*
 * Binder handed back to components that bind to the Bluetooth server service, exposing that same
 * service instance through the field and getService.
 */
package app.filetransfer.net;

import android.os.Binder;

import com.telrilio.filetransfer.service.BluetoothServerService;

public final class BluetoothServerBinder extends Binder {
    public final BluetoothServerService service;

    public BluetoothServerBinder(BluetoothServerService service) {
        this.service = service;
    }

    public final BluetoothServerService getService() {
        return this.service;
    }
}
