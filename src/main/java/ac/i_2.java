package ac;

import binder.ServiceHolder;
import ja.h_2;

/**
 * The review service connection's posted request: runs the wrapped call.
 */
public final class i_2 implements Runnable {
    private final Runnable request;

    public i_2(ServiceHolder connection, h_2 source, h_2 failSource, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
