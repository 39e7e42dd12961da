package app.ui.folders;

import com.google.android.gms.internal.ads.n10;

import recycler.BaseViewHolder;

/**
 * A row of the file manager's folder list (vertical_folder_row_layout).
 */
public final class FolderViewHolder extends BaseViewHolder {
    public final n10 binding;

    public FolderViewHolder(n10 binding) {
        super(binding.D);
        this.binding = binding;
    }
}
