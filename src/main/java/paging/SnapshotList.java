/*
 * Presents a list as a PagedSnapshot, answering size and item lookups from the wrapped list.
 */
package paging;

import java.util.List;

/** A PagedSnapshot over a plain list. */
public final class SnapshotList implements PagedSnapshot {
    private final List<?> items;

    public SnapshotList(List<?> items) {
        this.items = items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Out-of-range indexes fail as the list does.
        return items.get(index);
    }
}
