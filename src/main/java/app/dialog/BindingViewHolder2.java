/*
 * Wraps a LanguageSelectionBinding as a list view holder, handing its root, cast to
 * ConstraintLayout, to BaseViewHolder and keeping the binding.
 */
package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LanguageSelectionBinding;
import recycler.BaseViewHolder;

public final class BindingViewHolder2 extends BaseViewHolder {
	public final LanguageSelectionBinding binding;

	public BindingViewHolder2(LanguageSelectionBinding binding) {
		super((ConstraintLayout) binding.root);
		this.binding = binding;
	}
}
