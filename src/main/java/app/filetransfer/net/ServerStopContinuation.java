/*
 * Continuation whose resumption re-enters ServerService.readFileList on the owning service,
 * passing itself so the read can continue.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ServerService;

import lj.BaseContinuation;

public final class ServerStopContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ServerService service;
    public ServerService serverService;

    public ServerStopContinuation(ServerService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only result and label change before re-entry; the call's return value is handed straight
        // back.
        return this.service.readFileList(this);
    }
}
