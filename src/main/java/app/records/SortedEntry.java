package app.records;

/**
 * An element sorted by its key (FileKeyComparator kinds 3 and 4 compare two of them by sortKey).
 */
public final class SortedEntry {
    public final Comparable sortKey;

    public SortedEntry(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
