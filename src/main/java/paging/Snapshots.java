package paging;

/** Item lookup on a PagedSnapshot. */
public final class Snapshots {
    private Snapshots() {
    }

    public static Object getItem(PagedSnapshot snapshot, int index) {
        return snapshot.getItem(index);
    }
}
