/*
 * Binds the file manager's folder rows in a RecyclerView. host holds the entries and getItemCount
 * reads its size. onCreateViewHolder inflates a row and checks that every child view is present.
 * onBindViewHolder first resets the row to a folder look, then overrides the icon and texts by
 * whether the entry is a directory and by its lowercased extension, so a reused row keeps nothing
 * from the entry it showed before. onViewRecycled clears the Glide load on the icon while the
 * owning fragment is attached.
 */
package listing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.n10;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.filemanager.model.FolderInfo;
import app.io.FileExtensions;
import app.ui.files.FolderActions;
import app.ui.folders.FolderClickListener;
import app.ui.folders.FolderViewHolder;
import app.util.AppUtils;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * The file manager's folder list (FileFoldersFragment): one row per file or folder, with its icon
 * (folder, app icon, thumbnail, album art or a type icon), name, file count and size. Moved here
 * from mode 2 of the merged app.media.ui.FileListAdapter. labels and subtitles are the
 * FileFoldersFragment, items is the FolderActions, and host is the FolderInfo list.
 */
public final class FileListAdapter extends BaseAdapter {
    /**
     * Not final: it starts as an empty ArrayList and every read casts it to ArrayList, so any list
     * put here must be an ArrayList of FolderInfo or binding fails with a ClassCastException.
     */
    public Object host;
    public final Object labels;
    public final Object subtitles;
    public final Object items;

