/*
 * Forwards each list-update event unchanged to an AdapterListUpdateCallback built over the given
 * adapter, which turns them into the adapter's notify calls. kind is stored but does not change
 * any forwarding.
 */
package callbacks;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An R8 lambda group; kind 13 is the list-update callback of a paging adapter
 * (AdapterListUpdateCallback), the only kind the app builds.
 */
public final class PagingLoader implements ListUpdateCallback {
    public final int kind;
    private final ListUpdateCallback target;

    /**
     * Each instance builds its own callback, so the adapter passed here is the one every event
     * notifies.
     */
    public PagingLoader(int kind, RecyclerView.Adapter adapter) {
        this.kind = kind;
        this.target = new AdapterListUpdateCallback(adapter);
    }

    @Override
    public void onInserted(int position, int count) {
        target.onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        target.onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        target.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // payload passes through unchanged, so partial rebinds reach the adapter.
        target.onChanged(position, count, payload);
    }
}
