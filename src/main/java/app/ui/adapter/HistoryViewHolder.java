/*
 * Holds the binding and owning adapter of one history row, and loads that row's thumbnail into the
 * placeholder image view for photos, music and videos. Photos and videos are handed to Glide by
 * file path with center cropping. Music is opened with MediaMetadataRetriever on the calling
 * thread so that embedded cover art can be shown.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;

import binding.ConnectedDataHeaderBinding;

import app.filemanager.model.HistoryFile;

import recycler.BaseViewHolder;

public final class HistoryViewHolder extends BaseViewHolder {
    public final HistoryAdapter adapter;
    public final ConnectedDataHeaderBinding binding;

    public HistoryViewHolder(HistoryAdapter adapter, ConnectedDataHeaderBinding connectedDataHeaderBinding) {
        super((ConstraintLayout) connectedDataHeaderBinding.root);
        this.adapter = adapter;
        this.binding = connectedDataHeaderBinding;
    }

    /**
     * Glide loads the image from filePath and shows the image icon until the result arrives.
     */
    public final void loadPhoto(HistoryFile file) {
        ShapeableImageView placeholder = (ShapeableImageView) this.binding.placeholder;
        ((RequestBuilder) ((RequestBuilder) Glide.with(placeholder).load(file.filePath)
                .placeholder(R.drawable.ic_baseline_image_24)).centerCrop()).into(placeholder);
    }

    /**
     * Reads metadata synchronously on whichever thread calls this, which during binding is the
     * thread onBindViewHolder runs on. A missing cover, or any exception while reading, falls back
     * to the music note icon.
     */
    public final void loadMusic(HistoryFile file) {
        Integer musicIcon = R.drawable.ic_baseline_music_note_24;
        ConnectedDataHeaderBinding binding = this.binding;
        String filePath = file.filePath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            byte[] embeddedPicture = retriever.getEmbeddedPicture();
            if (embeddedPicture != null) {
                // The cover bytes are decoded to a Bitmap here, so Glide only crops and displays
                // it.
                Bitmap bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                ShapeableImageView shapeableImageView = (ShapeableImageView) binding.placeholder;
                ((RequestBuilder) ((RequestBuilder) Glide.with(shapeableImageView).load(bitmap).centerCrop())
                        .placeholder(R.drawable.ic_baseline_music_note_24)).into(shapeableImageView);
            } else {
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) binding.placeholder;
                ((RequestBuilder) Glide.with(shapeableImageView2).load(musicIcon)
                        .placeholder(R.drawable.ic_baseline_music_note_24)).into(shapeableImageView2);
            }
        } catch (Exception e) {
            ShapeableImageView shapeableImageView3 = (ShapeableImageView) binding.placeholder;
            ((RequestBuilder) Glide.with(shapeableImageView3).load(musicIcon)
                    .placeholder(R.drawable.ic_baseline_music_note_24)).into(shapeableImageView3);
        } finally {
            // Release is attempted on every path, and its own exceptions are swallowed so that
            // they cannot replace the outcome of the branches above.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * With asBitmap, Glide decodes a single frame of the video file and shows it center-cropped as
     * the thumbnail.
     */
    public final void loadVideo(HistoryFile file) {
        ShapeableImageView placeholder = (ShapeableImageView) this.binding.placeholder;
        ((RequestBuilder) ((RequestBuilder) Glide.with(placeholder).asBitmap().load(file.filePath).centerCrop())
                .placeholder(R.drawable.ic_baseline_play_circle_filled_24)).into(placeholder);
    }
}
