/*
 * Binds one shared-file row of ShareListAdapter: bind fills the name, size, cancel and open
 * buttons, progress bar and status image from a ShareFile, then picks a thumbnail. The type icon
 * from getFileTypeIcon is set synchronously first, and each later Glide load either replaces it or
 * uses it as placeholder or error image. For finished received files, bind hands thumbnail loading
 * to loadApkIcon or loadFileIcon depending on ToastUtils.hasAllFilesAccess. Both of those read the
 * PackageManager held by the adapter. The size text is rebuilt on every bind from bytes sent and
 * total size.
 */
package app.ui.adapter;

import app.filemanager.model.FileType;
import app.util.AppUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.protobuf.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.b11;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.model.ShareFile;

import crash.CrashReporter;
import recycler.BaseViewHolder;
import toast.ToastUtils;
import uj.j_2;

public final class FileViewHolder3 extends BaseViewHolder {

    /**
     * Supplies the PackageManager used for archive icons and the Context used for strings and
     * installed-app icons.
     */
    public final ShareListAdapter adapter;
    /**
     * Its a field is the row root passed to the superclass; bind casts the other fields to the
     * row's text views, buttons, image views and progress bar.
     */
    public final b11 binding;

    public FileViewHolder3(ShareListAdapter adapter, b11 binding) {
        super((ConstraintLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
    }

    // Placeholder icon for each file type ordinal.
    public static int getFileTypeIcon(FileType fileType) {
        // Ordinals 1, 8, 9, 10 and any above 11 fall to the image icon, so a new enum constant
        // gets that icon unless a case is added here; bind and loadApkIcon both reuse this mapping
        // as the default and placeholder.
        switch (fileType.ordinal()) {
            case 0:
                return R.drawable.ic_baseline_android_blue;
            case 2:
                return R.drawable.ic_baseline_play_circle_filled_blue;
            case 3:
                return R.drawable.ic_baseline_music_note_blue;
            case 4:
                return R.drawable.ic_baseline_folder_blue;
            case 5:
                return R.drawable.pdf;
            case 6:
                return R.drawable.zip;
            case 7:
                return R.drawable.doc;
            case 11:
                return R.drawable.baseline_account_circle;
            default:
                return R.drawable.ic_baseline_image_24;
        }
    }

    /**
     * Does nothing for MUSIC files, so the icon already set in bind stays. APK files get the
     * archive's own icon, and the returns keep them from reaching the generic load at the end;
     * every other type is loaded by Glide straight from the file path, with its type icon as
     * placeholder.
     */
    public final void loadApkIcon(ShareFile shareFile) {
        PackageManager packageManager = this.adapter.packageManager;
        if (shareFile.getFileTypeBy() != FileType.MUSIC) {
            if (shareFile.getFileTypeBy() == FileType.APK) {
                String filePath = shareFile.getFilePath();
                // Flag 0 asks only for basic package info; the result is null when the file cannot
                // be parsed as an archive, and each later step checks for that.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(filePath, 0);
                ApplicationInfo applicationInfo;
                // Point the archive info at the file so its icon can be loaded.
                if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                    applicationInfo.sourceDir = filePath;
                }
                // Both sourceDir and publicSourceDir must point at the archive, since the
                // ApplicationInfo of an uninstalled package carries no path from which its icon
                // can be read.
                if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                    applicationInfo.publicSourceDir = filePath;
                }
                // Glide is handed the ApplicationInfo itself first; if building that request
                // throws, the catch loads the icon synchronously and passes the resulting Drawable
                // instead, with the Android icon as placeholder either way.
                try {
                    ((RequestManager) Glide.with(((ConstraintLayout) binding.a).getContext())).load(packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null).placeholder(R.drawable.ic_baseline_android_blue).into((ShapeableImageView) binding.e);
                    return;
                } catch (Exception unused) {
                    Drawable icon = null;
                    if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                        // loadIcon on the patched ApplicationInfo reads the icon from the archive
                        // file; icon stays null when no package info was parsed.
                        icon = applicationInfo.loadIcon(packageManager);
                    }
                    RequestManager glideRequests = (RequestManager) Glide.with((ShapeableImageView) binding.e);
                    ((RequestBuilder) glideRequests.asDrawable().load(icon).placeholder(R.drawable.ic_baseline_android_blue)).into((ShapeableImageView) binding.e);
                    return;
                }
            }
            ((RequestBuilder) Glide.with((ShapeableImageView) binding.e).load(shareFile.getFilePath()).placeholder(getFileTypeIcon(shareFile.getFileTypeBy()))).into((ShapeableImageView) binding.e);
        }
    }

    /**
     * Chooses a thumbnail purely by FileType ordinal. Ordinal 0 is treated as an app archive, 1 as
     * a picture and 2 as a video, all three read from a file path. Ordinals 4 to 7 and 11 get
     * fixed drawables. Any other ordinal returns without loading, keeping the icon that bind
     * already set.
     */
    public final void loadFileIcon(ShareFile shareFile) {
        String filePath;
        PackageManager packageManager = this.adapter.packageManager;
        int ordinal = shareFile.getFileTypeBy().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                if (ordinal != 7) {
                                    if (ordinal != 11) {
                                        return;
                                    }
                                    ((RequestBuilder) a_2.k(R.drawable.baseline_account_circle, Glide.with((ShapeableImageView) binding.e), R.drawable.baseline_account_circle)).into((ShapeableImageView) binding.e);
                                    return;
                                }
                                ((RequestBuilder) a_2.k(R.drawable.doc, Glide.with((ShapeableImageView) binding.e), R.drawable.doc)).into((ShapeableImageView) binding.e);
                                return;
                            }
                            ((RequestBuilder) a_2.k(R.drawable.zip, Glide.with((ShapeableImageView) binding.e), R.drawable.zip)).into((ShapeableImageView) binding.e);
                            return;
                        }
                        ((RequestBuilder) a_2.k(R.drawable.pdf, Glide.with((ShapeableImageView) binding.e), R.drawable.pdf)).into((ShapeableImageView) binding.e);
                        return;
                    }
                    ((RequestBuilder) a_2.k(R.drawable.ic_baseline_folder_blue, Glide.with((ShapeableImageView) binding.e), R.drawable.ic_baseline_folder_blue)).into((ShapeableImageView) binding.e);
                    return;
                }
                filePath = shareFile.getFilePath();
                ((RequestBuilder) ((RequestBuilder) Glide.with((ShapeableImageView) binding.e).asBitmap().load(filePath).placeholder(R.drawable.ic_baseline_play_circle_filled_blue)).centerCrop()).into((ShapeableImageView) binding.e);
                return;
            }
            filePath = shareFile.getFilePath();
            ((RequestBuilder) ((RequestBuilder) Glide.with((ShapeableImageView) binding.e).load(filePath).placeholder(R.drawable.ic_baseline_image_24)).centerCrop()).into((ShapeableImageView) binding.e);
            return;
        } else {
            // Unlike loadApkIcon, the archive is not looked up from getFilePath but from e_2.o,
            // given the fixed ShareIn Apps directory and the file's name.
            String concat = e_2.o("/sdcard/ShareIn/Apps/", shareFile.getName());
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(concat, 0);
            ApplicationInfo applicationInfo;
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                applicationInfo.sourceDir = concat;
            }
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                applicationInfo.publicSourceDir = concat;
            }
            // Uses the same two-stage load as loadApkIcon: Glide with the ApplicationInfo first,
            // then the Drawable from loadIcon if that throws.
            try {
                ((RequestManager) Glide.with(((ConstraintLayout) binding.a).getContext())).load(packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null).placeholder(R.drawable.ic_baseline_android_blue).into((ShapeableImageView) binding.e);
                return;
            } catch (Exception unused) {
                Drawable icon = null;
                if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                    icon = applicationInfo.loadIcon(packageManager);
                }
                RequestManager glideRequests = (RequestManager) Glide.with((ShapeableImageView) binding.e);
                ((RequestBuilder) glideRequests.asDrawable().load(icon).placeholder(R.drawable.ic_baseline_android_blue)).into((ShapeableImageView) binding.e);
                return;
            }
        }
    }

    /**
     * Sets visibility, text and icon for every view on each call, because a holder can later be
     * bound to a different file and would otherwise keep the previous file's state.
     */
    public final void bind(ShareFile shareFile) {
        Context context = adapter.context;
        TextView tvFileName = (TextView) binding.c;
        TextView tvSize = (TextView) binding.d;
        MaterialButton btnCancel = (MaterialButton) binding.b;
        ShapeableImageView imgFileIcon = (ShapeableImageView) binding.e;
        View btnOpen = (MaterialButton) binding.h;
        ProgressBar progressbar = (ProgressBar) binding.f;
        tvFileName.setText(shareFile.getName());
        ImageView imageView = (ImageView) binding.g;
        int i = 0;
        // Visibility 0 is View.VISIBLE: the status image starts hidden and the progress bar shown,
        // and only the sent branch below changes that.
        if (imageView.getVisibility() == 0) {
            imageView.setVisibility(View.GONE);
        }
        if (progressbar.getVisibility() != 0) {
            progressbar.setVisibility(View.VISIBLE);
        }
        // After a completed transfer the progress bar is hidden; the sender then sees the status
        // image and the receiver sees the open button.
        if (shareFile.isSent()) {
            btnOpen.setVisibility(shareFile.isSender() ^ true ? View.VISIBLE : View.GONE);
            progressbar.setVisibility(View.GONE);
            progressbar.setProgress((int) shareFile.getSize());
            imageView.setVisibility(shareFile.isSender() ? View.VISIBLE : View.GONE);
        } else {
            btnOpen.setVisibility(View.GONE);
        }
        // Receivers see the cancel button only once the file is cancelled. For the sender, i stays
        // 0 (VISIBLE) while the file is cancelled or not yet started, and becomes 8 (GONE) once
        // bytes have gone out or the file is sent. For example, 500 bytes sent and not cancelled
        // gives GONE.
        if (!shareFile.isSender()) {
            btnCancel.setVisibility(shareFile.isCancel() ? View.VISIBLE : View.GONE);
        } else {
            if (!shareFile.isCancel()) {
                if (shareFile.isSent() || shareFile.getBytesSent() > 0) {
                    i = 8;
                }
            }
            btnCancel.setVisibility(i);
        }
        if (shareFile.isCancel()) {
            btnCancel.setText("Cancelled");
        } else {
            btnCancel.setText(context.getString(R.string.cancel));
        }
        // The bar stays determinate unless more than 1000 bytes are sent and the size exceeds
        // Integer.MAX_VALUE, which the int max cannot hold. A 3,000,000,000-byte file with 5,000
        // bytes sent gets an indeterminate bar; a 2,000-byte file with 1,500 sent gets max 2000
        // and progress 1500.
        if (shareFile.getBytesSent() <= 1000 || shareFile.getSize() <= Integer.MAX_VALUE) {
            progressbar.setIndeterminate(false);
            progressbar.setMax((int) shareFile.getSize());
            progressbar.setProgress((int) shareFile.getBytesSent());
        } else {
            progressbar.setIndeterminate(true);
        }
        String sizeFormatted = AppUtils.formatFileSizeDecimal(shareFile.getSize());
        tvSize.setText(sizeFormatted);
        // Setting the type icon directly, before any Glide request, keeps the previous file's
        // image from showing while a load is pending.
        int fileTypeIcon = getFileTypeIcon(shareFile.getFileTypeBy());
        imgFileIcon.setImageResource(fileTypeIcon);
        // A bitmap already carried by the ShareFile takes priority over every other source; if
        // Glide fails to show it, the type icon is the error image.
        if ((shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null) != null) {
            RequestManager glideRequests = Glide.with(imgFileIcon);
            Bitmap bitmap = shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null;
            ((RequestBuilder) glideRequests.load(bitmap).error(fileTypeIcon)).into(imgFileIcon);
        } else if (shareFile.isSender() && (shareFile.getBytesSent() < 1 || shareFile.isSent())) {
            // Cases match loadFileIcon except ordinal 0, which asks the PackageManager for the
            // icon of an installed package by name; if that package is absent, the exception is
            // printed and the type icon stays. Ordinals without a case keep the type icon.
            switch (shareFile.getFileTypeBy().ordinal()) {
                case 0:
                    if ((shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null) != null) {
                        ((RequestBuilder) Glide.with(imgFileIcon).load(shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null).placeholder(R.drawable.ic_baseline_android_blue)).into(imgFileIcon);
                        break;
                    } else {
                        String packageName = shareFile.getPackageName();
                        if (packageName != null) {
                            try {
                                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
                                imgFileIcon.setImageDrawable(applicationIcon);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                case 6:
                    ((RequestBuilder) a_2.k(R.drawable.zip, Glide.with(imgFileIcon), R.drawable.zip)).into(imgFileIcon);
                    break;
                case 5:
                    ((RequestBuilder) a_2.k(R.drawable.pdf, Glide.with(imgFileIcon), R.drawable.pdf)).into(imgFileIcon);
                    break;
                case 7:
                    ((RequestBuilder) a_2.k(R.drawable.doc, Glide.with(imgFileIcon), R.drawable.doc)).into(imgFileIcon);
                    break;
                case 2:
                    ((RequestBuilder) ((RequestBuilder) Glide.with(imgFileIcon).asBitmap().load(shareFile.getFilePath()).centerCrop()).placeholder(R.drawable.ic_baseline_play_circle_filled_blue)).into(imgFileIcon);
                    break;
                case 1:
                    ((RequestBuilder) ((RequestBuilder) Glide.with(imgFileIcon).load(shareFile.getFilePath()).placeholder(R.drawable.ic_baseline_image_24)).centerCrop()).into(imgFileIcon);
                    break;
                case 4:
                    ((RequestBuilder) a_2.k(R.drawable.ic_baseline_folder_blue, Glide.with(imgFileIcon), R.drawable.ic_baseline_folder_blue)).into(imgFileIcon);
                    break;
                case 11:
                    ((RequestBuilder) a_2.k(R.drawable.baseline_account_circle, Glide.with(imgFileIcon), R.drawable.baseline_account_circle)).into(imgFileIcon);
                    break;
            }
        } else if (shareFile.isSent()) {
            try {
                if (ToastUtils.hasAllFilesAccess()) {
                    loadApkIcon(shareFile);
                } else {
                    loadFileIcon(shareFile);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Completed transfers show only the total size; otherwise the text becomes sent/total
        // followed by a percentage.
        try {
            if (shareFile.isSent()) {
                tvSize.setText(sizeFormatted);
            } else {
                long bytesSent = shareFile.getBytesSent();
                String sentFormatted;
                if (bytesSent <= 0) {
                    sentFormatted = "0B";
                } else {
                    try {
                        // Integer division gives whole mebibytes: 3,500,000 bytes reads "3 MB",
                        // and anything under 1,048,576 bytes reads "0 MB".
                        sentFormatted = bytesSent / 1048576 + " MB";
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().recordException(e);
                        sentFormatted = "0MB";
                    }
                }
                String sb = sentFormatted + '/' + sizeFormatted;
                // The percentage is skipped when nothing is sent or the size is zero, which also
                // keeps the division below from dividing by zero.
                if (shareFile.getBytesSent() <= 0 || shareFile.getSize() <= 0) {
                    sizeFormatted = "";
                } else {
                    // Integer percentage of bytes sent, e.g. 512 of 2048 gives " (25%)". The
                    // result and " (100%)" are passed to j_2.a; when that holds for a receiver,
                    // the open button appears even though isSent is still false.
                    sizeFormatted = " (" + ((shareFile.getBytesSent() * 100) / shareFile.getSize()) + "%)";
                    if (j_2.a(sizeFormatted, " (100%)") && !shareFile.isSender()) {
                        btnOpen.setVisibility(View.VISIBLE);
                    }
                }
                // For example, 3,500,000 of 7,000,000 bytes reads "3 MB/", then the formatted
                // total, then " (50%)".
                tvSize.setText(sb + sizeFormatted);
            }
        } catch (Exception e3) {
            // Formatting failures are recorded with CrashReporter instead of escaping bind.
            CrashReporter.getInstance().recordException(e3);
        }
    }
}
