/*
 * Continuation whose resumption re-enters the static ClientService.sendFiles for the owning
 * service, with false as its flag and itself as the continuation.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ClientService;

import lj.BaseContinuation;

public final class ClientStartContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ClientService service;
    public ClientService clientService;

    public ClientStartContinuation(ClientService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Whatever the callee returns goes back unchanged to whoever resumed this continuation.
        return ClientService.sendFiles(this.service, false, this);
    }
}
