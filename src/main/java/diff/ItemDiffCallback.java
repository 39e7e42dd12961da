package diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * An R8-merged diff callback group; kind 1 compares history rows
 * (HistoryAdapter's pager). The history pager applies its page events directly, so this kind is
 * a tag only.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final int kind;

    // Kind 2: the chooser's lists (MediaListAdapter), compared element by element with equals.
    public java.util.List newList = java.util.Collections.emptyList();
    public java.util.List oldList = java.util.Collections.emptyList();

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    public ItemDiffCallback(java.util.List newList, java.util.List oldList) {
        this(2);
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return java.util.Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return java.util.Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }
}
