/*
 * Shows a list of folders in a RecyclerView and lets the user open one folder and return to the
 * full list. onCreateView binds the layout. onViewCreated points the adapter at visibleFolders,
 * observes the scan results, the view model state and the shared empty-state stream, and starts a
 * scan only when no results are cached. openFolder leaves the all-folders mode, shows the back
 * arrow and loads one folder on a coroutine, while restoreFolders copies allFolders back into
 * visibleFolders. The binding and adapter exist only between onCreateView and onDestroyView, and
 * the methods that checkNotNull the binding must run in that window.
 */
package app.filechooser;

import app.util.AppUtils;

import app.media.ui.ClickDispatcher;

import app.dialog.ViewModelFactory;

import app.filepicker.LargeFilesViewModel;

import app.paging.ProviderLambda;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.views.LinearLayoutManagerWrapper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import coroutines.CoroutineBuilders;

import bundles.BundleFactory;

import ih.BaseFragment;

import recycler.BaseAdapter;
import decoration.ItemDividerDecoration;

import binding.AppItemBinding;

import analytics.Analytics;

import runtime.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class FoldersFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no view.
     */
    public AppItemBinding binding;
    /**
     * Built in onViewCreated over visibleFolders and cleared with the binding.
     */
    public FolderAdapter folderAdapter;
    public boolean loading;
    /**
     * True while the whole folder list is shown; openFolder clears it and restoreFolders sets it
     * again.
     */
    public boolean showingAll = true;
    /**
     * The adapter holds this exact list. It is cleared and refilled in place so the adapter keeps
     * seeing the same object.
     */
    public final ArrayList visibleFolders = new ArrayList();
    /**
     * The full list that restoreFolders copies back into visibleFolders.
     */
    public ArrayList allFolders = new ArrayList();
    public File rootDir = new File("/sdcard/");
    /**
     * LazyThreadSafetyMode.NONE means no synchronisation, so the view model must be read only from the main
     * thread.
     */
    public final Object viewModel$delegate = AppUtils.createStrategy(LazyThreadSafetyMode.NONE, new ViewModelFactory(14, this, new ProviderLambda(9, this)));

    @Override // ih.BaseFragment
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // The callback is registered with this fragment as lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(4, this));
    }

    @Override // ih.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParam("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_folders, viewGroup, false);
        // i2 always holds the id of the view being looked up, so a failed lookup names that view
        // in the exception below. For example, a layout without progress_bar fails with that id's
        // resource name.
        int i2 = R.id.back_arrow;
        LinearLayout findViewByIdDeep = (LinearLayout) views.ViewFinder.findViewByIdDeep(inflate, R.id.back_arrow);
        if (findViewByIdDeep != null) {
            i2 = R.id.folders_rv;
            RecyclerView findViewByIdDeep2 = (RecyclerView) views.ViewFinder.findViewByIdDeep(inflate, R.id.folders_rv);
            if (findViewByIdDeep2 != null) {
                i2 = R.id.progress_bar;
                ProgressBar findViewByIdDeep3 = (ProgressBar) views.ViewFinder.findViewByIdDeep(inflate, R.id.progress_bar);
                if (findViewByIdDeep3 != null) {
                    FrameLayout root = (FrameLayout) inflate;
                    AppItemBinding appItemBinding = new AppItemBinding(root, findViewByIdDeep, findViewByIdDeep2, findViewByIdDeep3, 16);
                    this.binding = appItemBinding;
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ih.BaseFragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets later callbacks, such as FolderLoadContinuation, see that the view
        // is gone and skip their UI work.
        this.binding = null;
        this.folderAdapter = null;
    }

    @Override // ih.BaseFragment
    public final void onViewCreated(View view, android.os.Bundle bundle) {
        Bundle bundle2 = BundleFactory.create(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        // Build.MANUFACTURER can be null, so an empty string is logged in that case.
        bundle2.putString("device", manufacturer == null ? "" : manufacturer);
        bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getInstance().logEvent("FoldersFragment", bundle2);
        // The adapter gets visibleFolders itself, not a copy, which is what lets restoreFolders
        // refresh it by editing that list.
        this.folderAdapter = new FolderAdapter(this, this.visibleFolders, new FileListCallbacks(this, 3), new FileListCallbacks(this, 4), new FileListCallbacks(this, 5));
        Object itemDividerDecoration = ItemDividerDecoration.DEFAULT;
        AppItemBinding appItemBinding = this.binding;
        Intrinsics.checkNotNull(appItemBinding);
        ItemDividerDecoration itemDividerDecoration2 = new ItemDividerDecoration(((RecyclerView) appItemBinding.foldersRv).getContext());
        AppItemBinding appItemBinding2 = this.binding;
        Intrinsics.checkNotNull(appItemBinding2);
        RecyclerView recyclerView2 = (RecyclerView) appItemBinding2.foldersRv;
        // The divider is added once per created view, since each onViewCreated has a new
        // RecyclerView.
        recyclerView2.addItemDecoration(itemDividerDecoration2);
        AppItemBinding appItemBinding3 = this.binding;
        Intrinsics.checkNotNull(appItemBinding3);
        RecyclerView recyclerView3 = (RecyclerView) appItemBinding3.foldersRv;
        requireContext();
        recyclerView3.setLayoutManager(new LinearLayoutManagerWrapper(1));
        AppItemBinding appItemBinding4 = this.binding;
        Intrinsics.checkNotNull(appItemBinding4);
        ((RecyclerView) appItemBinding4.foldersRv).setAdapter(this.folderAdapter);
        BaseAdapter fileListAdapter = this.folderAdapter;
        if (fileListAdapter != null) {
            fileListAdapter.notifyDataSetChanged();
        }
        AppItemBinding appItemBinding5 = this.binding;
        Intrinsics.checkNotNull(appItemBinding5);
        ((LinearLayout) appItemBinding5.backArrow).setOnClickListener(new ClickDispatcher(13, this));
        // Each observer is tied to the view lifecycle owner, so it stops with the view and a
        // recreated view registers new ones.
        getViewModel().largeFiles.observe(getViewLifecycleOwner(), new LiveDataObserver(new FileListCallbacks(this, 0), 4));
        getViewModel().stateLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new FileListCallbacks(this, 1), 4));
        FileChooserFragment.emptyState.observe(getViewLifecycleOwner(), new LiveDataObserver(new FileListCallbacks(this, 2), 4));
        // A null or empty result means nothing has been scanned yet. A non-empty cached list skips
        // the rescan when the view is built again.
        Collection collection = (Collection) getViewModel().largeFiles.getValue();
        if (collection != null && !collection.isEmpty()) {
            return;
        }
        getViewModel().startScan();
    }

    public final void openFolder(String path) {
        // Both flags are cleared before the load starts; showingAll false marks that a single
        // folder is shown.
        this.loading = false;
        this.showingAll = false;
        AppItemBinding appItemBinding = this.binding;
        Intrinsics.checkNotNull(appItemBinding);
        ((LinearLayout) appItemBinding.backArrow).setVisibility(View.VISIBLE);
        // Launches the load for path on a coroutine; the block receives this fragment and the
        // path, so this method returns before the load is done.
        CoroutineBuilders.launch(androidx.lifecycle.e1.c(this), null, null, new androidx.lifecycle.u_2(this, path, null, 24), 3);
    }

    public final LargeFilesViewModel getViewModel() {
        // The first call builds the view model through the factory; later calls return the same
        // instance.
        return (LargeFilesViewModel) ((Lazy) this.viewModel$delegate).getValue();
    }

    public final void restoreFolders() {
        AppItemBinding appItemBinding = this.binding;
        Intrinsics.checkNotNull(appItemBinding);
        ((LinearLayout) appItemBinding.backArrow).setVisibility(View.INVISIBLE);
        this.showingAll = true;
        this.loading = false;
        ArrayList arrayList = this.visibleFolders;
        arrayList.clear();
        // Copies the elements, so later edits to visibleFolders leave allFolders untouched; an
        // empty allFolders leaves the list empty.
        arrayList.addAll(this.allFolders);
        BaseAdapter fileListAdapter = this.folderAdapter;
        if (fileListAdapter != null) {
            fileListAdapter.notifyDataSetChanged();
        }
    }
}
