/*
 * Holds one folder row's view binding and its adapter; the binding's root layout becomes the
 * holder's item view.
 */
package app.filechooser;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.b11;

import recycler.BaseViewHolder;

public final class FolderViewHolder extends BaseViewHolder {
    public final b11 binding;
    public final FolderAdapter owner;

    public FolderViewHolder(FolderAdapter adapter, b11 binding) {
        super((ConstraintLayout) binding.a);
        this.owner = adapter;
        this.binding = binding;
    }
}
