/*
 * Opens or hands off a list item when its row is long-pressed, using one listener class for four
 * kinds of row. The constructor stores a kind code, a target (a view holder or an adapter) and the
 * row's item. onLongClick casts both according to the kind. For three kinds it takes a Context
 * from the holder's root view and passes a File built from the item's path to AppUtils.openFile.
 * For kind 2 it passes the music item to the adapter's host callback instead.
 */
package app.ui.adapter;

import app.util.AppUtils;
import app.filemanager.model.FileInfo;
import app.filemanager.model.ImageInfo;
import app.filemanager.model.MusicInfo;
import app.filemanager.model.VideoInfo;
import runtime.Intrinsics;
import android.content.Context;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import java.io.File;
import functions.Consumer1;

public final class LongClickOpener implements View.OnLongClickListener {
    /**
     * kind must agree with the concrete types of target and item expected in onLongClick: 0 means
     * a FileViewHolder and FileInfo, 1 an ImageViewHolder and ImageInfo, 2 a MediaListAdapter and
     * MusicInfo, and any other value a VideoViewHolder and VideoInfo. A mismatch is not detected
     * here; it surfaces as a ClassCastException on the first long press.
     */
    public LongClickOpener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        // Every branch returns true, so the long press is always reported as consumed.
        switch (this.kind) {
            case 0:
                FileViewHolder fileViewHolder = (FileViewHolder) this.target;
                FileInfo fileInfo = (FileInfo) this.item;
                Intrinsics.checkNotNullParameter("$holder", fileViewHolder);
                Intrinsics.checkNotNullParameter("$fileInfo", fileInfo);
                Context cardContext = ((MaterialCardView) fileViewHolder.binding.root).getContext();
                Intrinsics.checkNotNullExpressionValue("getContext(...)", cardContext);
                AppUtils.openFile(cardContext, new File(fileInfo.filePath));
                handled = true;
                break;
            case 1:
                ImageViewHolder imageViewHolder = (ImageViewHolder) this.target;
                ImageInfo imageInfo = (ImageInfo) this.item;
                Intrinsics.checkNotNullParameter("this$0", imageViewHolder);
                Intrinsics.checkNotNullParameter("$imageInfo", imageInfo);
                Context imageContext = ((ConstraintLayout) imageViewHolder.binding.root).getContext();
                Intrinsics.checkNotNullExpressionValue("getContext(...)", imageContext);
                AppUtils.openFile(imageContext, new File(imageInfo.path));
                handled = true;
                break;
            case 2:
                MediaListAdapter mediaListAdapter = (MediaListAdapter) this.target;
                MusicInfo musicInfo = (MusicInfo) this.item;
                Intrinsics.checkNotNullParameter("this$0", mediaListAdapter);
                Intrinsics.checkNotNullParameter("$musicInfo", musicInfo);
                ((Consumer1) mediaListAdapter.host).invoke(musicInfo);
                handled = true;
                break;
            default:
                VideoViewHolder videoViewHolder = (VideoViewHolder) this.target;
                VideoInfo videoInfo = (VideoInfo) this.item;
                Intrinsics.checkNotNullParameter("$holder", videoViewHolder);
                Intrinsics.checkNotNullParameter("$videoInfo", videoInfo);
                // Unlike kinds 0 and 1, the root is used without a cast, so a root of any View
                // type works here.
                Context videoContext = videoViewHolder.binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue("getContext(...)", videoContext);
                AppUtils.openFile(videoContext, new File(videoInfo.path));
                handled = true;
                break;
        }
        return handled;
    }

    public final Object target;
    public final int kind;
    public final Object item;

}
