/*
 * Binds one FileInfo row: name, modified time, size and the selection icon, plus a type-0
 * FileItemClickListener that toggles selection. It then chooses a thumbnail by file-type ordinal:
 * photos and videos load from the path through Glide, music reads embedded cover art, and APKs
 * resolve a label or ApplicationInfo and load the app icon. The APK branch writes back into
 * FileInfo, and the click listener later keys APK selection by the publicSourceDir set here.
 */
package app.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import android.widget.TextView;

import app.filemanager.model.FileInfo;
import app.util.AppUtils;

import activity.ActivityContext;

import binding.DataRowBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrilio.filetransfer.R;

import format.TimeFormatter;

import recycler.BaseViewHolder;

import java.util.Objects;

/**
 * Keeps the row binding, a package manager used for APK labels, and the adapter handed to each
 * click listener.
 */
public final class FileViewHolder extends BaseViewHolder {
    public final DataRowBinding binding;
    public final PackageManager packageManager;
    public final MediaListAdapter adapter;

    public FileViewHolder(
            MediaListAdapter adapter,
            DataRowBinding binding,
            PackageManager packageManager
    ) {
        super((MaterialCardView) binding.root);

        this.adapter = adapter;
        this.binding = binding;
        this.packageManager = packageManager;
    }

    /**
     * Holders are recycled, so each bind first clears any Glide request on the thumbnail and sets
     * the generic file icon; otherwise a reused row could show the previous item's image.
     */
    public final void bind(FileInfo fileInfo) {
        String path = fileInfo.filePath;
        MaterialCardView root = (MaterialCardView) binding.root;
        ImageView selectIcon = (ImageView) binding.selectIcon;

        // A new listener is made on every bind, so it captures the current FileInfo rather than
        // whatever the recycled holder showed before.
        root.setOnClickListener(new FileItemClickListener(fileInfo, adapter, this, 0));

        ImageView thumbNail = (ImageView) binding.thumbNail;
        com.bumptech.glide.Glide.with(thumbNail.getContext()).clear(thumbNail);
        thumbNail.setImageResource(R.drawable.file);

        TextView name = (TextView) binding.name;
        name.setText(fileInfo.name);

        TextView modifiedTime = (TextView) binding.modifiedTime;
        modifiedTime.setText(TimeFormatter.formatTime(fileInfo.timeInMills));

        TextView size = (TextView) binding.size;
        size.setText(AppUtils.formatFileSize(fileInfo.size));


        // The listener flips isSelected before refreshing, and this choice of icon makes the
        // change visible.
        if (fileInfo.isSelected) {
            selectIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
        } else {
            selectIcon.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
        }

        // file type ordinals: 0 apk, 1 photo, 2 video, 3 music
        switch (fileInfo.fileType.ordinal()) {
            // Ordinals without a case, such as 8 for others, keep the generic file icon.
            case 1: {
                com.bumptech.glide.b_2.f(thumbNail)
                        .u(path)
                        .R(thumbNail);

                break;
            }
            case 2: {
                ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(thumbNail)
                        .l()
                        .Z(path)
                        .w(R.drawable.ic_baseline_play_circle_filled_24))
                        .R(thumbNail);

                break;
            }
            // The album icon is set first and stays when the file has no embedded picture or
            // reading it throws, since exceptions are swallowed so one bad file doesn't stop
            // binding.
            case 3: {
                thumbNail.setImageResource(R.drawable.ic_baseline_album_24);

                MediaMetadataRetriever mdr = new MediaMetadataRetriever();
                try {
                    Bitmap bitmap;
                    mdr.setDataSource(path);
                    byte[] grapicBytes = mdr.getEmbeddedPicture();

                    if (grapicBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(grapicBytes, 0, grapicBytes.length);


                        ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(thumbNail)
                                .p(bitmap)
                                .w(R.drawable.ic_baseline_album_24))
                                .R(thumbNail);
                    }
                } catch (Exception ignored) {

                } finally {
                    // release sits in finally so the retriever is freed on every path, and its own
                    // catch keeps a failing release from escaping bind.
                    try {
                        mdr.release();
                    } catch (Exception ignored) {
                    }
                }

                break;
            }
            case 0: {
                // When name equals packageName, it is replaced by the label loaded from
                // applicationInfo, or by the string "null" if there is none. Because name is
                // overwritten, a later bind of the same item takes the archive branch.
                boolean isNameSame = Objects.equals(fileInfo.name, fileInfo.packageName);
                if (isNameSame) {
                    PackageItemInfo packageItemInfo = fileInfo.applicationInfo;

                    fileInfo.name = String.valueOf(packageItemInfo != null
                            ? packageItemInfo.loadLabel(packageManager) : null);
                } else {
                    // The file is parsed as an APK with flags 0, and both source paths are pointed
                    // at it. If parsing fails, applicationInfo becomes null and a click on the row
                    // stores nothing.
                    PackageInfo packageInfo = ((ActivityContext) adapter.callback)
                            .getPackageManager().getPackageArchiveInfo(path, 0);

                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo;
                        applicationInfo = packageInfo.applicationInfo;

                        if (applicationInfo != null) {
                            applicationInfo.sourceDir = path;
                        }
                    }

                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo;
                        applicationInfo = packageInfo.applicationInfo;

                        if (applicationInfo != null) {
                            applicationInfo.publicSourceDir = path;
                        }
                    }

                    ApplicationInfo applicationInfo;
                    applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
                    fileInfo.applicationInfo = applicationInfo;
                }


                CharSequence label = fileInfo.name;
                name.setText(label);

                ApplicationInfo appInfo = fileInfo.applicationInfo;
                // Without applicationInfo the generic file icon stays, and loadIcon failures are
                // caught and logged.
                if (appInfo != null) {
                    try {
                        // The app's icon, read through the package manager.
                        com.bumptech.glide.Glide.with(((MaterialCardView) binding.root).getContext())
                                .load(appInfo.loadIcon(((MaterialCardView) binding.root).getContext().getPackageManager()))
                                .placeholder(R.drawable.ic_baseline_android_24)
                                .into(thumbNail);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }

        }

    }
}
