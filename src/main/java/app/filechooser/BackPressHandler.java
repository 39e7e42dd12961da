package app.filechooser;

import android.os.Environment;

import androidx.activity.OnBackPressedCallback;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import java.io.File;

/**
 * Back-press callbacks of the screens, picked by kind. Kind 5 is the file manager
 * (FileFoldersFragment): back lists the parent folder, and at the top of the storage it closes
 * the screen.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressHandler(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 5: {
                FileFoldersFragment fragment = (FileFoldersFragment) owner;
                File current = fragment.getViewModel().currentDir;
                File parent = current.getParentFile();
                if (parent != null && !isStorageTop(current)) {
                    fragment.getViewModel().navigateTo(parent.getPath());
                    return;
                }
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2: {
                // The file chooser: back first closes the search screen when it is open.
                FileChooserFragment fragment = (FileChooserFragment) owner;
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getChildFragmentManager().popBackStack();
                    return;
                }
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                // The search screen: back removes it from the chooser.
                FileSearchFragment fragment = (FileSearchFragment) owner;
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 4: {
                // The storage tab: back leaves the open folder for its parent, and from a volume
                // or the large-file list goes back to the volumes. With the volumes showing it is
                // passed on.
                FoldersFragment fragment = (FoldersFragment) owner;
                if (!fragment.showingAll || fragment.loading) {
                    FolderAdapter adapter = fragment.folderAdapter;
                    File current = adapter != null ? adapter.currentFile : null;
                    File parent = current != null ? current.getParentFile() : null;
                    boolean atVolume = false;
                    for (Object item : fragment.allFolders) {
                        if (current != null && current.equals(((app.filemanager.model.FolderInfo) item).file)) {
                            atVolume = true;
                        }
                    }
                    if (current == null || parent == null || atVolume || fragment.loading) {
                        fragment.restoreFolders();
                    } else {
                        adapter.currentFile = parent;
                        fragment.openFolder(parent.getPath());
                    }
                    return;
                }
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                return;
            }
            default:
                return;
        }
    }

    /** The storage root the file manager starts from ("/sdcard", its real path, or "/"). */
    public static boolean isStorageTop(File dir) {
        String path = dir.getAbsolutePath();
        return path.equals("/") || path.equals("/sdcard") || path.equals("/storage/emulated/0")
                || path.equals(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
