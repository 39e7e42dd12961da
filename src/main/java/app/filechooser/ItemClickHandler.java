/*
 * Handles a click on one folder-list row, using the FolderInfo, FolderAdapter, view holder and
 * position captured when the listener was made. Kind 0 ignores STORAGE rows and otherwise toggles
 * selection. Unselecting removes the path from the selected-file store. Selecting passes a
 * directory to the adapter's checkListener, or builds a ShareFile with a small thumbnail for a
 * file, and then calls the host fragment's onItemClick. Any other kind sends large files to
 * clickListener, opens directories through selectListener and toggles plain files the same way.
 * After any toggle, the adapter's e is called with the row position.
 */
package app.filechooser;

import app.filemanager.model.FileType;
import app.filemanager.model.FolderInfo;
import app.util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ih.BaseFragment;

import com.google.android.gms.internal.ads.b11;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.model.SerialBitmap;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.io.File;
import java.util.Locale;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * 0 picks the branch that never opens directories; every other value picks the branch that
     * does.
     */
    public final int constraintReference;
    public final FolderAdapter adapter;
    public final FolderViewHolder setHorizontalChainStyle;
    /**
     * The row position handed to the adapter after a selection change.
     */
    public final int setVerticalBias;
    public final FolderInfo title;

    public ItemClickHandler(
            FolderInfo folderInfo,
            FolderAdapter folderAdapter,
            FolderViewHolder folderViewHolder,
            int position,
            int kind) {
        this.constraintReference = kind;
        this.title = folderInfo;
        this.adapter = folderAdapter;
        this.setHorizontalChainStyle = folderViewHolder;
        this.setVerticalBias = position;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when the decode fails or yields nothing, in which case the stored ShareFile
        // wraps a null bitmap.
        Bitmap bitmap = null;
        int position = this.setVerticalBias;
        FolderViewHolder folderViewHolder = this.setHorizontalChainStyle;
        FolderAdapter folderAdapter = this.adapter;
        FolderInfo folderInfo = this.title;
        switch (this.constraintReference) {
            case 0:
                File file = folderInfo.file;
                String path = folderInfo.path;
                b11 itemBinding = folderViewHolder.binding;
                // STORAGE rows do nothing in this mode: there is no toggle, no store change and no
                // adapter call.
                if (folderInfo.fileType != FileType.STORAGE) {
                    // The flag flips first, so a second click on the same row undoes the first.
                    if (folderInfo.isSelected) {
                        folderInfo.isSelected = false;
                        androidx.lifecycle.k0_2 selectionCache = FileChooserFragment.selectionCache;
                        AppUtils.removeSelectedFile(path);
                    } else {
                        folderInfo.isSelected = true;
                        // In this mode a directory is only marked selected and passed to
                        // checkListener. Nothing is put in the selected-file store for it.
                        if (file.isDirectory()) {
                            be.b_2 logger = jn.a_2.a;
                            file.getName();
                            Object[] args = new Object[0];
                            logger.getClass();
                            be.b_2.e(args);
                            folderAdapter.checkListener.b(folderInfo);
                        } else {
                            String lowerCase = bl.c_2.a(folderInfo.name)
                                    .toLowerCase(Locale.ROOT);
                            uj.j_2.d("toLowerCase(...)", lowerCase);
                            FileType fileTypeCategorizeExtension =
                                    AppUtils.categorizeExtension(lowerCase);
                            // For "apk" the thumbnail comes from the row's image view instead of
                            // from decoding the file at path.
                            if (lowerCase.equalsIgnoreCase("apk")) {
                                bitmap = g8.s_2.l((ShapeableImageView) itemBinding.b);
                            } else {
                                File imageFile = new File(path);
                                be.b_2 logger = jn.a_2.a;
                                "TAG file path:".concat(path);
                                Object[] args = new Object[0];
                                logger.getClass();
                                be.b_2.e(args);
                                BitmapFactory.Options options =
                                        new BitmapFactory.Options();
                                // A sample size of 8 decodes one pixel in eight along each side,
                                // so a 4000×3000 image becomes about 500×375, using one
                                // sixty-fourth of the memory.
                                options.inSampleSize = 8;
                                // decodeFile returns null for a file it cannot read as an image,
                                // and any exception is caught. A non-image file is therefore still
                                // stored, only without a thumbnail.
                                try {
                                    bitmap =
                                            BitmapFactory.decodeFile(
                                                    imageFile.getAbsolutePath(),
                                                    options);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    jn.a_2.a.getClass();
                                    be.b_2.j();
                                }
                            }
                            String fileName = folderInfo.name;
                            // File.length gives 0 for a file that does not exist, so the stored
                            // size is 0 rather than an error.
                            long length = file.length();
                            // The category is kept as its enum constant name, a plain string.
                            String name = fileTypeCategorizeExtension.name();
                            ShareFile shareFile =
                                    new ShareFile(
                                            path,
                                            fileName,
                                            length,
                                            0L,
                                            false,
                                            false,
                                            false,
                                            null,
                                            new SerialBitmap(bitmap),
                                            null,
                                            null,
                                            name,
                                            null,
                                            null,
                                            null,
                                            30456,
                                            null);
                            androidx.lifecycle.k0_2 selectionCache = FileChooserFragment.selectionCache;
                            // The entry is keyed by path, the same key removeSelectedFile uses
                            // when the row is unselected.
                            AppUtils.storeSelectedFile(path, shareFile);
                        }
                        BaseFragment baseFragment = folderAdapter.hostFragment;
                        ConstraintLayout constraintLayout = (ConstraintLayout) itemBinding.g;
                        uj.j_2.d("rootLayout", constraintLayout);
                        // Called for selected directories and files alike, but not on unselect.
                        baseFragment.onItemClick(constraintLayout, 200);
                    }
                    // Runs after both select and unselect, with the position captured at
                    // construction.
                    folderAdapter.e(position);
                }
                break;
            default:
                String clickedPath = folderInfo.path;
                File clickedFile = folderInfo.file;
                b11 clickedBinding = folderViewHolder.binding;
                // Large files skip selection entirely and go to clickListener with the whole
                // FolderInfo.
                if (!folderInfo.isLargeFile) {
                    if (clickedFile.isDirectory()) {
                        // currentFile is set before the path goes to selectListener. Directories
                        // are never selected or stored in this mode.
                        folderAdapter.currentFile = clickedFile;
                        String directoryPath = clickedFile.getPath();
                        if (directoryPath != null) {
                            folderAdapter.selectListener.b(directoryPath);
                        }
                    } else if (!clickedFile.isDirectory()) {
                        // The same toggle as kind 0, applied to plain files.
                        if (folderInfo.isSelected) {
                            folderInfo.isSelected = false;
                            androidx.lifecycle.k0_2 selectionCache = FileChooserFragment.selectionCache;
                            AppUtils.removeSelectedFile(clickedPath);
                        } else {
                            String lowerCase2 = bl.c_2.a(folderInfo.name).toLowerCase(Locale.ROOT);
                            uj.j_2.d("toLowerCase(...)", lowerCase2);
                            FileType fileTypeCategorizeExtension2 =
                                    AppUtils.categorizeExtension(lowerCase2);
                            if (lowerCase2.equalsIgnoreCase("apk")) {
                                bitmap = g8.s_2.l((ShapeableImageView) clickedBinding.b);
                            } else {
                                File imageFile = new File(clickedPath);
                                be.b_2 logger = jn.a_2.a;
                                "TAG file path:".concat(clickedPath);
                                Object[] args = new Object[0];
                                logger.getClass();
                                be.b_2.e(args);
                                BitmapFactory.Options options2 =
                                        new BitmapFactory.Options();
                                options2.inSampleSize = 8;
                                try {
                                    bitmap =
                                            BitmapFactory.decodeFile(
                                                    imageFile.getAbsolutePath(),
                                                    options2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    jn.a_2.a.getClass();
                                    be.b_2.j();
                                }
                            }
                            // Unlike kind 0, the flag is set only after the thumbnail is made,
                            // just before the ShareFile is stored.
                            folderInfo.isSelected = true;
                            String fileName = folderInfo.name;
                            long length2 = clickedFile.length();
                            String name2 = fileTypeCategorizeExtension2.name();
                            ShareFile shareFile2 =
                                    new ShareFile(
                                            clickedPath,
                                            fileName,
                                            length2,
                                            0L,
                                            false,
                                            false,
                                            false,
                                            null,
                                            new SerialBitmap(bitmap),
                                            null,
                                            null,
                                            name2,
                                            null,
                                            null,
                                            null,
                                            30456,
                                            null);
                            androidx.lifecycle.k0_2 selectionCache = FileChooserFragment.selectionCache;
                            AppUtils.storeSelectedFile(clickedPath, shareFile2);
                            BaseFragment baseFragment2 = folderAdapter.hostFragment;
                            ConstraintLayout constraintLayout2 =
                                    (ConstraintLayout) clickedBinding.g;
                            uj.j_2.d("rootLayout", constraintLayout2);
                            baseFragment2.onItemClick(constraintLayout2, 200);
                        }
                        // Reached for both select and unselect of a plain file, never for a
                        // directory.
                        folderAdapter.e(position);
                    }
                } else {
                    folderAdapter.clickListener.b(folderInfo);
                }
                break;
        }
    }
}
