package paging;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HistoryAdapter;

/**
 * An R8 group of adapter observers; kind 0 is the paging adapter's: the first
 * inserted rows allow state restoration, then it stops listening.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final HistoryAdapter adapter;

    public AdapterObserver(int kind, HistoryAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        HistoryAdapter.startIfReady(adapter);
        adapter.recyclerAdapter.unregisterObserver(this);
    }
}
