/*
 * Continuation whose resumption re-enters the static ServerService.sendMoreFiles for the owning
 * service, with false as its flag and itself as the continuation.
 */
package app.filetransfer.net;

import com.telrilio.filetransfer.service.ServerService;

import lj.BaseContinuation;

import java.util.LinkedHashMap;

public final class ServerStartContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public LinkedHashMap map;
    public final ServerService service;
    public ServerService serverService;

    public ServerStartContinuation(ServerService service, BaseContinuation continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // map and serverService are not touched here; the callee's return value goes back
        // unchanged to the resumer.
        return ServerService.sendMoreFiles(this.service, false, this);
    }
}
