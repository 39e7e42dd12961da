/*
 * Adapts a set of session and filter callbacks inherited from e_2 into a single entry point. Each
 * overridden callback builds one PagerClickListener holding the filter link, an EventKind that
 * names the callback, the connection and the callback's payload, then passes it to the abstract
 * dispatchEvent. Callbacks without a payload pass null, so a subclass only has to implement
 * dispatchEvent and switch on the kind.
 */
package app.session;

import com.bumptech.glide.e_2;

import net.FilterLink;

import events.PagerClickListener;

import transport.Connection;
import transport.EventKind;
import transport.IdleState;

import write.PendingWrite;

import signals.Signal;

/**
 * The forwarding methods are final, so a subclass cannot handle these callbacks except through
 * dispatchEvent.
 */
public abstract class SessionEventAdapter extends e_2 {
    // Every callback below is forwarded here as a single event object.
    public abstract void dispatchEvent(PagerClickListener event);

    @Override
    public final void B(FilterLink nextFilter, Connection connection, Object data) {
        // The received message object becomes the event payload unchanged.
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.MESSAGE_RECEIVED, connection, data));
    }

    @Override
    public final void C(FilterLink nextFilter, Connection connection, PendingWrite writeRequest) {
        // For sent messages and writes, the payload is the PendingWrite itself.
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.MESSAGE_SENT, connection, writeRequest));
    }

    @Override
    public final void J(FilterLink nextFilter, Connection connection) {
        // Close, creation, open and input-closed events carry a null payload, so dispatchEvent
        // must accept null there.
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.SESSION_CLOSED, connection, null));
    }

    @Override
    public final void K(FilterLink nextFilter, Connection connection) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.SESSION_CREATED, connection, null));
    }

    @Override
    public final void L(FilterLink nextFilter, Connection connection, IdleState status) {
        // The idle state travels as the payload, so a handler can tell which kind of idleness
        // fired.
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.SESSION_IDLE, connection, status));
    }

    @Override
    public final void M(FilterLink nextFilter, Connection connection) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.SESSION_OPENED, connection, null));
    }

    @Override
    public final void o(FilterLink nextFilter, Connection connection, Signal signal) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.EVENT, connection, signal));
    }

    @Override
    public final void p(FilterLink nextFilter, Connection connection, Throwable error) {
        // The caught Throwable is delivered as the payload rather than being rethrown.
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.EXCEPTION_CAUGHT, connection, error));
    }

    @Override
    public final void q(FilterLink nextFilter, Connection connection) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.CLOSE, connection, null));
    }

    @Override
    public final void r(FilterLink nextFilter, Connection connection, PendingWrite writeRequest) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.WRITE, connection, writeRequest));
    }

    @Override
    public final void v(FilterLink nextFilter, Connection connection) {
        dispatchEvent(new PagerClickListener(nextFilter, EventKind.INPUT_CLOSED, connection, null));
    }

    public SessionEventAdapter(int i) {
        // The int is passed unchanged to the superclass constructor.
        super(i);
    }
}
