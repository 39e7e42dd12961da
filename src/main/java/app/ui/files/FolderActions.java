package app.ui.files;

import app.filemanager.model.FolderInfo;

/**
 * What a row of the file manager's folder list asks of its screen: open the row (a folder is
 * listed, a file opened) or show its details (the row's more button).
 */
public interface FolderActions {

    void onFolderClick(FolderInfo folderInfo);

    void onMoreClick(FolderInfo folderInfo);
}
