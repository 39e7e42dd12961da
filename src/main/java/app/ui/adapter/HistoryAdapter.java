/*
 * Shows a paged list of HistoryFile records in a RecyclerView. An AsyncPager supplies the item
 * count and each item, and onCreateViewHolder inflates the history row layout into a
 * HistoryViewHolder. onBindViewHolder reads one item while the pager's inGetItem flag is set, then
 * fills in the name, relative date and size, marks files that are missing on disk, and picks a
 * thumbnail by file type or, failing that, by extension. Load-state consumers reach the pager
 * through addListener, which connects the pager's internal listener to the presenter the first
 * time it is called.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.PagingLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrilio.filetransfer.R;

import binding.ConnectedDataHeaderBinding;

import diff.ItemDiffCallback;

import app.io.FileExtensions;

import flow.MutableStateFlowHolder;

import functions.Consumer1;

import handler.MainHandlerDispatcher;

import app.filechooser.HistoryFragment;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import loadstate.PagingDataPresenterState;

import mainthread.MainDispatcherHolder;

import app.filemanager.model.HistoryFile;

import paging.AdapterObserver;
import app.paging.AsyncPager;
import paging.LoadStateListener;
import paging.LoadStatesSnapshot;
import paging.PagedSnapshot;
import paging.PagingListenerImpl;
import app.paging.PagingPresenter;
import paging.SnapshotList;
import paging.Snapshots;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import scheduling.SchedulerDispatcher;

import text.Preconditions;
import text.StringMatcher;

import app.util.AppUtils;

import views.ViewFinder;

import workers.WorkerDispatchers;

public final class HistoryAdapter extends BaseAdapter {
    /**
     * Fragment supplied at construction and kept alongside the context; the binding code shown
     * here does not read it.
     */
    public final HistoryFragment callback;
    public final Context context;
    /**
     * Set by startIfReady so that the policy switch from 3 to 1 happens at most once; nothing
     * shown here clears it again.
     */
    public boolean loading;
    /**
     * Source of both the count and the items. A non-null snapshot takes precedence over the
     * presenter's page store in getItemCount and onBindViewHolder alike.
     */
    public final AsyncPager pager;

    public HistoryAdapter(Context context, HistoryFragment callback) {
        super();
        ItemDiffCallback diffCallback = new ItemDiffCallback(1);
        MainHandlerDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        SchedulerDispatcher workerDispatcher = WorkerDispatchers.defaultDispatcher;
        // The pager combines a diff callback, a loader tied back to this adapter, the shared
        // main-thread dispatcher and the shared default worker dispatcher, which are read from
        // static holders.
        AsyncPager asyncPager = new AsyncPager(diffCallback, new PagingLoader(13, this), mainDispatcher, workerDispatcher);
        this.pager = asyncPager;
        // The recycler adapter is notified right after each change to this value, here and in
        // startIfReady.
        stateRestorationPolicy = 3;
        this.recyclerAdapter.notifyChanged();
        // An AdapterObserver on the recycler adapter and a PagingListenerImpl added through
        // addListener are both tied to this adapter. Because of that addListener call, the pager
        // is connected to its presenter during construction.
        AdapterObserver adapterObserver = new AdapterObserver(0, this);
        this.recyclerAdapter.registerObserver(adapterObserver);
        addListener(new PagingListenerImpl(this));
        // Used to inflate rows and, through holder.adapter.context, to reach the package manager
        // for APK icons.
        this.context = context;
        this.callback = callback;
    }

    /**
     * Switches the policy from 3 to 1 only while it is still 3 and loading is unset. A second
     * call, or a call made under any other policy value, changes nothing and sends no
     * notification.
     */
    public static final void startIfReady(HistoryAdapter adapter) {
        if (adapter.stateRestorationPolicy == 3) {
            if (!adapter.loading) {
                adapter.loading = true;
                adapter.stateRestorationPolicy = 1;
                adapter.recyclerAdapter.notifyChanged();
            } else {
                return;
            }
        }
    }

    /**
     * Example: when the pager holds a snapshot of 20 items, this returns 20 whatever the
     * presenter's page store contains; with no snapshot, the page store's size is returned.
     */
    @Override
    public final int getItemCount() {
        AsyncPager asyncPager = this.pager;
        PagedSnapshot snapshot = (PagedSnapshot) asyncPager.snapshot.get();
        if (snapshot != null) {
            return ((SnapshotList) snapshot).getSize();
        }
        return asyncPager.presenter.pageStore.getSize();
    }

    /**
     * Returns -1, which is RecyclerView's NO_ID, for every position, so rows carry no stable ids.
     */
    @Override
    public final long getItemId(int i) {
        return -1L;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        HistoryViewHolder holder = (HistoryViewHolder) baseViewHolder;
        ConnectedDataHeaderBinding connectedDataHeaderBinding = holder.binding;
        AsyncPager asyncPager = this.pager;
        MutableStateFlowHolder inGetItem = asyncPager.inGetItem;
        Object loaded;
        // The pager is flagged as reading while the item is fetched, and unflagged afterwards
        try {
            Object current;
            // Spins on compareAndSet until the flag becomes TRUE, whatever value it held before.
            // The same loop resets it to FALSE on the failure path and on the normal path.
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.TRUE));
            // Records the position being bound before the lookup happens.
            asyncPager.lastAccessedIndex = i;
            PagedSnapshot snapshot = (PagedSnapshot) asyncPager.snapshot.get();
            // The lookup can return null. In that case nothing below runs, and the row keeps
            // whatever views and listeners it last had.
            loaded = snapshot != null ? Snapshots.getItem(snapshot, i) : asyncPager.presenter.get(i);
        } catch (Throwable throwable) {
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
            // Rethrows only after clearing the flag, so a failing lookup cannot leave inGetItem
            // stuck at TRUE.
            throw throwable;
        }
        Object current;
        do {
            current = inGetItem.getValue();
        } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
        HistoryFile item = (HistoryFile) loaded;
        if (item != null) {
            String fileType = item.fileType;
            TextView textView = (TextView) connectedDataHeaderBinding.fileName;
            ShapeableImageView shapeableImageView = (ShapeableImageView) connectedDataHeaderBinding.placeholder;
            String str = item.name;
            textView.setText(str);
            ((TextView) connectedDataHeaderBinding.date).setText(DateUtils.getRelativeTimeSpanString(item.timeInMills));
            ((TextView) connectedDataHeaderBinding.fileSize).setText(AppUtils.formatFileSize(item.size));
            String str2 = item.externalStorageBasePath;
            // A null base path becomes empty, which the isEmpty check then rejects, so no prefix
            // replacement takes place.
            if (str2 == null) {
                str2 = "";
            }
            // For external-storage items, filePath, /sdcard and the base path are passed to
            // replacePrefix. The result is written back into the item, so the existence check, the
            // thumbnail loads below and any later bind all use the rewritten path.
            if (Boolean.TRUE.equals(item.isExternalStorage) && !Preconditions.isEmpty(str2)) {
                item.filePath = StringMatcher.replacePrefix(item.filePath, "/sdcard", str2);
            }
            // Folders are never flagged as missing; every other type is checked on disk.
            boolean z = "FOLDER".equals(fileType) || new File(item.filePath).exists();
            ((TextView) connectedDataHeaderBinding.fileNotFoundText).setVisibility(!z ? View.VISIBLE : View.GONE);
            ((View) connectedDataHeaderBinding.fileNotFoundView).setVisibility(!z ? View.VISIBLE : View.GONE);
            // Boxed drawable ids that Glide loads directly as models. Both the type branch and the
            // extension branch use them for the DOC, PDF and ZIP icons.
            Integer pdf = R.drawable.pdf;
            Integer doc = R.drawable.doc;
            Integer zip = R.drawable.zip;
            // A recognised fileType chooses the thumbnail. The file extension decides only when
            // fileType matches none of the listed values, including when it is null.
            if ("PHOTO".equals(fileType)) {
                holder.loadPhoto(item);
            } else if ("VIDEO".equals(fileType)) {
                holder.loadVideo(item);
            } else if ("MUSIC".equals(fileType)) {
                holder.loadMusic(item);
            } else if ("DOC".equals(fileType)) {
                ((RequestBuilder) Glide.with(shapeableImageView).load(doc).placeholder(R.drawable.doc)).into(shapeableImageView);
            } else if ("PDF".equals(fileType)) {
                ((RequestBuilder) Glide.with(shapeableImageView).load(pdf).placeholder(R.drawable.pdf)).into(shapeableImageView);
            } else if ("ZIP".equals(fileType)) {
                ((RequestBuilder) Glide.with(shapeableImageView).load(zip).placeholder(R.drawable.zip)).into(shapeableImageView);
            } else if ("APK".equals(fileType)) {
                // Builds a candidate path from /sdcard/ShareIn/Apps/ and the item name, and falls
                // back to the stored filePath when no file exists there. The chosen path is
                // written back into the item.
                String str3 = androidx.datastore.preferences.protobuf.e_2.o("/sdcard/ShareIn/Apps/", str);
                if (!new File(str3).exists()) {
                    str3 = item.filePath;
                }
                item.filePath = str3;
                // The archive's ApplicationInfo gets sourceDir and publicSourceDir set to the APK
                // path, which the platform needs before it can read resources such as the icon
                // from an uninstalled package.
                PackageInfo packageArchiveInfo = holder.adapter.context.getPackageManager().getPackageArchiveInfo(str3, 0);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    if (applicationInfo != null) {
                        applicationInfo.sourceDir = str3;
                    }
                }
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo2 = packageArchiveInfo.applicationInfo;
                    if (applicationInfo2 != null) {
                        applicationInfo2.publicSourceDir = str3;
                    }
                }
                // When the archive cannot be parsed, the model passed to Glide is null. Any
                // exception raised while starting the load is caught and printed, so binding
                // continues to the click listener.
                try {
                    ((RequestManager) Glide.with(shapeableImageView))
                            .load(packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null)
                            .placeholder(R.drawable.ic_baseline_android_24).into(shapeableImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("FOLDER".equals(fileType)) {
                ((RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.ic_baseline_folder_24,
                        Glide.with(shapeableImageView), R.drawable.ic_baseline_folder_24)).into(shapeableImageView);
            } else {
                // The extension is lower-cased before matching, so JPG and jpg both load as
                // photos. Unlisted extensions start no image load at all.
                String extension = FileExtensions.getExtension(item.filePath);
                Log.d("History", " File Extension: " + extension);
                String lowerCase = extension.toLowerCase();
                switch (lowerCase) {
                    case "3gp":
                        holder.loadVideo(item);
                        break;
                    case "doc":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(doc).placeholder(R.drawable.doc)).into(shapeableImageView);
                        break;
                    case "flv":
                        holder.loadVideo(item);
                        break;
                    case "jpg":
                        holder.loadPhoto(item);
                        break;
                    case "mkv":
                        holder.loadVideo(item);
                        break;
                    case "mp3":
                        holder.loadMusic(item);
                        break;
                    case "mp4":
                        holder.loadVideo(item);
                        break;
                    case "pdf":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(pdf).placeholder(R.drawable.pdf)).into(shapeableImageView);
                        break;
                    case "png":
                        holder.loadPhoto(item);
                        break;
                    case "rar":
                        ((RequestBuilder) android.support.v4.media.session.a_2.k(R.drawable.rar,
                                Glide.with(shapeableImageView), R.drawable.rar)).into(shapeableImageView);
                        break;
                    case "zip":
                        ((RequestBuilder) Glide.with(shapeableImageView).load(zip).placeholder(R.drawable.zip)).into(shapeableImageView);
                        break;
                    case "jpeg":
                        holder.loadPhoto(item);
                        break;
                    default:
                        break;
                }
            }
            ((ConstraintLayout) connectedDataHeaderBinding.root).setOnClickListener(new ActionClickListener(0, this, item));
        }
    }

    /**
     * Every view type gets the same history row, since the view type argument is never read.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.history_layout_item, viewGroup, false);
        // Each required child is looked up in turn, and i2 holds the id currently being checked so
        // that the exception can name the first one missing.
        int i2 = R.id.date;
        TextView textView = (TextView) ViewFinder.findViewByIdDeep(inflate, R.id.date);
        if (textView != null) {
            i2 = R.id.file_name;
            TextView textView2 = (TextView) ViewFinder.findViewByIdDeep(inflate, R.id.file_name);
            if (textView2 != null) {
                i2 = R.id.file_not_found_tv;
                TextView textView3 = (TextView) ViewFinder.findViewByIdDeep(inflate, R.id.file_not_found_tv);
                if (textView3 != null) {
                    i2 = R.id.file_not_found_view;
                    View findViewByIdDeep = ViewFinder.findViewByIdDeep(inflate, R.id.file_not_found_view);
                    if (findViewByIdDeep != null) {
                        i2 = R.id.file_size;
                        TextView textView4 = (TextView) ViewFinder.findViewByIdDeep(inflate, R.id.file_size);
                        if (textView4 != null) {
                            i2 = R.id.linearLayout8;
                            // linearLayout8 is only checked for presence; it is not passed into
                            // the binding.
                            if ((LinearLayout) ViewFinder.findViewByIdDeep(inflate, R.id.linearLayout8) != null) {
                                i2 = R.id.placeholder;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findViewByIdDeep(inflate, R.id.placeholder);
                                if (shapeableImageView != null) {
                                    ConnectedDataHeaderBinding connectedDataHeaderBinding = new ConnectedDataHeaderBinding((ConstraintLayout) inflate, textView, textView2, textView3, findViewByIdDeep, textView4, shapeableImageView);
                                    return new HistoryViewHolder(this, connectedDataHeaderBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: a layout lacking file_size passes the
        // first four checks, stops at that one, and the message names the file_size resource.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every consumer is appended to the pager's childListeners. Registering the internal listener
     * with the presenter and calling it at once happen only while parentListener is still empty,
     * so repeated calls never register it twice.
     */
    public final void addListener(Consumer1 consumer1) {
        AsyncPager asyncPager = this.pager;
        AtomicReference parentListener = asyncPager.parentListener;
        // The pager's own listener is attached to the presenter only once
        if (parentListener.get() == null) {
            LoadStateListener internalListener = asyncPager.internalListener;
            parentListener.set(internalListener);
            PagingPresenter presenter = asyncPager.presenter;
            PagingDataPresenterState loadStates = presenter.loadStates;
            ((CopyOnWriteArrayList) loadStates.listeners).add(internalListener);
            LoadStatesSnapshot currentStates = (LoadStatesSnapshot) ((MutableStateFlowHolder) loadStates.stateFlow).getValue();
            if (currentStates != null) {
                // Replays the current load states immediately, so the internal listener starts
                // from the present value instead of waiting for the next change; this step is
                // skipped while the flow holds null.
                internalListener.onChanged(currentStates);
            }
        }
        asyncPager.childListeners.add(consumer1);
    }
}
