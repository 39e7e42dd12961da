/*
 * Drives the list of shared files on the connected-data screen, mapping each ShareFile in a
 * FileListDiffer to one of three row layouts. getItemViewType picks 1 for photos, 2 for headers
 * and 3 otherwise. onCreateViewHolder inflates the matching layout and checks that each required
 * child exists before it builds the binding and holder. onBindViewHolder fills the holder from the
 * ShareFile at that position and attaches ShareFileClickListener instances to the row's controls.
 * markCancelled flags each item whose path matches and redraws those rows.
 */
package app.ui.adapter;

import app.filemanager.model.AppInfo;
import app.filemanager.model.AvatarModel;
import app.filemanager.model.FileType;
import app.util.AppUtils;
import runtime.Intrinsics;
import crash.CrashReporter;
import collections.CollectionUtils;
import diff.ShareItemCallback;
import bindings.ViewLookup;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.b11;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;
import recycler.BaseAdapter;
import recycler.FileListDiffer;
import recycler.BaseViewHolder;
import binding.ConnectedDataHeaderBinding;
import binding.DataRowBinding;

/**
 * The connected-data list (viewType 1): items is a FileListDiffer and extra is an AvatarModel. Its
 * app-picker mode (viewType 0) stands in adapter.AppsAdapter.
 */
public final class ShareListAdapter extends BaseAdapter {

    public final Context context;
    public final PackageManager packageManager;
    public final p1.y_2 owner;
    /**
     * Holds the AvatarModel given to the constructor and may be null; the header row reaches it
     * through the holder's adapter reference to load the profile picture.
     */
    public final Object extra;

    /**
     * Typed as Object but set only to the FileListDiffer built in the constructor. Every method
     * casts it and reads currentList, and that list is what adapter positions index into.
     */
    public final Object items;
    /**
     * This is the adapter's mode, not a row type. The constructor sets it to 1, so every switch on
     * it takes its case 1 or default path.
     */
    public final int viewType;

