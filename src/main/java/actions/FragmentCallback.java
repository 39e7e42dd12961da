package actions;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.FileInfoDialog;
import app.filemanager.model.FolderIndicator;
import app.filemanager.model.FolderInfo;
import app.ui.files.FolderActions;
import app.util.AppUtils;
import binding.ConnectedDataHeaderBinding;

/**
 * The file manager's (FileFoldersFragment) callbacks, picked by kind: 0 shows a new listing, 1
 * shows or hides the loading bar, 2 shows the path indicators, 3 is the folder list's row actions,
 * 4 is a click on a path indicator (lists that folder).
 */
public final class FragmentCallback implements tj.l_2, FolderActions {
    public final FileFoldersFragment fragment;
    public final int kind;

    public FragmentCallback(FileFoldersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object b(Object value) {
        ConnectedDataHeaderBinding binding = fragment.binding;
        switch (kind) {
            case 0: {
                List files = value != null ? (List) value : new ArrayList();
                ArrayList rows = (ArrayList) fragment.folderAdapter.host;
                rows.clear();
                rows.addAll(files);
                fragment.folderAdapter.notifyDataSetChanged();
                if (binding != null) {
                    // The "no files" note shows only for an empty folder.
                    ((LinearLayoutCompat) binding.noFilesLayout).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                    ((RecyclerView) binding.rv).scrollToPosition(0);
                }
                break;
            }
            case 1:
                if (binding != null) {
                    ((ProgressBar) binding.progressBar).setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                break;
            case 2: {
                List crumbs = value != null ? (List) value : new ArrayList();
                ArrayList items = fragment.fileAdapter.items;
                items.clear();
                items.addAll(crumbs);
                fragment.fileAdapter.notifyDataSetChanged();
                // The current folder, the last indicator, is scrolled into view.
                if (binding != null && !crumbs.isEmpty()) {
                    ((RecyclerView) binding.folderIndicatorRv).scrollToPosition(crumbs.size() - 1);
                }
                break;
            }
            default:
                fragment.getViewModel().navigateTo(((FolderIndicator) value).path);
                break;
        }
        return ej.x_2.a;
    }

    /**
     * A folder is listed in place; a file is opened the way the rest of the app opens files.
     */
    @Override
    public final void onFolderClick(FolderInfo folderInfo) {
        File file = folderInfo.file;
        if (file.isDirectory()) {
            fragment.getViewModel().navigateTo(folderInfo.path);
        } else {
            AppUtils.openFile(fragment.requireContext(), file);
        }
    }

    /**
     * Shows the name, path, size and dates of the row's file or folder.
     */
    @Override
    public final void onMoreClick(FolderInfo folderInfo) {
        if (fragment.isStateSaved()) {
            return;
        }
        FileInfoDialog dialog = new FileInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putString("path", folderInfo.path);
        dialog.setArguments(arguments);
        dialog.show(fragment.getChildFragmentManager(), "FileInfoFragment");
    }
}
