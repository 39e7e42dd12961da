package diff;

import androidx.recyclerview.widget.DiffUtil;

import com.telrilio.filetransfer.model.ShareFile;

/**
 * The transfer list's diff callback (kind 0, ShareListAdapter): a row is the same file while its id
 * stays, and unchanged while the ShareFile (a data class) is equal.
 */
public final class ShareItemCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ShareItemCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((ShareFile) oldItem).getId().equals(((ShareFile) newItem).getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
