/*
 * Feeds a list of photos grouped under title rows: items holds ImageInfo entries in display order,
 * and an entry whose headerType is TITLE is a header row (view type 1) while any other entry is a
 * photo cell (view type 2). getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and wraps its views in a binding and holder, and onBindViewHolder fills a
 * header's title and check icon or hands a photo entry to ImageViewHolder. The host field caches
 * one LayoutInflater across view creations. When a photo cell is recycled, its Glide request is
 * cleared through the fragment held in labels.
 */
package app.media.ui;

import crash.CrashReporter;
import app.filemanager.model.FolderInfo;
import app.filemanager.model.ImageInfo;
import app.paging.EditProfileBinding;
import app.filemanager.model.HeaderType;
import app.ui.adapter.FileViewHolder2;
import app.ui.adapter.ImageViewHolder;
import app.ui.adapter.SelectionClickListener;
import app.ui.files.FolderActions;
import app.filechooser.PhotosFragment;
import binding.AppItemBinding;
import views.ViewFinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.n_2;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import java.util.ArrayList;

import ih.BaseFragment;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;

public final class FileListAdapter extends BaseAdapter {

    // 0: player settings list, 1: image grid, 2: folder list
    public final int mode;
    /**
     * Untyped slot: in mode 1 it caches the LayoutInflater made from the first parent passed to
     * onCreateViewHolder, while getItemCount's non-1 branch reads it as an ArrayList.
     */
    public Object host;
    /**
     * The first PhotosFragment; onViewRecycled uses it as the Glide scope and skips clearing while
     * it is not added.
     */
    public final Object labels;
    public final Object subtitles;
    /**
     * Header and photo ImageInfo rows interleaved in display order; adapter positions index
     * straight into this list.
     */
    public final Object items;

