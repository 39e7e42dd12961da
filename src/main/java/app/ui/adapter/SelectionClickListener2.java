/*
 * Handles taps on a video group row of MultiTypeAdapter. Kind 0 flips the group's checked flag and
 * copies it onto each video; any other kind flips the group's expanded flag. Checking stores a
 * ShareFile for each video through AppUtils.storeSelectedFile, keyed by the video path, and
 * unchecking removes each path with AppUtils.removeSelectedFile. Either way the row is bound again
 * through notifyItemChanged at the holder's position, and that bind reads the changed flags.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.view.View;

import androidx.lifecycle.k0_2;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.filemanager.model.VideoInfo;
import crash.CrashReporter;
import app.filemanager.model.VideoGroup;
import uj.j_2;

public final class SelectionClickListener2 implements View.OnClickListener {

    public final MultiTypeAdapter adapter;
    public final MultiVideoViewHolder holder;
    public final VideoGroup videoItem;
    // 0 toggles selection of the whole group, any other value toggles expansion
    public final int type;

    public SelectionClickListener2(VideoGroup videoGroup, MultiTypeAdapter multiTypeAdapter, MultiVideoViewHolder multiVideoViewHolder, int i) {
        this.type = i;
        this.videoItem = videoGroup;
        this.adapter = multiTypeAdapter;
        this.holder = multiVideoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VideoGroup videoGroup = this.videoItem;
                ArrayList videos = videoGroup.videos;
                // The group flag flips first and sets the direction for every video below, so
                // videos picked one by one are overridden by the group's new state.
                videoGroup.checked = !videoGroup.checked;
                if (videoGroup.checked) {
                    k0_2 selectionCache = FileChooserFragment.selectionCache;
                    try {
                        Iterator it = videos.iterator();
                        while (it.hasNext()) {
                            VideoInfo videoInfo = (VideoInfo) it.next();
                            videoInfo.isSelected = true;
                            // Each video becomes a ShareFile of category VIDEO built from its
                            // path, its file's name and the size stored on the VideoInfo, not read
                            // from disk.
                            ShareFile shareFile = new ShareFile(videoInfo.path, videoInfo.file.getName(), videoInfo.size, 0L, false, false, false, null, null, null, null, "VIDEO", null, null, null, 30712, null);
                            k0_2 selectionCache2 = FileChooserFragment.selectionCache;
                            // The path is the key that removeSelectedFile uses in the uncheck
                            // branch to undo this.
                            AppUtils.storeSelectedFile(videoInfo.path, shareFile);
                        }
                    } catch (Exception e) {
                        // An exception stops the loop, so videos before it keep the new state and
                        // later ones do not; it is reported and printed, and the row is still
                        // refreshed.
                        CrashReporter.getInstance().report(e);
                        e.printStackTrace();
                    }
                } else {
                    k0_2 selectionCache3 = FileChooserFragment.selectionCache;
                    try {
                        Iterator it2 = videos.iterator();
                        while (it2.hasNext()) {
                            VideoInfo videoInfo2 = (VideoInfo) it2.next();
                            videoInfo2.isSelected = false;
                            k0_2 selectionCache4 = FileChooserFragment.selectionCache;
                            // Removal is by path, matching the key used when the video was stored.
                            AppUtils.removeSelectedFile(videoInfo2.path);
                        }
                    } catch (Exception e2) {
                        CrashReporter.getInstance().report(e2);
                        e2.printStackTrace();
                    }
                }
                // Re-binding updates the check icon and the nested list, which MultiTypeAdapter
                // reads from the group and its videos.
                this.adapter.notifyItemChanged(this.holder.getPosition());
                return;
            default:
                VideoGroup videoGroup2 = this.videoItem;
                j_2.e("$item", videoGroup2);
                MultiTypeAdapter multiTypeAdapter = this.adapter;
                j_2.e("this$0", multiTypeAdapter);
                MultiVideoViewHolder multiVideoViewHolder = this.holder;
                j_2.e("this$1", multiVideoViewHolder);
                // An expanded group shows its nested list and its plain name; a collapsed one
                // hides the list and adds the video count to the name.
                videoGroup2.expanded = !videoGroup2.expanded;
                multiTypeAdapter.notifyItemChanged(multiVideoViewHolder.getPosition());
                return;
        }
    }
}
