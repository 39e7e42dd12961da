/*
 * Binds one image tile of a FileListAdapter grid. Glide loads the picture from its path, the check
 * icon and overlay follow the item's selection flag, and click and long-click listeners are
 * attached to the tile container.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrilio.filetransfer.R;

import app.media.ui.FileListAdapter;

import app.filemanager.model.ImageInfo;

import app.paging.EditProfileBinding;

import recycler.BaseViewHolder;

public final class ImageViewHolder extends BaseViewHolder {
    public final FileListAdapter adapter;
    public final EditProfileBinding binding;

    public ImageViewHolder(FileListAdapter fileListAdapter, EditProfileBinding editProfileBinding) {
        // The binding root is the ConstraintLayout that becomes this holder's item view.
        super((ConstraintLayout) editProfileBinding.root);
        this.adapter = fileListAdapter;
        this.binding = editProfileBinding;
    }

    /**
     * Both selection branches set the icon, the overlay background and the overlay visibility, so
     * a recycled holder never keeps the previous item's look.
     */
    public final void bindImage(ImageInfo imageInfo) {
        EditProfileBinding editProfileBinding = this.binding;
        ImageView imageView = (ImageView) editProfileBinding.image;
        ConstraintLayout container = (ConstraintLayout) editProfileBinding.container;
        ImageView imageView2 = (ImageView) editProfileBinding.checkIcon;
        ImageView imageView3 = (ImageView) editProfileBinding.selectionOverlay;
        // The selected-state drawable also serves as the loading placeholder, and a generic image
        // icon shows when the path fails to load. The result is center-cropped.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext()).load(imageInfo.path).placeholder(R.drawable.drawable_app_selected)).error(R.drawable.baseline_image_24)).centerCrop();
        request.into((ImageView) editProfileBinding.image);
        if (imageInfo.isSelected) {
            imageView2.setImageResource(R.drawable.ic_baseline_check_circle_24);
            imageView3.setBackgroundResource(R.drawable.drawable_app_selected);
            imageView3.setVisibility(View.VISIBLE);
        } else {
            imageView2.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
            imageView3.setBackgroundResource(R.drawable.drawable_app_unselected);
            imageView3.setVisibility(View.GONE);
        }
        // The listeners are created anew on every bind, so each one captures the current item
        // together with this holder and its adapter.
        container.setOnClickListener(new FileItemClickListener(imageInfo, adapter, this, 1));
        container.setOnLongClickListener(new LongClickOpener(1, this, imageInfo));
    }
}
