/*
 * Keeps a file-save-info row binding and its MultiTypeAdapter together, handing the binding's root
 * to the base holder as the item view.
 */
package app.ui.adapter;

import app.databinding.FileSaveInfoBinding;

import recycler.BaseViewHolder;

public final class LinearItemHolder extends BaseViewHolder {
   public final FileSaveInfoBinding binding;
   public final MultiTypeAdapter adapter;

   public LinearItemHolder(MultiTypeAdapter adapter, FileSaveInfoBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