    /**
     * labels is the fragment onViewRecycled scopes Glide to.
     */
    public FileListAdapter(FileFoldersFragment fileFoldersFragment, FileFoldersFragment fileFoldersFragment2, FolderActions folderActions) {
        this.labels = fileFoldersFragment;
        this.subtitles = fileFoldersFragment2;
        this.items = folderActions;
        this.host = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows.
        return ((ArrayList) this.host).size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
                // The cast holds because onCreateViewHolder only ever returns a FolderViewHolder.
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                Object obj = ((ArrayList) this.host).get(i);
                FolderInfo folderInfo = (FolderInfo) obj;
                String path = folderInfo.path;
                long j = folderInfo.size;
                File file = folderInfo.file;
                // Lowercasing with Locale.ROOT lets "Clip.MP4" match the "mp4" case on any device
                // language, since the switch below compares exact lowercase strings.
                String lowerCase = FileExtensions.getExtension(file.getAbsolutePath()).toLowerCase(Locale.ROOT);
                n10 folderRowBinding = folderViewHolder.binding;
                TextView textView = (TextView) folderRowBinding.J;
                // Reset step: count text hidden, size text shown, extension text cleared, folder
                // icon set. The branches below only change what differs from this default, which
                // is what keeps a reused row from showing stale values.
                textView.setVisibility(View.GONE);
                TextView textView2 = (TextView) folderRowBinding.H;
                textView2.setVisibility(View.VISIBLE);
                ((TextView) folderRowBinding.E).setText(folderInfo.name);
                TextView textView3 = (TextView) folderRowBinding.G;
                textView3.setText("");
                ShapeableImageView shapeableImageView = (ShapeableImageView) folderRowBinding.F;
                shapeableImageView.setImageResource(R.drawable.ic_baseline_folder_blue);
                // Directories show a child count and keep the folder icon unless their name
                // matches an extension case below.
                if (file.isDirectory()) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("0 files");
                    // listFiles returns null when the folder can't be listed, e.g. without
                    // permission, and the text stays "0 files". Otherwise it counts direct
                    // children, files and subfolders alike, so 12 entries give "12 files".
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        textView.setText(listFiles.length + " files");
                    }
                    try {
                        // A folder size of 0 hides the size text instead of showing a zero size.
                        if (j != 0L) {
                            textView2.setText(AppUtils.formatFileSize(j));
                        } else {
                            textView2.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Files always show their size, even 0, and never a count.
                    textView.setVisibility(View.GONE);
                    textView2.setText(AppUtils.formatFileSize(j));
                }
                // A directory whose name ends in one of these extensions also enters that case.
                switch (lowerCase) {
                    case "apk": {
                        // getPackageArchiveInfo parses the archive at path and returns null for a
                        // file it can't parse. Glide then gets a null model and shows the android
                        // placeholder.
                        PackageInfo packageArchiveInfo = ((ConstraintLayout) folderRowBinding.D).getContext()
                                .getPackageManager().getPackageArchiveInfo(path, 0);
                        if (packageArchiveInfo != null) {
                            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                            if (applicationInfo != null) {
                                // Both source dirs are pointed at the archive so the
                                // ApplicationInfo handed to Glide refers to this file rather than
                                // to an installed app. Without them, icon and label lookups for an
                                // uninstalled APK have no file to read.
                                applicationInfo.sourceDir = path;
                            }
                        }
                        if (packageArchiveInfo != null) {
                            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                            if (applicationInfo != null) {
                                applicationInfo.publicSourceDir = path;
                            }
                        }
                        Glide.with(shapeableImageView)
                                .load(packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null)
                                .placeholder(R.drawable.ic_baseline_android_24).into(shapeableImageView);
                        break;
                    }
                    // Even fixed icons go through Glide, because into() cancels any load still
                    // pending on this reused view; a bare setImageResource could be overwritten by
                    // that older load.
                    case "doc":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(R.drawable.doc).placeholder(R.drawable.doc))
                                .into(shapeableImageView);
                        break;
                    case "flv":
                    case "mkv":
                    case "mp4":
                        ((RequestBuilder) ((RequestBuilder) Glide.with(shapeableImageView).asBitmap().load(path).centerCrop())
                                .placeholder(R.drawable.ic_baseline_play_circle_filled_24)).into(shapeableImageView);
                        textView.setVisibility(View.GONE);
                        break;
                    case "jpg":
                    case "jpeg":
                    case "png":
                        ((RequestBuilder) ((RequestBuilder) Glide.with(shapeableImageView).load(file).centerCrop())
                                .placeholder(R.drawable.ic_baseline_image_24)).into(shapeableImageView);
                        textView.setVisibility(View.GONE);
                        break;
                    case "mp3":
                        try {
                            // Album art is read during binding. finally releases the retriever
                            // even when setDataSource throws, and the catch leaves the folder icon
                            // from the reset step.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            byte[] embeddedPicture;
                            try {
                                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                                embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                            } finally {
                                mediaMetadataRetriever.release();
                            }
                            // Files without embedded art skip Glide, so the folder icon stays.
                            if (embeddedPicture != null) {
                                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(embeddedPicture, 0,
                                        embeddedPicture.length);
                                ((RequestBuilder) Glide.with(shapeableImageView).load(decodeByteArray)
                                        .placeholder(R.drawable.ic_baseline_album_24)).into(shapeableImageView);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        textView.setVisibility(View.GONE);
                        break;
                    case "pdf":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(R.drawable.pdf).placeholder(R.drawable.pdf))
                                .into(shapeableImageView);
                        break;
                    case "rar":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(R.drawable.rar).placeholder(R.drawable.rar))
                                .into(shapeableImageView);
                        break;
                    case "zip":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(R.drawable.zip).placeholder(R.drawable.zip))
                                .into(shapeableImageView);
                        break;
                    default:
                        // Unlisted extensions keep the folder icon. A file also shows its
                        // extension text, e.g. "txt", while a directory leaves it empty.
                        if (file.isFile()) {
                            textView3.setText(lowerCase);
                            break;
                        }
                        break;
                }
                ((ConstraintLayout) folderRowBinding.K)
                        .setOnClickListener(new FolderClickListener(folderInfo, this, folderViewHolder));
                ((ImageView) folderRowBinding.I)
                        .setOnClickListener(new FolderClickListener(this, folderViewHolder, folderInfo));
                return;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // attachToRoot is false because RecyclerView attaches the row itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vertical_folder_row_layout, viewGroup, false);
                // i2 follows the id being checked, so the exception at the end names the first
                // child that was not found.
                int i2 = R.id.cover_img;
                ShapeableImageView shapeableImageView = (ShapeableImageView) AppUtils.findViewByIdDeep(inflate, R.id.cover_img);
                if (shapeableImageView != null) {
                    i2 = R.id.file_extension;
                    TextView textView = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.file_extension);
                    if (textView != null) {
                        i2 = R.id.file_size;
                        TextView textView2 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.file_size);
                        if (textView2 != null) {
                            i2 = R.id.linearLayout7;
                            // linearLayout7 only has to exist; it is not passed to the binding.
                            if (((LinearLayout) AppUtils.findViewByIdDeep(inflate, R.id.linearLayout7)) != null) {
                                i2 = R.id.more_img;
                                ImageView imageView = (ImageView) AppUtils.findViewByIdDeep(inflate, R.id.more_img);
                                if (imageView != null) {
                                    i2 = R.id.no_of_files;
                                    TextView textView3 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.no_of_files);
                                    if (textView3 != null) {
                                        // The inflated root must be a ConstraintLayout for this
                                        // cast, and it fills two of the binding's constructor
                                        // slots.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        i2 = R.id.title;
                                        TextView textView4 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.title);
                                        if (textView4 != null) {
                                            n10 folderRowBinding = new n10(constraintLayout, shapeableImageView, textView, textView2, imageView, textView3, constraintLayout, textView4);
                                            return new FolderViewHolder(folderRowBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns i2 into the id's
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
                // Clearing cancels a pending load when a row leaves the screen, so a slow
                // thumbnail can't land in a row that now shows another entry.
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                Fragment fileFoldersFragment = (FileFoldersFragment) this.labels;
                // Glide.with(fragment) fails when the fragment is not attached, so the clear is
                // skipped then.
                if (fileFoldersFragment.isAdded()) {
                    RequestManager requestManager = Glide.with(fileFoldersFragment);
                    ShapeableImageView imageView = (ShapeableImageView) folderViewHolder.binding.F;
                    requestManager.clear(imageView);
                }
                return;
    }
}
