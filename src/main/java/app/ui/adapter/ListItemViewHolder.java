/*
 * Wraps an AppItemBinding whose root is a ConstraintLayout as a list row, keeping only the binding
 * and no adapter.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.AppItemBinding;

import recycler.BaseViewHolder;

public final class ListItemViewHolder extends BaseViewHolder {
    public final AppItemBinding binding;

    public ListItemViewHolder(AppItemBinding appItemBinding) {
        super((ConstraintLayout) appItemBinding.root);
        this.binding = appItemBinding;
    }
}
