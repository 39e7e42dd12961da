/*
 * Each dispatch wraps the incoming event and the stored callback in a BoundEvent, then registers
 * that one object with both the event and the shared dispatcher, so both hold the same binding.
 */
package app.ui;

import binding.BoundEvent;

import callbacks.Callback;

import events.Dispatcher;
import events.Event;

import handlers.Handler2;

public final class BindingHandler extends Handler2 {
    @Override
	public final void dispatch(Event event) {
		BoundEvent bindingEvent = new BoundEvent(2, event, callback);
		event.register(bindingEvent);
		dispatcher.register(bindingEvent);
	}
public final Callback callback;

    public final Dispatcher dispatcher;

    public BindingHandler(Dispatcher dispatcher, Callback callback) {
        super(0);
        this.dispatcher = dispatcher;
        this.callback = callback;
    }
}
