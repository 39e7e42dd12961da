package paging;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import app.ui.adapter.HistoryAdapter;

import functions.Consumer1;

/**
 * The paging adapter's load-state listener: once a refresh has finished (after the first state,
 * which is skipped), state restoration is allowed.
 */
public final class PagingListenerImpl implements Consumer1 {
    public final HistoryAdapter adapter;
    private boolean ignoreNextEvent = true;

    public PagingListenerImpl(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object value) {
        CombinedLoadStates states = (CombinedLoadStates) value;
        if (ignoreNextEvent) {
            ignoreNextEvent = false;
        } else if (states.getSource().getRefresh() instanceof LoadState.NotLoading) {
            HistoryAdapter.startIfReady(adapter);
        }
        return kotlin.Unit.INSTANCE;
    }
}
