package diff;

/**
 * An R8-merged diff callback group in the first commit; kind 1 compares history rows
 * (HistoryAdapter's pager). The history pager applies its page events directly, so this kind is
 * a tag only.
 */
public final class ItemDiffCallback {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }
}
