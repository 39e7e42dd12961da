/*
 * Handles every click for several file lists through one listener, choosing its behaviour by the
 * integer type given at construction and casting the three Object slots to what that type expects.
 * Type 0 flips a FileInfo row's selection, then stores or removes a ShareFile keyed by path
 * through AppUtils, then refreshes the row. Type 1 does the same for an ImageInfo cell and also
 * notifies the owning PhotosFragment. Type 2 opens a selected ShareFile or folder. Every other
 * type reads a dialog's text and hands it to fk.k.n.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.model.FileInfo;
import app.filemanager.model.ImageInfo;
import app.filechooser.PhotosFragment;
import app.media.ui.FileListAdapter;
import com.telrilio.filetransfer.model.SerialBitmap;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import activity.ActivityContext;

import folders.FolderOpener;

import text.StringUtils;

import toast.ToastUtils;

import java.io.File;
import java.util.Objects;

/**
 * The constructor stores its arguments unchecked, so a type paired with the wrong objects fails
 * only when the click arrives, as a ClassCastException.
 */
public final class FileItemClickListener implements View.OnClickListener {
    /**
     * owner, data and target hold, in that order: for type 0 FileInfo, MediaListAdapter,
     * FileViewHolder; for 1 ImageInfo, FileListAdapter, ImageViewHolder; for 2 ShareFile,
     * SelectedFilesFragment, MediaListAdapter; otherwise FileFoldersFragment, Dialog,
     * AppCompatEditText.
     */
    public final Object owner;
    public final Object data;
    public final Object target;
    public final int type;

