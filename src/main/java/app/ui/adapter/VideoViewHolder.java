/*
 * Fills one video list row from a VideoInfo: file name, formatted size, a Glide thumbnail from the
 * path, an optional duration and the selection state, shown by an icon and the row background.
 */
package app.ui.adapter;

import app.filemanager.model.VideoInfo;
import app.util.AppUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrilio.filetransfer.R;

import recycler.BaseViewHolder;

import text.LongParser;
import text.Preconditions;
import databinding.VideoItemBinding;

public final class VideoViewHolder extends BaseViewHolder {

    public final VideoItemBinding binding;

    public VideoViewHolder(VideoItemBinding videoItemBinding) {
        super(videoItemBinding.root);
        this.binding = videoItemBinding;
    }

    public final void bind(VideoInfo videoInfo) {
        VideoItemBinding videoItemBinding = this.binding;
        TextView videoTitleText = videoItemBinding.titleText;
        ImageView videoSelectedImage = videoItemBinding.selectedImage;
        String name = videoInfo.file.getName();
        videoTitleText.setText(name);
        videoItemBinding.sizeText.setText(AppUtils.formatFileSize(videoInfo.size));
        View rootView = videoItemBinding.root;
        // The play icon serves as both placeholder and error image, so a path Glide cannot decode
        // still shows a video icon.
        Glide.with(rootView.getContext())
                .load(videoInfo.path)
                .placeholder(R.drawable.ic_baseline_play_circle_filled_24)
                .error(R.drawable.ic_baseline_play_circle_filled_24)
                .into(videoItemBinding.thumbnailImage);
        String duration = videoInfo.duration;
        TextView duration2 = videoItemBinding.durationText;
        // The duration view is visible only for a non-null, non-blank value; if parseLongOrNull
        // then gives null, the view stays visible but its text is set to null.
        duration2.setVisibility(duration != null && !Preconditions.isBlank(duration) ? View.VISIBLE : View.GONE);
        String formattedDuration = null;
        Long durationValue;
        if (duration != null && (durationValue = LongParser.parseLongOrNull(duration)) != null) {
            formattedDuration = AppUtils.formatDuration(durationValue);
        }
        duration2.setText(formattedDuration);
        // Both branches set the icon and the background, so a row that was bound to a selected
        // video does not keep the checked look.
        if (videoInfo.isSelected) {

            videoSelectedImage.setImageResource(R.drawable.ic_baseline_check_circle_24);

            rootView.setBackgroundResource(R.drawable.drawable_app_selected);
        } else {
            videoSelectedImage.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
            rootView.setBackgroundResource(R.drawable.drawable_app_unselected);
        }
    }
}
