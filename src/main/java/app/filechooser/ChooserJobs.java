package app.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.telrilio.filetransfer.model.ShareFile;

import app.filemanager.model.AppInfo;
import app.filemanager.model.FileType;
import app.filemanager.model.FolderInfo;
import app.filemanager.model.ImageInfo;
import app.util.AppUtils;
import mime.MimeUtils;

/**
 * The chooser's bodies R8 merged into androidx.lifecycle.u_2: 21 unticks an app removed from the
 * selection, 24 lists a folder of the storage tab, 25 selects a whole folder, 28 unticks a removed
 * photo.
 */
public final class ChooserJobs {

    private ChooserJobs() {
    }

    /**
     * Kind 21: the app whose APK path matches the removed file is shown unticked.
     */
    public static void untickApp(ShareFile shareFile, AppsFragment fragment) {
        if (shareFile.getFileTypeBy() != FileType.APK || fragment.appsAdapter == null) {
            return;
        }
        List items = (List) fragment.appsAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            AppInfo appInfo = (AppInfo) items.get(i);
            if (shareFile.getFilePath().equals(appInfo.applicationInfo.publicSourceDir)) {
                appInfo.isSelected = false;
                fragment.appsAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Kind 28: the photo whose path matches the removed file is shown unticked.
     */
    public static void untickPhoto(ShareFile shareFile, PhotosFragment fragment) {
        if (shareFile.getFileTypeBy() != FileType.PHOTO || fragment.photosAdapter == null) {
            return;
        }
        List items = (List) fragment.photosAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ImageInfo imageInfo = (ImageInfo) items.get(i);
            if (shareFile.getFilePath().equals(imageInfo.path)) {
                imageInfo.isSelected = false;
                fragment.photosAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Kind 24: the storage tab shows the folders and files of path (hidden ones left out),
     * folders first, each group by name; selected files stay ticked.
     */
    public static void listFolder(FoldersFragment fragment, String path) {
        // The progress bar shows while the folder is read (FolderLoadContinuation 0) and goes once
        // the rows are in (FolderLoadContinuation 1).
        new FolderLoadContinuation(fragment, null, 0).invokeSuspend(kotlin.Unit.INSTANCE);
        File folder = new File(path);
        File[] children = folder.listFiles();
        ArrayList folders = new ArrayList();
        ArrayList files = new ArrayList();
        if (children != null) {
            for (File child : children) {
                if (child.isHidden()) {
                    continue;
                }
                FileType fileType = child.isDirectory() ? FileType.FOLDER : MimeUtils.getFileType(child.getName());
                FolderInfo info = new FolderInfo(child.getName(), child.getPath(), fileType, child, child.isDirectory() ? 0L : child.length(), child.lastModified(), 0, "", false, 0x180);
                info.isSelected = AppUtils.isFileSelected(child.getPath());
                (child.isDirectory() ? folders : files).add(info);
            }
        }
        Collections.sort(folders, (a, b) -> ((FolderInfo) a).name.compareToIgnoreCase(((FolderInfo) b).name));
        Collections.sort(files, (a, b) -> ((FolderInfo) a).name.compareToIgnoreCase(((FolderInfo) b).name));
        fragment.visibleFolders.clear();
        fragment.visibleFolders.addAll(folders);
        fragment.visibleFolders.addAll(files);
        if (fragment.folderAdapter != null) {
            fragment.folderAdapter.currentFile = folder;
        }
        new FolderLoadContinuation(fragment, null, 1).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Kind 25: a folder ticked in the storage tab joins the selection as one FOLDER entry whose
     * size is everything below it (SuspendActions 9).
     */
    public static void addFolder(FoldersFragment fragment, FolderInfo folderInfo) {
        ShareFile shareFile = new ShareFile(folderInfo.path, folderInfo.name, (Long) new app.paging.SuspendActions(9, folderInfo, null).n(ej.x_2.a), 0L, false, false, false, null, null, null, null, "FOLDER", null, null, null, 30712, null);
        AppUtils.storeSelectedFile(folderInfo.path, shareFile);
        int position = fragment.visibleFolders.indexOf(folderInfo);
        if (fragment.folderAdapter != null && position >= 0) {
            fragment.folderAdapter.notifyItemChanged(position);
        }
    }
}
