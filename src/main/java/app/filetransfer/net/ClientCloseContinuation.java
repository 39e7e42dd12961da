/*
 * Continuation whose resumption re-enters ClientService.sendFileList, passing null, false and
 * itself so the call picks up with the stored result.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ClientService;

import lj.BaseContinuation;

import java.util.LinkedHashMap;

public final class ClientCloseContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public LinkedHashMap map;
    public final ClientService service;
    public ClientService clientService;

    public ClientCloseContinuation(ClientService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only result and label are set here; map and clientService are left untouched for the
        // re-entered call.
        return this.service.sendFileList(null, false, this);
    }
}
