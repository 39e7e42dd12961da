/*
 * Holds one list row built from an AppItemBinding whose root is a CardView. It keeps that binding
 * and the owning MultiTypeAdapter for the code that fills the row.
 */
package app.ui.adapter;

import androidx.cardview.widget.CardView;

import binding.AppItemBinding;

import recycler.BaseViewHolder;

public final class AppViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final AppItemBinding binding;

    public AppViewHolder(MultiTypeAdapter multiTypeAdapter, AppItemBinding appItemBinding) {
        super((CardView) appItemBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = appItemBinding;
    }
}
