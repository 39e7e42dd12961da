/*
 * Binder handed back to components that bind to the server service, exposing that same
 * ServerService through the field and getService.
 */
package app.filetransfer.net;

import android.os.Binder;

import com.telrilio.filetransfer.service.ServerService;

public final class ServerServiceBinder extends Binder {
    public final ServerService service;

    public ServerServiceBinder(ServerService service) {
        this.service = service;
    }

    public final ServerService getService() {
        return this.service;
    }
}
