/*
 * Holds an inflated ConnectedDataHeaderBinding together with the ShareListAdapter that created it,
 * so code that binds the holder can reach both the header views and the adapter.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConnectedDataHeaderBinding;
import recycler.BaseViewHolder;

public final class ConstraintViewHolder extends BaseViewHolder {

    public final ShareListAdapter adapter;
    public final ConnectedDataHeaderBinding binding;

    public ConstraintViewHolder(ShareListAdapter shareListAdapter, ConnectedDataHeaderBinding connectedDataHeaderBinding) {
        // The binding's root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) connectedDataHeaderBinding.rootView);
        this.adapter = shareListAdapter;
        this.binding = connectedDataHeaderBinding;
    }
}
