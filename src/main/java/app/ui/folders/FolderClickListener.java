package app.ui.folders;

import android.view.View;

import app.filemanager.model.FolderInfo;
import app.ui.files.FolderActions;

import listing.FileListAdapter;

/**
 * Clicks of a folder-list row. The argument order tells them apart: the row first (folder info,
 * adapter, holder) opens the row, the adapter first (adapter, holder, folder info) is the more
 * button.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final FolderInfo folderInfo;
    public final FileListAdapter adapter;
    public final FolderViewHolder holder;
    public final boolean moreButton;

    public FolderClickListener(FolderInfo folderInfo, FileListAdapter adapter, FolderViewHolder holder) {
        this.folderInfo = folderInfo;
        this.adapter = adapter;
        this.holder = holder;
        this.moreButton = false;
    }

    public FolderClickListener(FileListAdapter adapter, FolderViewHolder holder, FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
        this.adapter = adapter;
        this.holder = holder;
        this.moreButton = true;
    }

    @Override
    public final void onClick(View view) {
        FolderActions actions = (FolderActions) adapter.items;
        if (moreButton) {
            actions.onMoreClick(folderInfo);
        } else {
            actions.onFolderClick(folderInfo);
        }
    }
}
