/*
 * Binds FolderInfo rows of a folder list into recycled row views and keeps their selection state.
 * onCreateViewHolder inflates one row layout and collects its child views. onBindViewHolder then
 * resets those views, fills text and cover from the entry's type (storage volume, directory or
 * file) and its lowercased extension, and attaches fresh click and long-click handlers.
 * deselectPath clears one entry's flag and rebinds that row, and onViewRecycled passes the cover
 * view to the host fragment's Glide request manager. The items list is held by reference, so
 * changes the caller makes show up once the adapter is notified.
 */
package app.filechooser;

import app.util.AppUtils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.b11;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;

import crash.CrashReporter;
import bl.c_2;
import ih.BaseFragment;
import logging.Logger2;
import logging.AppLogger;
import app.filemanager.model.FileType;
import app.filemanager.model.FolderInfo;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;
import runtime.Intrinsics;
import views.ViewFinder;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class FolderAdapter extends BaseAdapter {
    public File currentFile;
    public final FileListCallbacks selectListener;
    /**
     * Entries must be FolderInfo: binding and deselectPath cast each one, and binding writes
     * isSelected back into the entry.
     */
    public final ArrayList items;
    public final FileListCallbacks clickListener;
    public final FileListCallbacks checkListener;
    public final FoldersFragment hostFragment;

    /**
     * list must be non-null; the reference is stored as given, so getItemCount reports the
     * caller's current list size.
     */
    public FolderAdapter(FoldersFragment folderFragment, ArrayList items, FileListCallbacks FileListCallbacks, FileListCallbacks FileListCallbacks2, FileListCallbacks FileListCallbacks3) {
        Intrinsics.checkNotNullParameter("list", items);
        this.hostFragment = folderFragment;
        this.items = items;
        this.selectListener = FileListCallbacks;
        this.clickListener = FileListCallbacks2;
        this.checkListener = FileListCallbacks3;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue("get(...)", obj);
        FolderInfo folderInfo = (FolderInfo) obj;
        b11 binding = folderViewHolder.binding;
        long size = folderInfo.size;
        String str = folderInfo.path;
        FileType fileType = folderInfo.fileType;
        File file = folderInfo.file;
        String extension = c_2.a(file.getName());
        Intrinsics.checkNotNullExpressionValue("getExtension(...)", extension);
        // Lowercasing with Locale.ROOT makes matching independent of the device language, so an
        // upper-case value such as "MP4" reaches the "mp4" case on any locale.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
        // The flag is sticky within a bind: an entry already marked stays selected, otherwise it
        // takes isPathSelected for its path; if that lookup throws, the crash is recorded and the
        // old flag kept.
        try {
            folderInfo.isSelected = folderInfo.isSelected || AppUtils.isPathSelected(str);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        FolderAdapter owner = folderViewHolder.owner;
        ImageView selectorImage = (ImageView) binding.h;
        ProgressBar progressBar = (ProgressBar) binding.f;
        // Holders are reused, so each bind first resets what a previous row may have left: the
        // progress bar is hidden, the extension text is cleared and the cover is set to the folder
        // icon.
        progressBar.setVisibility(View.GONE);
        TextView textView = (TextView) binding.e;
        // These checks compare with 0, View.VISIBLE: textView keeps VISIBLE but turns INVISIBLE
        // into GONE, while textView2 always ends up VISIBLE before the type branches below.
        if (textView.getVisibility() != 0) {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) binding.d;
        if (textView2.getVisibility() != 0) {
            textView2.setVisibility(View.VISIBLE);
        }
        ((TextView) binding.i).setText(folderInfo.name);
        TextView textView3 = (TextView) binding.c;
        textView3.setText("");
        ImageView coverImage = (ShapeableImageView) binding.b;
        coverImage.setImageResource(R.drawable.ic_baseline_folder_24);
        // Storage rows get no selector.
        selectorImage.setVisibility(fileType != FileType.STORAGE ? View.VISIBLE : View.GONE);
        // Selection sets the selector icon and the row background together, so the two always
        // match.
        if (folderInfo.isSelected) {
            selectorImage.setImageResource(R.drawable.ic_baseline_check_circle_24);
            ((ConstraintLayout) binding.a).setBackgroundResource(R.drawable.drawable_app_selected);
        } else {
            selectorImage.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
            ((ConstraintLayout) binding.a).setBackgroundResource(R.drawable.drawable_app_unselected);
        }
        // Storage rows show free space in textView and may show the progress bar.
        if (fileType == FileType.STORAGE) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(folderInfo.freeSpace);
            if (folderInfo.isLargeFile) {
                ProgressBar progressBar2 = (ProgressBar) binding.f;
                FoldersFragment foldersFragment = owner.hostFragment;
                if (!androidx.datastore.preferences.protobuf.e_2.z(foldersFragment)) {
                    foldersFragment = null;
                }
                // The bar is visible (0) only when the host fragment passes the e_2.z check and
                // the view model's stateLive holds null or an empty collection; a non-empty
                // collection or a failed check gives GONE (8).
                int visibility;
                if (foldersFragment != null) {
                    Collection collection = (Collection) foldersFragment.getViewModel().stateLive.getValue();
                    if (collection == null || collection.isEmpty()) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }
                progressBar2.setVisibility(visibility);
            }
        } else if (file.isDirectory()) {
            textView2.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("0 files");
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                textView.setText(listFiles.length + " files");
            }
            // A size of 0 leaves the size text untouched; a formatting exception is only printed.
            if (size != 0) {
                try {
                    textView2.setText(AppUtils.formatFileSize(size));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Plain files drop the count text and show the formatted size.
            textView.setVisibility(View.GONE);
            textView2.setText(AppUtils.formatFileSize(size));
        }
        // For storage rows the size text is hidden and the cover switches from the folder icon to
        // the entry's own icon.
        if (fileType == FileType.STORAGE) {
            textView2.setVisibility(View.GONE);
        }
        if (fileType == FileType.STORAGE) {
            coverImage.setImageResource(folderInfo.icon);
        }
        // The extension switch runs for every row kind after the steps above and chooses the cover
        // image; the image, video and audio cases also hide textView.
        switch (lowerCase) {
            case "apk": {
                // sourceDir and publicSourceDir are pointed at the archive path because an
                // uninstalled archive's ApplicationInfo needs them before loadIcon can read its
                // resources.
                PackageInfo packageArchiveInfo = ((ConstraintLayout) binding.a).getContext().getPackageManager().getPackageArchiveInfo(str, 0);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    if (applicationInfo != null) {
                        applicationInfo.sourceDir = str;
                    }
                }
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    if (applicationInfo != null) {
                        applicationInfo.publicSourceDir = str;
                    }
                }
                // The archive's own icon, read through the package manager.
                com.bumptech.glide.Glide.with(coverImage)
                        .load(packageArchiveInfo != null && packageArchiveInfo.applicationInfo != null ? packageArchiveInfo.applicationInfo.loadIcon(coverImage.getContext().getPackageManager()) : null)
                        .placeholder(R.drawable.ic_baseline_android_24).into(coverImage);
                break;
            }
            // doc, ppt, txt and docx all pass R.drawable.doc twice; pdf, rar and zip each pass
            // their own drawable in the same way.
            case "doc":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.doc,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.doc)).R(coverImage);
                break;
            // Video extensions (flv, mkv, mp4) pass the path string with the play-circle drawable;
            // image extensions (jpg, jpeg, png) pass the File with the image drawable.
            case "flv":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).l().Z(str).c())
                        .w(R.drawable.ic_baseline_play_circle_filled_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            case "jpg":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).r(file).c())
                        .w(R.drawable.ic_baseline_image_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            case "mkv":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).l().Z(str).c())
                        .w(R.drawable.ic_baseline_play_circle_filled_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            case "mp3":
                // The audio cover comes from the file's embedded picture; no picture or any
                // failure while reading gives the album icon, and the retriever is released in
                // finally with its own catch, so a release error cannot escape the bind.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                    byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                    if (embeddedPicture != null) {
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                        ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).p(decodeByteArray)
                                .w(R.drawable.ic_baseline_album_24)).k(R.drawable.ic_baseline_album_24)).R(coverImage);
                    } else {
                        coverImage.setImageResource(R.drawable.ic_baseline_album_24);
                    }
                } catch (Exception e) {
                    Logger2 logger = AppLogger.instance;
                    e.getMessage();
                    Object[] objArr = new Object[0];
                    logger.getClass();
                    Logger2.e(objArr);
                    coverImage.setImageResource(R.drawable.ic_baseline_album_24);
                    e.printStackTrace();
                } finally {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception releaseError) {
                        releaseError.printStackTrace();
                    }
                }
                textView.setVisibility(View.GONE);
                break;
            case "mp4":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).l().Z(str).c())
                        .w(R.drawable.ic_baseline_play_circle_filled_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            case "pdf":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.pdf,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.pdf)).R(coverImage);
                break;
            case "png":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).r(file).c())
                        .w(R.drawable.ic_baseline_image_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            case "ppt":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.doc,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.doc)).R(coverImage);
                break;
            case "rar":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.rar,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.rar)).R(coverImage);
                break;
            case "txt":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.doc,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.doc)).R(coverImage);
                break;
            case "zip":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.zip,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.zip)).R(coverImage);
                break;
            case "docx":
                ((com.bumptech.glide.m_2) android.support.v4.media.session.a_2.k(R.drawable.doc,
                        com.bumptech.glide.b_2.f(coverImage), R.drawable.doc)).R(coverImage);
                break;
            case "jpeg":
                ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(coverImage).r(file).c())
                        .w(R.drawable.ic_baseline_image_24)).R(coverImage);
                textView.setVisibility(View.GONE);
                break;
            default:
                // Only regular files show the lowercased extension text; directories and storage
                // rows with an unmatched extension keep the text empty from the reset above.
                if (file.isFile()) {
                    textView3.setText(lowerCase);
                    break;
                }
                break;
        }
        // Handlers are created on every bind and capture the position i; the selector uses
        // ItemClickHandler kind 0, the row kind 1, and the long click goes to
        // ObbLongClickListener.
        selectorImage.setOnClickListener(new ItemClickHandler(folderInfo, this, folderViewHolder, i, 0));
        ((ConstraintLayout) binding.g).setOnClickListener(new ItemClickHandler(folderInfo, this, folderViewHolder, i, 1));
        ((ConstraintLayout) binding.g).setOnLongClickListener(new ObbLongClickListener(folderInfo, this, folderViewHolder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_row_layout, viewGroup, false);
        // i is reused to hold the id being looked up, so when a child is missing the
        // NullPointerException names the first missing id, for example file_size if only that one
        // is absent; the viewType argument is never read.
        i = R.id.cover_img;
        ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.cover_img);
        if (coverImage != null) {
            i = R.id.file_extension;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.file_extension);
            if (textView != null) {
                i = R.id.file_size;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.file_size);
                if (textView2 != null) {
                    i = R.id.no_of_files;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(view, R.id.no_of_files);
                    if (textView3 != null) {
                        i = R.id.progressbar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressbar);
                        if (progressBar != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.selector_img;
                            ImageView selectorImage = (ImageView) ViewFinder.findChildViewById(view, R.id.selector_img);
                            if (selectorImage != null) {
                                i = R.id.title;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                if (textView4 != null) {
                                    // The root ConstraintLayout is passed twice, as the first and
                                    // the seventh argument.
                                    return new FolderViewHolder(this, new b11(constraintLayout, coverImage, textView, textView2, textView3, progressBar, constraintLayout, selectorImage, textView4));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewRecycled(BaseViewHolder holder) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Intrinsics.checkNotNullParameter("holder", folderViewHolder);
        BaseFragment baseFragment = this.hostFragment;
        // Runs only while the fragment is added, because getContext returns null once it is
        // detached; otherwise the recycled holder is left as is.
        if (baseFragment.isAdded()) {
            com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.b(baseFragment.getContext()).e(baseFragment);
            ShapeableImageView coverImage = (ShapeableImageView) folderViewHolder.binding.b;
            requestManager.getClass();
            requestManager.n(new com.bumptech.glide.n_2(coverImage));
        }
    }

    /**
     * Linear search for the first entry whose path equals str; i and i2 advance together, so the
     * index found is that position, and -1 means no match and no change.
     */
    public final void deselectPath(String str) {
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullParameter("path", str);
        try {
            int size = arrayList.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    i2 = -1;
                    break;
                } else if (Intrinsics.areEqual(((FolderInfo) arrayList.get(i)).path, str)) {
                    break;
                } else {
                    i++;
                    i2++;
                }
            }
            if (i2 != -1) {
                ((FolderInfo) arrayList.get(i2)).isSelected = false;
                notifyItemChanged(i2);
            }
        } catch (Exception e) {
            AppUtils.reportException(e);
        }
    }
}
