/*
 * Wraps a DataRowBinding for one share-list row; its root view must be a ConstraintLayout, because
 * the constructor casts it to that type.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.DataRowBinding;
import recycler.BaseViewHolder;

public final class ShareViewHolder extends BaseViewHolder {

    public final DataRowBinding binding;

    public ShareViewHolder(DataRowBinding dataRowBinding) {
        super((ConstraintLayout) dataRowBinding.rootView);
        this.binding = dataRowBinding;
    }
}
