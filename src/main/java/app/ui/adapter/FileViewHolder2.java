package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.AppItemBinding;
import recycler.BaseViewHolder;

/**
 * Header row of the photo grid (image_header_row_layout): a date or folder name and the tick that
 * selects its images.
 */
public final class FileViewHolder2 extends BaseViewHolder {

    public final AppItemBinding binding;

    public FileViewHolder2(AppItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
