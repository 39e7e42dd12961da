/*
 * Binder handed back to components that bind to the client service, exposing that same
 * ClientService through the field and getService.
 */
package app.filetransfer.net;

import android.os.Binder;

import com.telrilio.filetransfer.service.ClientService;

public final class ClientBinder extends Binder {
    public final ClientService service;

    public ClientBinder(ClientService service) {
        this.service = service;
    }

    public final ClientService getService() {
        return this.service;
    }
}
