/*
 * Backs five different RecyclerView lists with one class: the constructor used fixes viewType, and
 * that value, not the view type passed in by RecyclerView, decides which layout onCreateViewHolder
 * inflates, how onBindViewHolder fills it and which click listeners it attaches. Rows come from
 * the untyped items list and are cast per mode, so any list given to updateList must hold that
 * mode's model type. host is an untyped slot whose meaning changes by mode: package manager, music
 * callback, function, a lazily created LayoutInflater, or the selected-files fragment. updateList
 * replaces content either with a full refresh or with a DiffUtil diff.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment;

import java.io.File;
import java.util.ArrayList;

import activity.ActivityContext;
import callbacks.PagingLoader;
import crash.CrashReporter;
import video.MultiVideoRowBinding;
import databinding.VideoItemBinding;
import app.dialog.BindingViewHolder;
import diff.ItemDiffCallback;
import app.filechooser.MusicFragment;
import app.filechooser.MusicFragmentCallback;
import app.filechooser.VideosFragment;
import functions.Consumer1;
import app.filemanager.model.FileCategory;
import binding.ConnectedDataHeaderBinding;
import app.media.ui.ClickDispatcher;
import app.filemanager.model.FileInfo;
import app.filemanager.model.MusicInfo;
import app.filemanager.model.VideoInfo;
import recycler.BaseViewHolder;
import androidx.recyclerview.widget.DiffUtil;
import recycler.BaseAdapter;
import binding.DataRowBinding;
import text.LongParser;
import views.ViewFinder;

public final class MediaListAdapter extends BaseAdapter {

    /**
     * Set by every constructor; holds the fragment or context that created the adapter.
     */
    public final Object callback;
    /**
     * Not final: in mode 3 it starts null and onCreateViewHolder fills it with a LayoutInflater.
     */
    public Object host;
    /**
     * Raw list whose element type depends on viewType: FileInfo, FileCategory, MusicInfo,
     * VideoInfo or ShareFile.
     */
    public final ArrayList items;
    /**
     * Fixed mode: 0 file search rows, 1 music categories, 2 single music rows, 3 videos, 4 or
     * other selected share files.
     */
    public final int viewType;

    /**
     * Mode 4: host is the fragment, which the bind step casts back for click handling and
     * onViewRecycled checks for attachment.
     */
    public MediaListAdapter(SelectedFilesFragment fragment, Context callback) {
        super();
        this.viewType = 4;
        this.host = fragment;
        this.callback = callback;
        this.items = new ArrayList();
    }

    /**
     * Mode 1 shows grouped categories; host keeps the music callback.
     */
    public MediaListAdapter(MusicFragment callback, MusicFragmentCallback host) {
        super();
        this.viewType = 1;
        this.callback = callback;
        this.host = host;
        this.items = new ArrayList();
    }

    /**
     * Mode 2 shows single music rows; ActionClickListener reads host when a thumbnail is tapped.
     */
    public MediaListAdapter(MusicFragment callback, kotlin.jvm.functions.Function1 host) {
        super();
        this.viewType = 2;
        this.callback = callback;
        this.host = host;
        this.items = new ArrayList();
    }

    /**
     * Mode 3 leaves host null until the first view holder is created.
     */
    public MediaListAdapter(VideosFragment callback) {
        super();
        this.viewType = 3;
        this.callback = callback;
        this.items = new ArrayList();
    }

    /**
     * Mode 0 keeps the package manager in host, which is handed to each FileViewHolder.
     */
    public MediaListAdapter(ActivityContext callback, PackageManager host) {
        super();
        this.viewType = 0;
        this.callback = callback;
        this.host = host;
        this.items = new ArrayList();
    }
    
    @Override
    public final int getItemCount() {
        // Every branch returns the same size, so the count does not depend on mode.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
    
    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                // Any failure while binding is reported and swallowed, so one bad item does not
                // stop the list from drawing.
                FileViewHolder holder = (FileViewHolder) viewHolder;
                try {
                    Object item = items.get(position);
                    final FileInfo fileInfo = (FileInfo) item;
                    holder.bind(fileInfo);
                    ((MaterialCardView) holder.binding.root).setOnLongClickListener(new LongClickOpener(0, holder, fileInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
                break;
            }
            case 1: {
                VideoGroupViewHolder holder = (VideoGroupViewHolder) viewHolder;
                Object item = items.get(position);
                FileCategory category = (FileCategory) item;
                // The click listeners get the holder's own adapter reference rather than this.
                MediaListAdapter adapter = holder.adapter;
                ArrayList files = category.items;
                String name = category.name;
                MultiVideoRowBinding binding = holder.binding;
                View selectAllLayout = binding.selectAllLl;
                ImageView checkBox = binding.cbk;
                TextView nameText = binding.parentNameTv;

                // A collapsed category hides the select-all row and shows its count: "Podcasts"
                // with 12 files reads "Podcasts (12)", and expanded it reads just "Podcasts".
                selectAllLayout.setVisibility(category.expanded ? android.view.View.VISIBLE : android.view.View.GONE);
                String displayName  = !category.expanded ? (name+" ("+files.size()+")") : name ;
                nameText.setText(displayName);
                // The nested list in the row is refilled with this category's files on every bind.
                holder.innerAdapter.updateList(files);
                if (category.selected) {
                    checkBox.setImageResource(R.drawable.ic_baseline_check_circle_24);
                } else {
                    checkBox.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
                }

                // Listener mode 0 handles taps on the name and mode 1 handles taps on select-all,
                // both with the same category and holder.
                nameText.setOnClickListener(new MusicItemClickListener(category, adapter, holder, 0));
                binding.selectAllLl.setOnClickListener(new MusicItemClickListener(category, adapter, holder, 1));
                break;
            }
            case 2: {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // The local name shadows the field but refers to the same list.
                ArrayList items = this.items;
                VideoItemBinding binding = holder.binding;
                // When the position is out of range or the slot is null, nothing is bound and no
                // listeners are set.
                if (position < items.size() && this.items.get(position) != null) {
                    Object get = items.get(position);
                    MusicInfo musicInfo = (MusicInfo) get;
                    // Despite the local names, binding.title gets the file name, binding.fileSize
                    // gets the size and binding.duration gets the duration.
                    TextView fileSize = binding.title;
                    View videoContainer = binding.container;
                    ShapeableImageView videoThumbnail = binding.albumArt;
                    View rootView = binding.root;
                    ImageView selectIcon = binding.selectorImg;
                    File file = musicInfo.file;
                    fileSize.setText(file.getName());
                    TextView duration = binding.fileSize;
                    String string = musicInfo.readableSize;
                    // When no readable size is cached, it is formatted from the file's length on
                    // disk.
                    if (string == null) {
                        string = AppUtils.formatFileSize(file.length());
                    }
                    duration.setText(string);
                    TextView dateLabel = binding.duration;
                    String rawDate = musicInfo.duration;
                    Long durationValue;
                    // The duration text must parse as a long. For example, "215000" is passed to
                    // formatDuration as 215000, while null or non-numeric text sets the label to
                    // null.
                    dateLabel.setText(rawDate != null && (durationValue = LongParser.toLongOrNull(rawDate)) != null ? AppUtils.formatDuration(durationValue) : null);

                    try {
                        com.bumptech.glide.RequestManager requestManger = com.bumptech.glide.Glide.with(videoThumbnail);
                        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), musicInfo.albumId);
                        com.bumptech.glide.RequestBuilder requestBuilder = requestManger.load(uri);
                        ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(R.drawable.ic_baseline_album_24)).into(videoThumbnail);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The selection state drives both the check icon and the row background, so
                    // both must change together.
                    if (musicInfo.isSelected) {
                        selectIcon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                        rootView.setBackgroundResource(R.drawable.drawable_app_selected);
                    } else {
                        selectIcon.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
                        rootView.setBackgroundResource(R.drawable.drawable_app_unselected);
                    }
                    // The bound position is captured here; mode 1 tells ShareClickListener this is
                    // a music row.
                    videoContainer.setOnClickListener(new ShareClickListener(musicInfo,this, holder,position,1));

                    // Long-pressing a row uses LongClickOpener mode 2, while tapping the thumbnail
                    // goes through ActionClickListener branch 2.
                    videoContainer.setOnLongClickListener(new LongClickOpener(2, this, musicInfo));

                    videoThumbnail.setOnClickListener(new ActionClickListener(2, this, musicInfo));
                }

                break;
            }
            case 3: {
                VideoViewHolder holder = (VideoViewHolder) viewHolder;
                VideoItemBinding binding = holder.binding;

                try {
                    // Cast or binding failures are reported and the row stays as the holder left
                    // it.
                    VideoInfo videoInfo = (VideoInfo) items.get(position);
                    holder.bind(videoInfo);
                    binding.container.setOnClickListener(new ShareClickListener(videoInfo,this, holder,position,2));
                    binding.container.setOnLongClickListener(new LongClickOpener(3, holder, videoInfo));
                    // Tapping the thumbnail uses ActionClickListener branch 4, which opens the
                    // video's file path.
                    binding.albumArt.setOnClickListener(new ActionClickListener(4, holder, videoInfo));
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
                break;
            }
            default: {
                // This branch binds rows for mode 4 and for any other unmatched viewType.
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                Object obj = items.get(position);
                ShareFile file = (ShareFile) obj;
                ConnectedDataHeaderBinding binding = holder.binding;
                ((TextView) binding.title).setText(file.getName());
                ShapeableImageView shapeableImageView = (ShapeableImageView) binding.albumArt;
                ((TextView) binding.fileSize).setText(AppUtils.formatFileSize(file.getSize()));

                // A stored bitmap takes priority; the type-specific loading below runs only when
                // it is absent.
                if ((file.getBitmap() != null ? file.getBitmap().getBitmap() : null) != null) {
                    com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(shapeableImageView).load(file.getBitmap() != null ? file.getBitmap().getBitmap() : null);
                    requestBuilder.into(shapeableImageView);
                } else {
                    // The icon is chosen by the ordinal of the file's type, so reordering that
                    // enum's constants would change the icons shown.
                    switch (file.getFileTypeBy().ordinal()) {
                        case 0: { // Applications
                            com.bumptech.glide.RequestManager requestManger = com.bumptech.glide.Glide.with(shapeableImageView);
                            // This branch is reached only when the stored bitmap is null, so the
                            // request depends on the Android placeholder.
                            com.bumptech.glide.RequestBuilder requestBuilder = requestManger.load(file.getBitmap() != null ? file.getBitmap().getBitmap() : null);
                            ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(R.drawable.ic_baseline_android_24)).into(shapeableImageView);
                            break;
                        }
                        case 1: { // Image
                            // Images are loaded directly from their file path.
                            com.bumptech.glide.RequestBuilder requestBuilder4 = com.bumptech.glide.Glide.with(shapeableImageView).load(file.getFilePath());
                            requestBuilder4.into(shapeableImageView);
                        }
                        break;
                        case 2: { // Video
                            // asBitmap loads a still image from the video file at its path, with a
                            // play icon as the placeholder.
                            com.bumptech.glide.RequestBuilder requestBuilder2 = com.bumptech.glide.Glide.with(shapeableImageView).asBitmap().load(file.getFilePath());
                            ((com.bumptech.glide.RequestBuilder) requestBuilder2.placeholder(R.drawable.ic_baseline_play_circle_filled_24)).into(shapeableImageView);
                            break;

                        }
                        case 3: { // Audio

                            // Audio art is read from the file's embedded picture; when the file
                            // has none, no request is made.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(file.getFilePath());
                                byte[] byteArray = retriever.getEmbeddedPicture();
                                if (byteArray != null) {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                    com.bumptech.glide.RequestManager requestManger = com.bumptech.glide.Glide.with(shapeableImageView);
                                    com.bumptech.glide.RequestBuilder requestBuilder = requestManger.load(bitmap);
                                    ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(R.drawable.ic_baseline_album_24)).into(shapeableImageView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    // The retriever is released in finally, so it is freed even
                                    // when reading the data source or the picture fails.
                                    retriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                        }
                        case 4: { //folder
                            ((com.bumptech.glide.RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.ic_baseline_folder_24,
                                    com.bumptech.glide.Glide.with(shapeableImageView), R.drawable.ic_baseline_folder_24)).into(shapeableImageView);
                            break;
                        }
                        case 5: { // pdf
                            ((com.bumptech.glide.RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.pdf,
                                    com.bumptech.glide.Glide.with(shapeableImageView), R.drawable.pdf)).into(shapeableImageView);
                            break;
                        }
                        case 6: { //zip
                            ((com.bumptech.glide.RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.zip,
                                    com.bumptech.glide.Glide.with(shapeableImageView), R.drawable.zip)).into(shapeableImageView);
                            break;

                        }
                        case 7: { // doc
                            ((com.bumptech.glide.RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.doc,
                                    com.bumptech.glide.Glide.with(shapeableImageView), R.drawable.doc)).into(shapeableImageView);
                            break;
                        }
                        // Any other type ordinal loads no icon.
                        default:
                            break;
                    }
                }
                ((ImageView) binding.selectorImg).setImageResource(R.drawable.ic_baseline_check_circle_24);
                View container = (ConstraintLayout) binding.container;
                // Tapping the row uses FileItemClickListener mode 2 with host cast to the
                // fragment, and tapping delete uses ClickDispatcher mode 8 with the file.
                container.setOnClickListener(new FileItemClickListener(file, (SelectedFilesFragment) this.host, this, 2));
                ((ImageView) binding.deleteImg).setOnClickListener(new ClickDispatcher(8, file));
                break;
            }
        }
    }
    
    @Override
     public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  	
        
        // The mode stored by the constructor decides the layout; the viewType parameter is
        // ignored.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.file_search_row_layout, parent, false);
                // missingId always names the view being looked up next, so the exception reports
                // the first one not found. For example, if file_icon is absent, the message names
                // file_icon.
                int missingId = R.id.file_date;
                TextView fileDate = (TextView) ViewFinder.findChild(view, R.id.file_date);
                if (fileDate != null) {
                    missingId = R.id.file_icon;
                    ImageView fileIcon = (ImageView) ViewFinder.findChild(view, R.id.file_icon);
                    if (fileIcon != null) {
                        missingId = R.id.file_name;
                        TextView fileName = (TextView) ViewFinder.findChild(view, R.id.file_name);
                        if (fileName != null) {
                            missingId = R.id.file_size;
                            TextView fileSize = (TextView) ViewFinder.findChild(view, R.id.file_size);
                            if (fileSize != null) {
                                missingId = R.id.linearLayout6;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(view, R.id.linearLayout6);
                                if (linearLayout != null) {
                                    missingId = R.id.selector_img;
                                    ImageView selectorImg = (ImageView) ViewFinder.findChild(view, R.id.selector_img);
                                    if (selectorImg != null) {
                                        DataRowBinding fileSearchRowLayoutBinding = new DataRowBinding((MaterialCardView) view, fileDate, fileIcon, fileName, fileSize, selectorImg);
                                        // The package manager kept in host in mode 0 is passed to
                                        // each file row.
                                        return new FileViewHolder(this, fileSearchRowLayoutBinding, (PackageManager) this.host);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
               View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_music_row_layout, parent, false);
               int missingId = R.id.cbk;
               ImageView cbk = (ImageView) ViewFinder.findChild(inflate, R.id.cbk);
               if (cbk != null) {
                   missingId = R.id.music_rv;
                   RecyclerView musicRv = (RecyclerView) ViewFinder.findChild(inflate, R.id.music_rv);
                   if (musicRv != null) {
                       missingId = R.id.parent_name_tv;
                       TextView parentNameTv = (TextView) ViewFinder.findChild(inflate, R.id.parent_name_tv);
                       if (parentNameTv != null) {
                           missingId = R.id.select_all_ll;
                           LinearLayout selectAll = (LinearLayout) ViewFinder.findChild(inflate, R.id.select_all_ll);
                           if (selectAll != null) {
                               MultiVideoRowBinding binding = new MultiVideoRowBinding((ConstraintLayout) inflate, cbk, musicRv, parentNameTv, selectAll);
                               // The holder keeps this adapter, which the bind step later passes
                               // to its category click listeners.
                               return new VideoGroupViewHolder(this, binding);
                           }
                       }
                   }
               }
               throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 2: {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_row_layout, parent, false);
                int missingId = R.id.album_art;
                ShapeableImageView albumArt = (ShapeableImageView) ViewFinder.findChild(inflate, R.id.album_art);
                if (albumArt != null) {
                    missingId = R.id.duration;
                    TextView duration = (TextView) ViewFinder.findChild(inflate, R.id.duration);
                    if (duration != null) {
                        missingId = R.id.file_size;
                        TextView fileSize = (TextView) ViewFinder.findChild(inflate, R.id.file_size);
                        if (fileSize != null) {
                            missingId = R.id.line;
                            TextView line = (TextView) ViewFinder.findChild(inflate, R.id.line);
                            if (line != null) {
                                // The root layout is passed twice, once as the root and once as
                                // the container that gets the click listeners.
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                missingId = R.id.selector_img;
                                ImageView selectorImg = (ImageView) ViewFinder.findChild(inflate, R.id.selector_img);
                                if (selectorImg != null) {
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewFinder.findChild(inflate, R.id.title);
                                    if (title != null) {
                                        VideoItemBinding binding = new VideoItemBinding(root, albumArt, duration, fileSize, root, selectorImg, title);
                                        return new ItemViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            case 3: {
                // The inflater is created once and kept in host for later rows
                if ((LayoutInflater) this.host == null) {
                    this.host = LayoutInflater.from(parent.getContext());
                }
                LayoutInflater layoutInflater;
                // Since the check above fills host first, the second LayoutInflater.from call only
                // runs when host is still null.
                LayoutInflater inflate = (layoutInflater = (LayoutInflater) this.host) != null ? layoutInflater : LayoutInflater.from(parent.getContext());
                android.view.View inflate2 = inflate.inflate(R.layout.video_row_layout, parent, false);
                int missingId = R.id.album_art;
                ShapeableImageView photo = (ShapeableImageView) ViewFinder.findChild(inflate2, R.id.album_art);
                if (photo != null) {
                    missingId = R.id.file_size;
                    TextView mobile_model_text = (TextView) ViewFinder.findChild(inflate2, R.id.file_size);
                    if (mobile_model_text != null) {
                        ConstraintLayout root2 = (ConstraintLayout) inflate2;
                        missingId = R.id.selector_img;
                        ImageView imageView = (ImageView) ViewFinder.findChild(inflate2, R.id.selector_img);
                        if (imageView != null) {
                            missingId = R.id.title;
                            TextView date = (TextView) ViewFinder.findChild(inflate2, R.id.title);
                            if (date != null) {
                                missingId = R.id.tv_duration;
                                TextView time = (TextView) ViewFinder.findChild(inflate2, R.id.tv_duration);
                                if (time != null) {
                                    // The same root layout also serves as the clickable container
                                    // for video rows.
                                    VideoItemBinding videoRowLayoutBinding = new VideoItemBinding(root2, photo, mobile_model_text, root2, imageView, date, time);
                                    return new VideoViewHolder(videoRowLayoutBinding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
            }
            default: {
                // Selected-files rows; root again serves as both root and container.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_files_row_layout, parent, false);
                int missingId = R.id.album_art;
                ShapeableImageView albumArt = (ShapeableImageView) ViewFinder.findChild(inflate, R.id.album_art);
                if (albumArt != null) {
                    missingId = R.id.delete_img;
                    ImageView deleteImg = (ImageView) ViewFinder.findChild(inflate, R.id.delete_img);
                    if (deleteImg != null) {
                        missingId = R.id.file_size;
                        TextView fileSize = (TextView) ViewFinder.findChild(inflate, R.id.file_size);
                        if (fileSize != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            missingId = R.id.selector_img;
                            ImageView selectorImg = (ImageView) ViewFinder.findChild(inflate, R.id.selector_img);
                            if (selectorImg != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) ViewFinder.findChild(inflate, R.id.title);
                                if (title != null) {
                                    ConnectedDataHeaderBinding binding = new ConnectedDataHeaderBinding(root, albumArt, deleteImg, fileSize, root, selectorImg, title);
                                    return new BindingViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Only mode 4 does cleanup, cancelling the album-art load so a recycled row does not get a
        // late image.
        switch (viewType) {
            case 4: {
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                SelectedFilesFragment selectedFilesFragment = (SelectedFilesFragment) this.host;

                // The clear is skipped when the fragment is not attached, because Glide.with
                // rejects a fragment that is not attached.
                if (selectedFilesFragment.isAdded()) {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(selectedFilesFragment);

                    ShapeableImageView shapeableImageView = (ShapeableImageView) bindingViewHolder.binding.albumArt;
                    requestManager.clear(new com.bumptech.glide.n_2(shapeableImageView));
                }

                break;
            }
        }
    }
    

    public void updateList(ArrayList list) {
        switch (viewType) {
            case 2: {
                // Mode 2 replaces everything and redraws all rows, with no animation.
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
                return;
            }

            default: {
                // The diff compares the new list with the old contents, so it must be computed
                // before items is cleared; the result is then dispatched through a PagingLoader
                // wrapping this adapter.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(list, items));
                items.clear();
                items.addAll(list);
                diffResult.dispatchUpdatesTo(new PagingLoader(13, this));

                break;
            }
        }
    }

    /**
     * Redraws the row at position.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Redraws the row at position after its selection changed.
     */
    public final void updateItem(int position) {
        // refreshItem and updateItem do the same thing; both only call notifyItemChanged for the
        // position.
        notifyItemChanged(position);
    }
}
