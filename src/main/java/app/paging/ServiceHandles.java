/*
 * Holds three related references together, set once in the constructor and never changed: a
 * load-states source, a paging receiver and a completable-deferred holder.
 */
package app.paging;

import coroutines.CompletableDeferredHolder;

public final class ServiceHandles {
    public final LoadStatesSource dispatcher;
    public final PagingReceiver service;
    public final CompletableDeferredHolder tracker;

    public ServiceHandles(LoadStatesSource loadStatesSource, PagingReceiver pagingReceiver, CompletableDeferredHolder completableDeferredHolder) {
        this.dispatcher = loadStatesSource;
        this.service = pagingReceiver;
        this.tracker = completableDeferredHolder;
    }
}