    /**
     * The only constructor, so every instance runs in mode 1 and starts with an empty item list
     * that callers fill.
     */
    public FileListAdapter(PhotosFragment photosFragment, PhotosFragment photosFragment2) {
        this.mode = 1;
        this.labels = photosFragment;
        this.subtitles = photosFragment2;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 1:
                // Only mode 1 counts the items list; other modes count the host list.
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.host).size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1: {
                // Defaults to a photo cell; if the lookup throws, for example on an out-of-range
                // position or an element that is not an ImageInfo, the error is reported and the
                // row falls back to type 2 instead of crashing.
                int viewType = 2;
                try {
                    if (((ImageInfo) ((ArrayList) this.items).get(i)).headerType == HeaderType.TITLE) {
                        viewType = 1;
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                return viewType;
            }
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int i) {
        switch (this.mode) {
            case 1:
                try {
                    ImageInfo imageInfo = (ImageInfo) ((ArrayList) this.items).get(i);
                    // Re-derives the type from the position so each row is bound with the same
                    // holder kind that onCreateViewHolder built for that type.
                    if (getItemViewType(i) == 1) {
                        FileViewHolder2 headerHolder = (FileViewHolder2) holder;
                        String name = imageInfo.name;
                        boolean selected = imageInfo.isSelected;
                        // The header's select-all row later gets a SelectionClickListener carrying
                        // this position, the entry and the adapter.
                        AppItemBinding binding = headerHolder.binding;
                        TextView titleView = (TextView) binding.titleText;
                        ImageView checkView = (ImageView) binding.checkIcon;
                        titleView.setText(name);
                        // A filled check circle shows when the header's isSelected flag is set, an
                        // empty radio ring otherwise.
                        if (selected) {
                            checkView.setImageResource(R.drawable.ic_baseline_check_circle_24);
                        } else {
                            checkView.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
                        }
                        ((LinearLayout) ((FileViewHolder2) holder).binding.selectAllLayout)
                                .setOnClickListener(new SelectionClickListener(i, imageInfo, this));
                    } else {
                        ((ImageViewHolder) holder).bindImage(imageInfo);
                    }
                } catch (Exception e) {
                    // Any bind failure, such as a holder of an unexpected class, is reported and
                    // leaves the row as it was.
                    CrashReporter.getInstance().recordException(e);
                }
                return;
            default:
                // Mode 2 (the file manager's folder rows) is listing.FileListAdapter now.
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 1: {
                // Creates the inflater once from the first parent's context; the later null checks
                // fall back to a fresh inflater if host is still null.
                if (((LayoutInflater) this.host) == null) {
                    this.host = LayoutInflater.from(viewGroup.getContext());
                }
                if (i == 1) {
                    LayoutInflater layoutInflater = (LayoutInflater) this.host;
                    if (layoutInflater == null) {
                        layoutInflater = LayoutInflater.from(viewGroup.getContext());
                    }
                    View inflate2 = layoutInflater.inflate(R.layout.image_header_row_layout, viewGroup, false);
                    // i3 tracks the ID being looked up so the exception names the first missing
                    // view; for example, if cbk is found but select_all_ll is not, i3 holds
                    // select_all_ll's ID when the throw is reached.
                    int i3 = R.id.cbk;
                    ImageView imageView2 = (ImageView) ViewFinder.findViewByIdDeep(inflate2, R.id.cbk);
                    if (imageView2 != null) {
                        i3 = R.id.select_all_ll;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findViewByIdDeep(inflate2, R.id.select_all_ll);
                        if (linearLayout != null) {
                            i3 = R.id.title_name_tv;
                            TextView textView5 = (TextView) ViewFinder.findViewByIdDeep(inflate2, R.id.title_name_tv);
                            if (textView5 != null) {
                                AppItemBinding appItemBinding = new AppItemBinding((ConstraintLayout) inflate2, imageView2, linearLayout, textView5, 19);
                                return new FileViewHolder2(appItemBinding);
                            }
                        }
                    }
                    // Reached only when one of the three required header views is absent from the
                    // inflated layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
                }
                LayoutInflater layoutInflater2 = (LayoutInflater) this.host;
                if (layoutInflater2 == null) {
                    layoutInflater2 = LayoutInflater.from(viewGroup.getContext());
                }
                View inflate3 = layoutInflater2.inflate(R.layout.images_row_layout, viewGroup, false);
                int i4 = R.id.app_icon;
                ImageView imageView3 = (ImageView) ViewFinder.findViewByIdDeep(inflate3, R.id.app_icon);
                if (imageView3 != null) {
                    i4 = R.id.app_icon_cv;
                    // The CardView is only checked for presence; it is not passed to the binding.
                    if (((CardView) ViewFinder.findViewByIdDeep(inflate3, R.id.app_icon_cv)) != null) {
                        i4 = R.id.app_icon_select_placeholder;
                        ImageView imageView4 = (ImageView) ViewFinder.findViewByIdDeep(inflate3, R.id.app_icon_select_placeholder);
                        if (imageView4 != null) {
                            i4 = R.id.cbk;
                            ImageView imageView5 = (ImageView) ViewFinder.findViewByIdDeep(inflate3, R.id.cbk);
                            if (imageView5 != null) {
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate3;
                                // The root layout is passed twice, once as the root and again as
                                // the last argument.
                                EditProfileBinding editProfileBinding = new EditProfileBinding(constraintLayout2, imageView3, imageView4, imageView5, constraintLayout2);
                                // The photo holder also receives this adapter.
                                return new ImageViewHolder(this, editProfileBinding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i4)));
            }
            default:
                // Mode 2 (the file manager's folder rows) is listing.FileListAdapter now.
                throw new IllegalStateException("mode " + this.mode);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Only modes 1 and 2 act here; settings rows need nothing on recycle.
        switch (this.mode) {
            case 1: {
                BaseFragment photosFragment = (PhotosFragment) this.labels;
                // Glide is only asked for a request manager while the fragment is added, and only
                // photo holders have an image load to clear.
                if (photosFragment.isAdded() && holder instanceof ImageViewHolder) {
                    RequestManager requestManager = Glide.with(photosFragment);
                    ImageView imageView = (ImageView) ((ImageViewHolder) holder).binding.image;
                    // Clears the Glide request tied to the cell's image view so a late load does
                    // not land on the reused cell.
                    requestManager.clear(new n_2(imageView));
                }
                return;
            }
            default:
                return;
        }
    }


    /**
     * Redraws the photo header at position after its group's selection changed.
     */
    public final void updateSelection(int position) {
        // Rebinds just this row, so onBindViewHolder redraws its check icon from the entry's
        // current isSelected flag.
        notifyItemChanged(position);
    }
}