    public ShareListAdapter(Context context, ConnectedDataFragment owner, AvatarModel avatarModel) {
        this.viewType = 1;
        this.context = context;
        this.owner = owner;
        this.extra = avatarModel;
        // The differ receives this adapter and a ShareItemCallback built with 0. Its currentList
        // is the only data source for item counts, row types and binding.
        this.items = new FileListDiffer(this, new ShareItemCallback(0));
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final int getItemCount() {
        // The count follows the differ's current list, so it changes only when that list changes.
        return ((FileListDiffer) this.items).currentList.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The outer switch is on the adapter mode and the inner one on the row type from
        // getItemViewType. With mode 1, only the inner switch decides which layout is used.
        switch (this.viewType) {
            // case 0 (the app-picker row) moved to adapter.AppsAdapter.
            default:
                switch (viewType) {
                    case 1: {
                        View shareView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_data_row_layout, parent, false);
                        // missingId is moved to each next view ID just before that view is looked
                        // up, so when the chain stops at a null lookup it names the first absent
                        // child. For example, if cancel_btn and cancelled_btn exist but
                        // placeholder does not, missingId is placeholder when the throw below
                        // runs.
                        int missingId = R.id.cancel_btn;
                        ImageView cancelIcon = (ImageView) ViewLookup.findChildViewById(shareView, R.id.cancel_btn);
                        if (cancelIcon != null) {
                            missingId = R.id.cancelled_btn;
                            TextView cancelledLabel = (TextView) ViewLookup.findChildViewById(shareView, R.id.cancelled_btn);
                            if (cancelledLabel != null) {
                                missingId = R.id.placeholder;
                                ShapeableImageView placeholder = (ShapeableImageView) ViewLookup.findChildViewById(shareView,
                                        R.id.placeholder);
                                if (placeholder != null) {
                                    missingId = R.id.received_img;
                                    ImageView receivedImg = (ImageView) ViewLookup.findChildViewById(shareView, R.id.received_img);
                                    if (receivedImg != null) {
                                        missingId = R.id.vertical_progressbar;
                                        ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(shareView,
                                                R.id.vertical_progressbar);
                                        if (progressBar != null) {
                                            // The binding is created only after all five children
                                            // are found, so the photo holder never receives a null
                                            // view.
                                            DataRowBinding imageBinding = new DataRowBinding((ConstraintLayout) shareView,
                                                    cancelIcon, cancelledLabel, placeholder, receivedImg, progressBar);
                                            return new ShareViewHolder(imageBinding);
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; getResourceName turns the
                        // recorded ID into its resource name for the error message.
                        String resourceName = shareView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    case 2: {
                        View binding = LayoutInflater.from(parent.getContext()).inflate(R.layout.connected_data_header_layout, parent, false);
                        int missingId = R.id.container_ll;
                        // container_ll and container_ll_right must exist, but neither is kept in
                        // the header binding.
                        if ((LinearLayout) ViewLookup.findChildViewById(binding, R.id.container_ll) != null) {
                            missingId = R.id.container_ll_right;
                            if ((LinearLayout) ViewLookup.findChildViewById(binding, R.id.container_ll_right) != null) {
                                missingId = R.id.left_cl;
                                ConstraintLayout leftLayout = (ConstraintLayout) ViewLookup.findChildViewById(binding, R.id.left_cl);
                                if (leftLayout != null) {
                                    missingId = R.id.profile_img;
                                    CircleImageView profileImage = (CircleImageView) ViewLookup.findChildViewById(binding,
                                            R.id.profile_img);
                                    if (profileImage != null) {
                                        missingId = R.id.profile_img1;
                                        CircleImageView profileImageRight = (CircleImageView) ViewLookup.findChildViewById(binding,
                                                R.id.profile_img1);
                                        if (profileImageRight != null) {
                                            missingId = R.id.right_cl;
                                            ConstraintLayout rightLayout = (ConstraintLayout) ViewLookup.findChildViewById(binding,
                                                    R.id.right_cl);
                                            if (rightLayout != null) {
                                                missingId = R.id.sending_info_tv;
                                                TextView sendingInfo = (TextView) ViewLookup.findChildViewById(binding,
                                                        R.id.sending_info_tv);
                                                if (sendingInfo != null) {
                                                    missingId = R.id.sending_info_tv_right;
                                                    TextView sendingInfoRight = (TextView) ViewLookup.findChildViewById(binding,
                                                            R.id.sending_info_tv_right);
                                                    if (sendingInfoRight != null) {
                                                        missingId = R.id.title;
                                                        if ((TextView) ViewLookup.findChildViewById(binding, R.id.title) != null) {
                                                            missingId = R.id.title_right;
                                                            if ((TextView) ViewLookup.findChildViewById(binding, R.id.title_right) != null) {
                                                                // The constructor argument order decides which view
                                                                // each of the binding's fields holds, and
                                                                // onBindViewHolder reads those fields by name. The
                                                                // holder also receives this adapter so that binding
                                                                // can reach extra.
                                                                ConnectedDataHeaderBinding headerBinding = new ConnectedDataHeaderBinding(
                                                                        (ConstraintLayout) binding, leftLayout, profileImage,
                                                                        profileImageRight, rightLayout, sendingInfo, sendingInfoRight);
                                                                return new ConstraintViewHolder(this, headerBinding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        String resourceName = binding.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    default: {
                        // Every row type other than 1 and 2, including the fallback 3, uses the
                        // full file row with its nine views.
                        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_layout, parent, false);
                        int missingId = R.id.cancel_btn;
                        MaterialButton cancelButton = (MaterialButton) ViewLookup.findChildViewById(viewHolder, R.id.cancel_btn);
                        if (cancelButton != null) {
                            missingId = R.id.file_details_layout;
                            // file_details_layout must exist, but it is not passed to the binding.
                            if ((LinearLayout) ViewLookup.findChildViewById(viewHolder, R.id.file_details_layout) != null) {
                                missingId = R.id.file_name;
                                TextView fileName = (TextView) ViewLookup.findChildViewById(viewHolder, R.id.file_name);
                                if (fileName != null) {
                                    missingId = R.id.file_size;
                                    TextView fileSize = (TextView) ViewLookup.findChildViewById(viewHolder, R.id.file_size);
                                    if (fileSize != null) {
                                        missingId = R.id.placeholder;
                                        ShapeableImageView placeholder = (ShapeableImageView) ViewLookup.findChildViewById(viewHolder,
                                                R.id.placeholder);
                                        if (placeholder != null) {
                                            missingId = R.id.progress_bar;
                                            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(viewHolder,
                                                    R.id.progress_bar);
                                            if (progressBar != null) {
                                                missingId = R.id.received_img;
                                                ImageView receivedImg = (ImageView) ViewLookup.findChildViewById(viewHolder,
                                                        R.id.received_img);
                                                if (receivedImg != null) {
                                                    missingId = R.id.respond_btn;
                                                    MaterialButton respondButton = (MaterialButton) ViewLookup.findChildViewById(viewHolder,
                                                            R.id.respond_btn);
                                                    if (respondButton != null) {
                                                        missingId = R.id.respond_layout;
                                                        FrameLayout respondLayout = (FrameLayout) ViewLookup.findChildViewById(viewHolder,
                                                                R.id.respond_layout);
                                                        if (respondLayout != null) {
                                                            // The binding keeps the root plus eight children, in
                                                            // the order given here.
                                                            b11 rowBinding = new b11((ConstraintLayout) viewHolder, cancelButton,
                                                                    fileName, fileSize, placeholder, progressBar, receivedImg,
                                                                    respondButton, respondLayout);
                                                            return new FileViewHolder3(this, rowBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        String resourceName = viewHolder.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 1:
                int result = 3; // Regular file row unless the item is a photo or a header
                // Any exception while reading the item, such as a position outside the current
                // list, is reported, and the row falls back to type 3 instead of failing the
                // layout pass.
                try {
                    FileListDiffer differ = (FileListDiffer) this.items;
                    // A photo gives 1 and a header gives 2. The file type is fetched anew for each
                    // comparison.
                    if (((ShareFile) differ.currentList.get(position)).getFileTypeBy() == FileType.PHOTO) {
                        result = 1;
                    } else if (((ShareFile) differ.currentList.get(position)).getFileTypeBy() == FileType.HEADER) {
                        result = 2;
                    }
                } catch (Exception exception) {
                    AppUtils.reportException(exception);
                }
                return result;
            default:
                // Modes other than 1 use the base adapter's row type.
                return super.getItemViewType(position);
        }

    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only mode 1 binds anything; any other mode returns without touching the holder.
        switch (viewType) {
            // case 0 (binding an app row) moved to adapter.AppsAdapter.
            case 1:
                // The item is fetched before the holder type is tested, so every holder kind binds
                // from the same ShareFile.
                final ShareFile shareFile = (ShareFile) ((FileListDiffer) this.items).currentList.get(position);
                if (holder instanceof FileViewHolder3) {
                    // A failure inside bind is recorded with the crash reporter and binding
                    // carries on, so the button label and listeners below are still set.
                    try {
                        Intrinsics.checkNotNull(shareFile);
                        ((FileViewHolder3) holder).bind(shareFile);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                    final var binding = ((FileViewHolder3) holder).binding;
                    var label = "Open";
                    // The label is chosen from the ordinal of the file type: 0 gives Install, 2 or
                    // 3 give Play, and any other ordinal keeps Open.
                    int ordinal = shareFile.getFileTypeBy().ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2 || ordinal == 3) {
                            label = "Play";
                        }
                    } else {
                        label = "Install";
                    }
                    ((MaterialButton) binding.h).setText(label);
                    ((MaterialButton) binding.h).setOnClickListener(new ShareFileClickListener(this, shareFile));
                    ((MaterialButton) binding.b).setOnClickListener(new ShareFileClickListener(shareFile, this, 1));
                } else if (holder instanceof ShareViewHolder) {
                    // The binding fields are read by position, and the casts here follow the order
                    // used when the photo binding was built. The first field, held here as
                    // findViewByIdDeep, is the cancel icon.
                    var dataRowBinding = ((ShareViewHolder) holder).binding;
                    Intrinsics.checkNotNull(shareFile);
                    final var receivedImg = (ImageView) dataRowBinding.fourth;
                    final var findViewByIdDeep = (ImageView) dataRowBinding.first;
                    final var shapeableImageView = (ShapeableImageView) dataRowBinding.third;
                    final var progressBar = (ProgressBar) dataRowBinding.fifth;

                    // The cancel icon shows only on the sending side, before the file is sent and
                    // before any byte has gone out.
                    int cancelVisibility = 8;
                    // Visibility is set in both directions on every bind, so a recycled row never
                    // keeps the received mark of an earlier item.
                    receivedImg.setVisibility(shareFile.isSent() ? View.VISIBLE : View.GONE);

                    // For example, an unsent file on the sending side with 0 bytes sent gets
                    // visibility 0 (View.VISIBLE). Once 1 byte has gone out, the check fails and
                    // the icon stays at 8 (View.GONE).
                    if (shareFile.isSender_2() && !shareFile.isSent() && shareFile.getBytesSent() < 1L) {
                        cancelVisibility = 0;
                    }
                    findViewByIdDeep.setVisibility(cancelVisibility);
                    ((TextView) dataRowBinding.second).setVisibility(shareFile.isCancel() ? View.VISIBLE : View.GONE);
                    // Progress shows only while a transfer is partway: bytes sent and size are
                    // both positive and the file is not yet marked sent. The size check also keeps
                    // the division below from dividing by zero.
                    if (shareFile.getBytesSent() > 0 && shareFile.getSize() > 0 && !shareFile.isSent()) {
                        // The percentage is computed in long arithmetic; for example, 750 bytes of
                        // 3000 gives 75000 / 3000 = 25.
                        long bytesSent = (shareFile.getBytesSent() * 100) / shareFile.getSize();
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress((int) bytesSent);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    String filePath = shareFile.getFilePath();
                    // The thumbnail source is picked in this order. An in-memory bitmap is used
                    // first if the item has one. Otherwise the receiving side loads the new file
                    // path, falling back to the original path when that is null, and the sending
                    // side loads the original path. In the last two cases the item's bitmap,
                    // possibly null, is the error image.
                    if ((shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null) != null) {
                        RequestManager requestManager = Glide.with(shapeableImageView);
                        ((RequestBuilder) ((RequestBuilder) requestManager
                                .load(shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null)
                                .error(R.drawable.ic_baseline_image_24)).centerCrop()).into(shapeableImageView);
                    } else if (!shareFile.isSender_2()) {
                        RequestManager requestManager = Glide.with(shapeableImageView);
                        String newFilePath = shareFile.getNewFilePath();
                        if (newFilePath == null) {
                            newFilePath = filePath;
                        }
                        ((RequestBuilder) requestManager.load(newFilePath).error(shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null).centerCrop()).into(shapeableImageView);
                    } else {
                        ((RequestBuilder) Glide.with(shapeableImageView).load(filePath).error(shareFile.getBitmap() != null ? shareFile.getBitmap().getBitmap() : null).centerCrop()).into(shapeableImageView);
                    }
                    // The cancel icon and the thumbnail each get a ShareFileClickListener with
                    // their own mode number, 2 and 3.
                    findViewByIdDeep.setOnClickListener(new ShareFileClickListener(shareFile, this, 2));
                    shapeableImageView.setOnClickListener(new ShareFileClickListener(shareFile, this, 3));

                } else if (holder instanceof ConstraintViewHolder) {
                    // This is the header item view
                    ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                    Intrinsics.checkNotNull(shareFile);
                    var constraintViewHolderBinding = constraintViewHolder.binding;

                    // Only an item typed HEADER fills the header views; any other item bound to
                    // this holder leaves them as they were.
                    if (shareFile.getFileTypeBy() == FileType.HEADER) {

                        ((ConstraintLayout) constraintViewHolderBinding.senderLayout).setVisibility(shareFile.isSender_2() ? View.VISIBLE : View.GONE);
                        ((ConstraintLayout) constraintViewHolderBinding.receiverLayout).setVisibility(shareFile.isSender_2() ? View.GONE : View.VISIBLE);
                        // Both info texts get the same summary. A count of 3 gives "3 files, "
                        // followed by the size text from AppUtils.formatFileSize. A null count, or
                        // a null size, appears as the word null in the string.
                        Integer fileCount = shareFile.getFileCount();
                        Long filesSize = shareFile.getFilesSize();
                        String numberOfFile = fileCount + " files, " + (filesSize != null ? AppUtils.formatFileSize(filesSize) : null);
                        ((TextView) constraintViewHolderBinding.senderInfoText).setText(numberOfFile);
                        ((TextView) constraintViewHolderBinding.receiverInfoText).setText(numberOfFile);
                        // The avatar goes to the sender-side image when isSender_2 is true and to
                        // the receiver-side image otherwise, matching the layout made visible
                        // above.
                        CircleImageView profileImage = shareFile.isSender_2() ? (CircleImageView) constraintViewHolderBinding.senderProfileImage : (CircleImageView) constraintViewHolderBinding.receiverProfileImage;
                        AvatarModel avatarModel = (AvatarModel) constraintViewHolder.adapter.extra;
                        // With no AvatarModel nothing is loaded, so a recycled header keeps
                        // whatever image was set on it earlier.
                        if (avatarModel != null) {
                            RequestManager avatarRequests = Glide.with(((ConstraintLayout) constraintViewHolderBinding.root).getContext());
                            RequestBuilder avatarRequest = (RequestBuilder) android.support.v4.media.session.a_2.k(avatarModel.avatar, avatarRequests, R.drawable.profile_1);
                            // profile_1 is passed to the request helper and is also set as the
                            // error image, so a failed load shows that drawable.
                            RequestBuilder placeholderRequest = (RequestBuilder) avatarRequest.error(R.drawable.profile_1);
                            placeholderRequest.into(profileImage);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sets the cancel flag on every item whose file path equals the given path, changing the
     * shared ShareFile objects in place instead of submitting a new list. Each matching row is
     * redrawn by its index. Duplicate paths are all marked, and a path with no match changes
     * nothing.
     */
    public void markCancelled(String str) {
        int position = 0;
        Intrinsics.checkNotNullParameter("path", str);
        Iterable<?> currentList = ((FileListDiffer) this.items).currentList;
        Intrinsics.checkNotNullExpressionValue("getCurrentList(...)", currentList);
        for (Object obj : currentList) {
            int next = position + 1;
            // The running index turns negative only after int overflow, which would take more than
            // Integer.MAX_VALUE items.
            if (position < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            ShareFile shareFile = (ShareFile) obj;
            if (Intrinsics.areEqual(shareFile.getFilePath(), str)) {
                shareFile.setCancel(true);
                // Because no new list is submitted, this notification is what rebinds the row
                // through onBindViewHolder, where a photo row then shows its cancelled label.
                notifyItemChanged(position);
            }
            position = next;
        }
    }
}
