/*
 * Continuation whose resumption re-enters the static ClientService.receiveMoreFiles with the
 * owning service and itself.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ClientService;

import lj.BaseContinuation;

public final class ClientConnectContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ClientService service;
    public ClientService clientService;

    public ClientConnectContinuation(ClientService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only result and label change on resumption; clientService keeps its earlier value, and
        // the callee's return value is passed straight back.
        return ClientService.receiveMoreFiles(this.service, this);
    }
}
