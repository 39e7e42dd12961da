package holders;

import android.widget.LinearLayout;

import app.binding.LanguageSelectionBinding;
import recycler.BaseViewHolder;

/**
 * Row of the folder path indicator; the row view is the binding's root.
 */
public final class FolderIndicatorHolder extends BaseViewHolder {

    public final LanguageSelectionBinding binding;

    public FolderIndicatorHolder(LanguageSelectionBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
