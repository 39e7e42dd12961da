/*
 * Bundles the header binding with a view holder whose item view is the binding's root
 * ConstraintLayout.
 */
package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConnectedDataHeaderBinding;

import recycler.BaseViewHolder;

/**
 * The binding is kept public so that bind code can reach the header's child views without looking
 * them up again.
 */
public final class BindingViewHolder extends BaseViewHolder {
    public final ConnectedDataHeaderBinding binding;

    public BindingViewHolder(ConnectedDataHeaderBinding connectedDataHeaderBinding) {
        super((ConstraintLayout) connectedDataHeaderBinding.root);
        this.binding = connectedDataHeaderBinding;
    }
}
