/*
 * Handles a long press on a folder list item by opening its file. Names that pass the .wav or .mp3
 * check go to a MusicPlayFragment, and anything else goes to AppUtils.openFile with the item
 * view's context.
 */
package app.filechooser;

import app.util.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.MusicPlayFragment;
import app.filemanager.model.FolderInfo;

import java.io.File;

public final class ObbLongClickListener implements View.OnLongClickListener {
    public final FolderInfo obbItem;
    public final FolderViewHolder itemBinding;
    public final FolderAdapter folderAdapter;

    public ObbLongClickListener(FolderInfo folderInfo, FolderAdapter folderAdapter, FolderViewHolder itemBinding) {
        this.obbItem = folderInfo;
        this.folderAdapter = folderAdapter;
        this.itemBinding = itemBinding;
    }

    @Override
    public final boolean onLongClick(View v) {
        String itemPath = obbItem.path;
        File file = new File(itemPath);
        String name = file.getName();
        uj.j_2.d("getName(...)", name);

        // Audio files open in the music player, everything else in an external app.
        if (!ck.t_2.X(name, ".wav", false)) {
            String name1 = file.getName();
            uj.j_2.d("getName(...)", name1);
            if (!ck.t_2.X(name1, ".mp3", false)) {
                Context context = ((ConstraintLayout) itemBinding.binding.a).getContext();
                uj.j_2.d("getContext(...)", context);
                AppUtils.openFile(context, new File(itemPath));
                return true;
            }
        }
        String path = file.getPath();
        uj.j_2.d("getPath(...)", path);
        // The player gets the file path and an album_id of 0. It is shown only when the host's
        // m().R() is false and v() is true. Both branches consume the press by returning true.
        MusicPlayFragment musicPlayFragment = new MusicPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putLong("album_id", 0L);
        musicPlayFragment.V(bundle);
        p1.y_2 hostFragment = folderAdapter.hostFragment;
        uj.j_2.e("<this>", hostFragment);
        if (!hostFragment.m().R() && hostFragment.v()) {
            musicPlayFragment.f0(hostFragment.m(), "MusicPlayFragment");
        }
        return true;
    }
}
