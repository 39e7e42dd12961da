package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the track row (music_row_layout) and the video row (video_row_layout): art,
 * title, size, duration, tick, and the row (container) that takes the taps. The video holder reads
 * the same views under its own names (thumbnailImage, titleText, sizeText, durationText,
 * selectedImage).
 */
public final class VideoItemBinding {

    public final View root;

    public final View rootView;

    public final ConstraintLayout rootLayout;

    public final View container;

    public final ShapeableImageView albumArt;

    public final TextView title;

    public final TextView fileSize;

    public final TextView duration;

    public final ImageView selectorImg;

    public final ShapeableImageView thumbnailImage;

    public final TextView titleText;

    public final TextView sizeText;

    public final TextView durationText;

    public final ImageView selectedImage;

    /**
     * music_row_layout.
     */
    public VideoItemBinding(ConstraintLayout root, ShapeableImageView albumArt, TextView duration, TextView fileSize, ConstraintLayout container, ImageView selectorImg, TextView title) {
        this.root = root;
        this.rootView = root;
        this.rootLayout = root;
        this.container = container;
        this.albumArt = albumArt;
        this.title = title;
        this.fileSize = fileSize;
        this.duration = duration;
        this.selectorImg = selectorImg;
        this.thumbnailImage = albumArt;
        this.titleText = title;
        this.sizeText = fileSize;
        this.durationText = duration;
        this.selectedImage = selectorImg;
    }

    /**
     * video_row_layout.
     */
    public VideoItemBinding(ConstraintLayout root, ShapeableImageView albumArt, TextView fileSize, ConstraintLayout container, ImageView selectorImg, TextView title, TextView duration) {
        this(root, albumArt, duration, fileSize, container, selectorImg, title);
    }
}
