/*
 * Receives callback values for a FoldersFragment and applies them to the fragment's state
 * according to the kind fixed at construction, so one class serves several listeners. Kind 0 turns
 * FolderItem entries into STORAGE-typed FolderInfo rows, stores them in allFolders and calls
 * restoreFolders. Kind 1 refreshes the adapter while all folders are shown, kind 2 deselects a
 * ShareFile's path in the adapter, and kind 3 opens a folder path. Kind 4 copies the view model's
 * live list into visibleFolders and reveals the large-files layout, and any other kind hands a
 * FolderInfo to fk.k.n. Every branch returns the same unit value.
 */
package app.filechooser;

import app.filemanager.model.FileType;
import app.filemanager.model.FolderInfo;
import app.filemanager.model.FolderItem;
import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import binding.AppItemBinding;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.model.ShareFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileListCallbacks implements tj.l_2 {
    /**
     * Selects the branch that b runs. It is fixed for the object's life, so each listener needs
     * its own instance.
     */
    public final int constraintReference;
    public final FoldersFragment owner;

    public FileListCallbacks(FoldersFragment foldersFragment, int kind) {
        this.constraintReference = kind;
        this.owner = foldersFragment;
    }

    /**
     * The argument's type depends on the kind: a List for 0 and 1, a ShareFile for 2, a String for
     * 3 and a FolderInfo for 4 and above. Passing the wrong type for a kind throws
     * ClassCastException at the cast.
     */
    @Override
    public final Object b(Object obj) {
        ej.x_2 unitValue = ej.x_2.a;
        FoldersFragment foldersFragment = this.owner;
        switch (this.constraintReference) {
            case 0:
                Iterator iterator = fj.j_2.r0((List) obj).iterator();
                ArrayList arrayList = new ArrayList();
                while (iterator.hasNext()) {
                    FolderItem folderItem = (FolderItem) iterator.next();
                    String name = folderItem.name;
                    String path = folderItem.file.getPath();
                    uj.j_2.d("getPath(...)", path);
                    // Each row reuses the item's name, icon, free space and hidden flag, with both
                    // long fields set to 0 and the type set to STORAGE whatever the item is.
                    arrayList.add(
                            new FolderInfo(
                                    name,
                                    path,
                                    FileType.STORAGE,
                                    folderItem.file,
                                    0L,
                                    0L,
                                    folderItem.iconRes,
                                    folderItem.freeSpace,
                                    folderItem.isHidden,
                                    64));
                }
                // allFolders is replaced, not merged, before restoreFolders runs. An empty input
                // list leaves it empty.
                foldersFragment.allFolders = arrayList;
                foldersFragment.restoreFolders();
                return unitValue;
            case 1:
                List list = (List) obj;
                // A refresh happens only when showingAll is true and the adapter exists.
                if (foldersFragment.showingAll) {
                    recycler.BaseAdapter fileListAdapter = foldersFragment.folderAdapter;
                    if (fileListAdapter != null) {
                        fileListAdapter.d();
                    }
                }
                return unitValue;
            case 2:
                ShareFile shareFile = (ShareFile) obj;
                uj.j_2.e("this$0", foldersFragment);
                try {
                    FolderAdapter folderAdapter = foldersFragment.folderAdapter;
                    if (folderAdapter != null) {
                        folderAdapter.deselectPath(shareFile.getFilePath());
                    }
                } catch (Exception e) {
                    AppUtils.reportException(e);
                }
                return unitValue;
            case 3:
                String folderPath = (String) obj;
                uj.j_2.e("this$0", foldersFragment);
                uj.j_2.e("it", folderPath);
                foldersFragment.openFolder(folderPath);
                return unitValue;
            case 4:
                uj.j_2.e("it", (FolderInfo) obj);
                // loading is set even when the live list is still null and nothing else changes.
                foldersFragment.loading = true;
                List list2 = (List) foldersFragment.getViewModel().stateLive.d();
                if (list2 != null) {
                    // Clearing before addAll makes visibleFolders an exact copy of the live list,
                    // with no rows left over from an earlier view.
                    foldersFragment.visibleFolders.clear();
                    foldersFragment.visibleFolders.addAll(list2);
                    recycler.BaseAdapter fileListAdapter2 = foldersFragment.folderAdapter;
                    if (fileListAdapter2 != null) {
                        fileListAdapter2.d();
                    }
                    AppItemBinding appItemBinding = foldersFragment.binding;
                    uj.j_2.b(appItemBinding);
                    ((LinearLayout) appItemBinding.largeFilesLayout).setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("v", "2.2.4");
                    String manufacturer = Build.MANUFACTURER;
                    // A null manufacturer becomes an empty string, so the bundle always carries a
                    // device key.
                    if (manufacturer == null) {
                        manufacturer = "";
                    }
                    bundle.putString("device", manufacturer);
                    bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    ShareInApp shareInApp = ShareInApp.instance;
                    ub.b_2.H().a("view_large_files", bundle);
                }
                return unitValue;
            default:
                FolderInfo folderInfo = (FolderInfo) obj;
                uj.j_2.e("folderInfo", folderInfo);
                fk.k.n(
                        androidx.lifecycle.e1.c(foldersFragment),
                        null,
                        null,
                        new androidx.lifecycle.u_2(foldersFragment, folderInfo, null, 25),
                        3);
                return unitValue;
        }
    }
}
