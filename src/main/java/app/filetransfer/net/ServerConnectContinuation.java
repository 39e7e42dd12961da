/*
 * Continuation whose resumption re-enters the static ServerService.receiveLoop with the owning
 * service and itself.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ServerService;

import lj.BaseContinuation;

public final class ServerConnectContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ServerService service;
    public ServerService serverService;
    public int savedInt;

    public ServerConnectContinuation(ServerService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only result and label are set on resumption; savedInt and serverService keep their
        // earlier values for the re-entered loop.
        return ServerService.receiveLoop(this.service, this);
    }
}
