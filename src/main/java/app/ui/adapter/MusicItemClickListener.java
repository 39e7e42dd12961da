/*
 * Handles taps on a music folder row of MediaListAdapter. Kind 0 flips the folder's expanded flag;
 * any other kind flips its selected flag and copies it onto each track in the folder. Selecting
 * stores a ShareFile for each track through AppUtils.storeSelectedFile, keyed by the track path,
 * and deselecting removes each path through AppUtils.removeSelectedFile. In both cases the row is
 * then bound again through notifyItemChanged at the holder's position, so it shows the changed
 * flags.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.view.View;

import androidx.lifecycle.k0_2;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.util.ArrayList;
import java.util.Iterator;

import app.filemanager.model.MusicInfo;
import crash.CrashReporter;
import app.filemanager.model.FileCategory;
import uj.j_2;

public final class MusicItemClickListener implements View.OnClickListener {

    public final MediaListAdapter adapter;
    public final VideoGroupViewHolder holder;
    public final FileCategory musicItem;
    // 0 toggles expansion, any other value toggles selection of the whole group
    public final int type;

    public MusicItemClickListener(FileCategory fileCategory, MediaListAdapter mediaListAdapter, VideoGroupViewHolder videoGroupViewHolder, int i) {
        this.type = i;
        this.musicItem = fileCategory;
        this.adapter = mediaListAdapter;
        this.holder = videoGroupViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FileCategory fileCategory = this.musicItem;
                j_2.e("$musicItem", fileCategory);
                MediaListAdapter mediaListAdapter = this.adapter;
                j_2.e("this$0", mediaListAdapter);
                VideoGroupViewHolder videoGroupViewHolder = this.holder;
                j_2.e("this$1", videoGroupViewHolder);
                // notifyItemChanged makes RecyclerView bind this row again so it reflects the new
                // expanded flag.
                fileCategory.expanded = !fileCategory.expanded;
                mediaListAdapter.notifyItemChanged(videoGroupViewHolder.getPosition());
                return;
            default:
                FileCategory fileCategory2 = this.musicItem;
                ArrayList items = fileCategory2.items;
                // The folder flag flips first, and the branch below pushes the new value onto each
                // track; a folder that was unselected with one track picked by hand ends up with
                // all its tracks selected.
                fileCategory2.selected = !fileCategory2.selected;
                if (fileCategory2.selected) {
                    k0_2 selectionCache = FileChooserFragment.selectionCache;
                    try {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            MusicInfo musicInfo = (MusicInfo) it.next();
                            musicInfo.isSelected = true;
                            // Each track becomes a ShareFile of category MUSIC with its path, file
                            // name and File.length(), which is 0 for a file that no longer exists.
                            ShareFile shareFile = new ShareFile(musicInfo.path, musicInfo.file.getName(), musicInfo.file.length(), 0L, false, false, false, null, null, null, null, "MUSIC", null, null, null, 30712, null);
                            k0_2 selectionCache2 = FileChooserFragment.selectionCache;
                            // The path is the key that removeSelectedFile uses in the deselect
                            // branch to undo this.
                            AppUtils.storeSelectedFile(musicInfo.path, shareFile);
                        }
                    } catch (Exception e) {
                        // An exception stops the loop, so tracks before it keep the new state and
                        // later ones do not; it is reported and printed, and the row is still
                        // refreshed below.
                        CrashReporter.getInstance().report(e);
                        e.printStackTrace();
                    }
                } else {
                    k0_2 selectionCache3 = FileChooserFragment.selectionCache;
                    try {
                        Iterator it2 = items.iterator();
                        while (it2.hasNext()) {
                            MusicInfo musicInfo2 = (MusicInfo) it2.next();
                            musicInfo2.isSelected = false;
                            k0_2 selectionCache4 = FileChooserFragment.selectionCache;
                            // Removal is by path, matching the key used when the track was stored.
                            AppUtils.removeSelectedFile(musicInfo2.path);
                        }
                    } catch (Exception e2) {
                        CrashReporter.getInstance().report(e2);
                        e2.printStackTrace();
                    }
                }
                // Runs after both select and deselect, so the row shows the folder's new flag and
                // its tracks' flags.
                this.adapter.notifyItemChanged(this.holder.getPosition());
                return;
        }
    }
}
