package app.records;

/**
 * An element sorted by its key (FileKeyComparator kinds 3 and 4 compare two of them by sortKey).
 */
public final class SortedRecord {
    public final Comparable sortKey;

    public SortedRecord(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