    public FileItemClickListener(Object owner, Object data, Object target, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // A ShareFile from the selected-files list: folders are opened in the folder view, and
            // anything else goes to AppUtils.openFile.
            case 2:
                ShareFile file = (ShareFile) this.owner;
                SelectedFilesFragment owner = (SelectedFilesFragment) this.data;
                MediaListAdapter target = (MediaListAdapter) this.target;

                // Folders are recognised only by the exact type string "FOLDER". Objects.equals
                // lets a null type string fall through to the file branch instead of throwing.
                if (Objects.equals(file.getFileTypeStr(), "FOLDER")) {
                    String path = file.getFilePath();
                    File fol = new File(path);

                    // The folder may have been removed since it was listed, so existence is
                    // checked first, and a missing folder only shows a toast.
                    if (fol.exists()) {
                        int companion = FileManagerActivity.DEFAULT_CODE;
                        FolderOpener.openFolder(
                                owner.S(), fol.getPath(), "Internal Storage");
                    } else {
                        ToastUtils.showToast(owner.R(), "Folder not exist");
                    }
                } else {
                    // target.callback is cast to Context, so the adapter must carry a Context as
                    // its callback.
                    AppUtils.openFile((Context) target.callback, new File(file.getFilePath()));
                }
                break;
            // The selection flag is flipped before the switch, so every check below reads the new
            // state; for example, an unselected photo becomes selected and is stored.
            case 0:
                FileInfo finfo = (FileInfo) this.owner;
                MediaListAdapter itemAdapter = (MediaListAdapter) this.data;
                FileViewHolder holder = (FileViewHolder) this.target;

                String path = finfo.filePath;
                finfo.isSelected = !finfo.isSelected;

                // file type ordinals: 0 apk, 1 photo, 2 video, 3 music, 8 others
                switch (finfo.fileType.ordinal()) {
                    // Photo, video, music and other files follow one pattern. On select, a
                    // ShareFile is built from path, name and size with the matching type string
                    // and stored under the path. On deselect, the entry is removed by the same
                    // path. Ordinals without a case, such as 4 to 7, still have their flag
                    // flipped, but nothing is stored and the row is not refreshed.
                    case 1:
                        if (finfo.isSelected) {
                            k0_2 companion = FileChooserFragment.selectionCache;
                            String uid = finfo.filePath;
                            String name = finfo.name;

                            long size = finfo.size;
                            // The path is both the ShareFile's first field and the store key, so a
                            // later deselect removes exactly this entry.
                            ShareFile fitem = new ShareFile(
                                    uid, name, size , 0L,
                                    false, false, false,
                                    null,
                                    null,
                                    null, null, "PHOTO", null, null, null, 30456, null
                            );

                            AppUtils.storeSelectedFile(path, fitem);
                        } else {
                            k0_2 companion = FileChooserFragment.selectionCache;

                            AppUtils.removeSelectedFile(path);
                        }

                        // A layout position of -1 means the holder has none, so the
                        // binding-adapter position is tried instead before the refresh.
                        int posi2 = holder.getLayoutPosition();
                        if (posi2 == -1) {
                            posi2 = holder.getBindingAdapterPosition();
                        }

                        // Refreshing the row lets the check or empty-circle icon, which
                        // FileViewHolder.bind chooses from isSelected, follow the new state.
                        itemAdapter.refreshItem(posi2);
                        break;
                    case 2:
                        if (finfo.isSelected) {
                            k0_2 companion = FileChooserFragment.selectionCache;
                            String uid = finfo.filePath;
                            String name = finfo.name;

                            long size = finfo.size;
                            ShareFile fitem = new ShareFile(
                                    uid, name, size, 0L,
                                    false, false, false,
                                    null,
                                    null,
                                    null, null, "VIDEO", null, null, null, 30712, null
                            );

                            AppUtils.storeSelectedFile(path, fitem);
                        } else {
                            k0_2 companion = FileChooserFragment.selectionCache;

                            AppUtils.removeSelectedFile(path);
                        }

                        int posi3 = holder.getLayoutPosition();
                        if (posi3 == -1) {
                            posi3 = holder.getBindingAdapterPosition();
                        }

                        itemAdapter.refreshItem(posi3);
                        break;
                    case 3:
                        if (finfo.isSelected) {
                            k0_2 companion = FileChooserFragment.selectionCache;
                            String uid = finfo.filePath;
                            String name = finfo.name;

                            long size = finfo.size;
                            ShareFile fitem = new ShareFile(
                                    uid, name, size, 0L,
                                    false, false, false,
                                    null,
                                    null,
                                    null, null, "MUSIC", null, null, null, 30712, null
                            );

                            AppUtils.storeSelectedFile(path, fitem);
                        } else {
                            k0_2 companion = FileChooserFragment.selectionCache;

                            AppUtils.removeSelectedFile(path);
                        }

                        int posi4 = holder.getLayoutPosition();
                        if (posi4 == -1) {
                            posi4 = holder.getBindingAdapterPosition();
                        }

                        itemAdapter.refreshItem(posi4);
                        break;
                    case 8:
                        if (finfo.isSelected) {
                            k0_2 companion = FileChooserFragment.selectionCache;
                            String uid = finfo.filePath;
                            String name = finfo.name;

                            long size = finfo.size;
                            ShareFile fitem = new ShareFile(
                                    uid, name, size, 0L,
                                    false, false, false,
                                    null,
                                    null,
                                    null, null, "OTHERS", null, null, null, 30712, null
                            );

                            AppUtils.storeSelectedFile(path, fitem);
                        } else {
                            k0_2 companion = FileChooserFragment.selectionCache;

                            AppUtils.removeSelectedFile(path);
                        }

                        int posi5 = holder.getLayoutPosition();
                        if (posi5 == -1) {
                            posi5 = holder.getBindingAdapterPosition();
                        }

                        itemAdapter.refreshItem(posi5);
                        break;

                    // An APK is keyed by applicationInfo.publicSourceDir, not by filePath. Without
                    // either of them the click returns here, leaving isSelected already flipped
                    // and the row unrefreshed.
                    case 0:
                        ApplicationInfo applicationInfo = finfo.applicationInfo;
                        String apkPath = null;

                        if (applicationInfo != null) {
                            apkPath = applicationInfo.publicSourceDir;
                        }

                        if (apkPath == null) {
                            return;
                        }

                        if (finfo.isSelected) {
                            ShareFile fitem = null;
                            // itemAdapter.callback is cast to ActivityContext and used only to
                            // reach the package manager for the app icon.
                            Context context = (ActivityContext) itemAdapter.callback;

                            ApplicationInfo selectedAppInfo = finfo.applicationInfo;
                            if (selectedAppInfo != null) {
                                String pathuid = selectedAppInfo.publicSourceDir;


                                if (pathuid != null) {
                                    // The shared entry gets the name with ".apk" appended through
                                    // StringUtils.appendSuffix, and it also carries the package
                                    // name and icon, which other file types leave null.
                                    String apkName = StringUtils.appendSuffix(finfo.name, ".apk");
                                    String pkgName = finfo.packageName;
                                    long fsize = finfo.size;
                                    Object appinfo;
                                    // appinfo is reused. It first holds the ApplicationInfo, then
                                    // the result of g8.s_2.D for the loaded icon, or null when
                                    // there is no icon, and that value is cast to Bitmap for
                                    // SerialBitmap.
                                    if ((appinfo = finfo.applicationInfo) != null) {
                                        Drawable vc = ((PackageItemInfo) appinfo)
                                                .loadIcon(context.getPackageManager());

                                        appinfo = vc != null ? g8.s_2.D(vc) : null;
                                    } else {
                                        appinfo = null;
                                    }

                                    SerialBitmap appIcon = new SerialBitmap((Bitmap) appinfo);

                                    fitem = new ShareFile(
                                            pathuid, apkName, fsize , 0L,
                                            false, false, false,
                                            pkgName,
                                            appIcon,
                                            null, null, "APK", null, null, null, 30328, null
                                    );
                                }
                            }

                            if (fitem != null) {
                                k0_2 companion = FileChooserFragment.selectionCache;

                                AppUtils.storeSelectedFile(apkPath, fitem);
                            }
                        } else {
                            k0_2 companion = FileChooserFragment.selectionCache;

                            AppUtils.removeSelectedFile(apkPath);
                        }

                        int posi6 = holder.getLayoutPosition();
                        if (posi6 == -1) {
                            posi6 = holder.getBindingAdapterPosition();
                        }

                        itemAdapter.refreshItem(posi6);
                }
                break;
            // An image cell: the same toggle-and-store steps as a photo in type 0, keyed by
            // imageInfo.path.
            case 1:
                ImageInfo imageInfo = (ImageInfo) this.owner;
                FileListAdapter adapter = (FileListAdapter) this.data;
                ImageViewHolder viewHolder = (ImageViewHolder) this.target;

                imageInfo.isSelected = !imageInfo.isSelected;

                if (imageInfo.isSelected) {
                    k0_2 companion = FileChooserFragment.selectionCache;

                    String uid = imageInfo.path;
                    String name = imageInfo.name;

                    long size = imageInfo.size;

                    ShareFile fitem = new ShareFile(
                            uid, name, size, 0L,
                            false, false, false,
                            null,
                            null,
                            null, null, "PHOTO", null, null, null, 30456, null
                    );

                    AppUtils.storeSelectedFile(imageInfo.path, fitem);
                    // adapter.subtitles is cast to PhotosFragment. When it is null the selection
                    // is still stored, only without the onLongPress call on the cell's root view
                    // with 200.
                    PhotosFragment fragment = (PhotosFragment) adapter.subtitles;

                    if (fragment != null) {
                        ConstraintLayout root = (ConstraintLayout) viewHolder.binding.root;

                        fragment.onLongPress(root, 200);
                    }
                } else {
                    k0_2 companion = FileChooserFragment.selectionCache;

                    AppUtils.removeSelectedFile(imageInfo.path);
                }

                // Unlike type 0, the position comes from getAbsoluteAdapterPosition with no -1
                // fallback, and the adapter is notified directly.
                adapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
                break;
            // The text is read once, at click time. String.valueOf turns a null Editable into
            // "null". The query, fragment and dialog are wrapped in an o0_2 and passed to fk.k.n
            // with the scope e1.c returns for the fragment.
            default:
                AppCompatEditText editText = (AppCompatEditText) this.target;
                Dialog dialog = (Dialog) this.data;
                FileFoldersFragment foldersFragment = (FileFoldersFragment) this.owner;

                String query = String.valueOf(editText.getText());

                w_2 scope = e1.c(foldersFragment);
                mk.e_2 dispatcher = fk.j0_2.a;
                fk.k.n(scope, mk.d_2.F, null, new o0_2(query, foldersFragment, dialog, null, 14), 2);
        }
    }
}
