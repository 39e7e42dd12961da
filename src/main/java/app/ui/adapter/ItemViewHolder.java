/*
 * Wraps a VideoItemBinding so a recycled row keeps direct references to its inflated views.
 */
package app.ui.adapter;

import recycler.BaseViewHolder;
import databinding.VideoItemBinding;

public final class ItemViewHolder extends BaseViewHolder {

    public final VideoItemBinding binding;

    public ItemViewHolder(VideoItemBinding videoItemBinding) {
        super(videoItemBinding.rootView);
        this.binding = videoItemBinding;
    }
}
