/*
 * Shows the device's videos in one RecyclerView that switches between two adapters, chosen by the
 * view model's sortMode: videoAdapter for the flat list and folderAdapter for the list from
 * recentExposed. onViewCreated restores the radio toggle from sortMode, wires the sort button and
 * toggle, and registers VideosObserver instances for the loading flag, both lists and the shared
 * empty-state stream. setFilterMode stores the new mode first and then attaches the matching
 * adapter with the current list. The observers apply later list updates only when the list matches
 * the stored mode. The binding and both adapters exist only between onCreateView and
 * onDestroyView.
 */
package app.filechooser;

import app.util.AppUtils;

import app.dialog.ViewModelFactory;

import app.media.ui.ClickDispatcher;

import app.paging.ProviderLambda;

import app.filepicker.RecentFilesViewModel;

import app.ui.adapter.MediaListAdapter;
import app.ui.adapter.MultiTypeAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.views.LinearLayoutManagerWrapper;

import a3.UnmatchedBranchException;

import app.filemanager.model.FilterMode;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import bundles.BundleFactory;

import ih.BaseFragment;

import app.binding.FileBinding;

import analytics.Analytics;

import runtime.Intrinsics;

import java.util.ArrayList;

public final class VideosFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no view.
     */
    public FileBinding binding;
    /**
     * Attached in FilterMode.FOLDER and filled from recentExposed.
     */
    public MultiTypeAdapter folderAdapter;
    /**
     * Attached in FilterMode.ALL and filled from recentLiveData through updateList.
     */
    public MediaListAdapter videoAdapter;
    /**
     * Lazy with no locking, so the view model is read only from the main thread.
     */
    public final Object viewModel$delegate = AppUtils.createStrategy(LazyThreadSafetyMode.NONE, new ViewModelFactory(19, this, new ProviderLambda(13, this)));

    @Override // ih.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParam("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_videos, viewGroup, false);
        // i2 always holds the id of the view being looked up, so a failed lookup names that view
        // in the exception below. For example, a layout without sort_img fails with that id's
        // resource name.
        int i2 = R.id.all_rb;
        RadioButton findViewByIdDeep = (RadioButton) views.ViewFinder.findViewByIdDeep(inflate, R.id.all_rb);
        if (findViewByIdDeep != null) {
            i2 = R.id.folder_rb;
            RadioButton findViewByIdDeep2 = (RadioButton) views.ViewFinder.findViewByIdDeep(inflate, R.id.folder_rb);
            if (findViewByIdDeep2 != null) {
                i2 = R.id.no_videos_tv;
                TextView findViewByIdDeep3 = (TextView) views.ViewFinder.findViewByIdDeep(inflate, R.id.no_videos_tv);
                if (findViewByIdDeep3 != null) {
                    i2 = R.id.progress_bar;
                    ProgressBar findViewByIdDeep4 = (ProgressBar) views.ViewFinder.findViewByIdDeep(inflate, R.id.progress_bar);
                    if (findViewByIdDeep4 != null) {
                        i2 = R.id.sort_img;
                        ImageView findViewByIdDeep5 = (ImageView) views.ViewFinder.findViewByIdDeep(inflate, R.id.sort_img);
                        if (findViewByIdDeep5 != null) {
                            i2 = R.id.toggle;
                            RadioGroup findViewByIdDeep6 = (RadioGroup) views.ViewFinder.findViewByIdDeep(inflate, R.id.toggle);
                            if (findViewByIdDeep6 != null) {
                                i2 = R.id.toggle_layout;
                                LinearLayout findViewByIdDeep7 = (LinearLayout) views.ViewFinder.findViewByIdDeep(inflate, R.id.toggle_layout);
                                if (findViewByIdDeep7 != null) {
                                    i2 = R.id.video_rv;
                                    RecyclerView findViewByIdDeep8 = (RecyclerView) views.ViewFinder.findViewByIdDeep(inflate, R.id.video_rv);
                                    if (findViewByIdDeep8 != null) {
                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        // The binding is built only once all eight views have been
                                        // found, so later code can read them from it without
                                        // further lookups.
                                        FileBinding fileBinding = new FileBinding(root, findViewByIdDeep, findViewByIdDeep2, findViewByIdDeep3, findViewByIdDeep4, findViewByIdDeep5, findViewByIdDeep6, findViewByIdDeep7, findViewByIdDeep8);
                                        this.binding = fileBinding;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ih.BaseFragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Both adapters are rebuilt in onViewCreated, so none is kept past its view.
        this.videoAdapter = null;
        this.folderAdapter = null;
    }

    @Override // ih.BaseFragment
    public final void onViewCreated(View view, android.os.Bundle bundle) {
        Bundle bundle2 = BundleFactory.create(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        bundle2.putString("device", manufacturer == null ? "" : manufacturer);
        bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getInstance().logEvent("VideosFragment", bundle2);
        // Only the flat-list adapter exists at this point; folderAdapter is created at the end of
        // this method.
        this.videoAdapter = new MediaListAdapter(this);
        FileBinding fileBinding = this.binding;
        Intrinsics.checkNotNull(fileBinding);
        RecyclerView recyclerView = fileBinding.videoRv;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(1));
        // Restores the toggle from the view model's mode. FOLDER checks the folder button, and any
        // other mode checks the all button.
        if (getViewModel().sortMode == FilterMode.FOLDER) {
            FileBinding fileBinding2 = this.binding;
            Intrinsics.checkNotNull(fileBinding2);
            fileBinding2.folderRb.setSelected(true);
            FileBinding fileBinding3 = this.binding;
            Intrinsics.checkNotNull(fileBinding3);
            fileBinding3.folderRb.setChecked(true);
        } else {
            FileBinding fileBinding4 = this.binding;
            Intrinsics.checkNotNull(fileBinding4);
            fileBinding4.allRb.setSelected(true);
            FileBinding fileBinding5 = this.binding;
            Intrinsics.checkNotNull(fileBinding5);
            fileBinding5.allRb.setChecked(true);
        }
        FileBinding fileBinding6 = this.binding;
        Intrinsics.checkNotNull(fileBinding6);
        fileBinding6.sortImg.setOnClickListener(new ClickDispatcher(15, this));
        FileBinding fileBinding7 = this.binding;
        Intrinsics.checkNotNull(fileBinding7);
        // The listener is set after the initial check above, so restoring the checked button does
        // not fire it.
        fileBinding7.toggle.setOnCheckedChangeListener(new RadioFilterListener(this, 2));
        RecentFilesViewModel recentFilesViewModel = getViewModel();
        // Each VideosObserver action handles one stream: 0 the loading flag, 1 the flat list, 2
        // the folder list and 3 the empty-state events.
        recentFilesViewModel.loading.observe(getViewLifecycleOwner(), new LiveDataObserver(new VideosObserver(this, 0), 8));
        RecentFilesViewModel recentFilesViewModel2 = getViewModel();
        recentFilesViewModel2.recentLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new VideosObserver(this, 1), 8));
        RecentFilesViewModel recentFilesViewModel3 = getViewModel();
        recentFilesViewModel3.recentExposed.observe(getViewLifecycleOwner(), new LiveDataObserver(new VideosObserver(this, 2), 8));
        FileChooserFragment.emptyState.observe(getViewLifecycleOwner(), new LiveDataObserver(new VideosObserver(this, 3), 8));
        // LiveData delivers values only while the view lifecycle is started, which comes after
        // this method returns. So folderAdapter exists before observer 2 first gets a list.
        this.folderAdapter = new MultiTypeAdapter(this);
        FileBinding fileBinding8 = this.binding;
        Intrinsics.checkNotNull(fileBinding8);
        RecyclerView recyclerView2 = fileBinding8.videoRv;
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManagerWrapper(1));
    }

    public final RecentFilesViewModel getViewModel() {
        return (RecentFilesViewModel) ((Lazy) this.viewModel$delegate).getValue();
    }

    public final void setFilterMode(FilterMode mode) {
        // The mode is saved before the adapter swap, so the observers send list updates that
        // arrive later to the same adapter.
        RecentFilesViewModel viewModel = getViewModel();
        viewModel.sortMode = mode;
        int ordinal = mode.ordinal();
        // 8 is the value of View.GONE.
        int gone = 8;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any ordinal other than 0 or 1 is rejected by throwing.
                throw new UnmatchedBranchException(12, false);
            }
            // A null list means no value yet. In that case nothing changes and the current adapter
            // stays attached.
            ArrayList list = (ArrayList) getViewModel().recentExposed.getValue();
            if (list != null) {
                FileBinding fileBinding = this.binding;
                Intrinsics.checkNotNull(fileBinding);
                fileBinding.videoRv.setAdapter(this.folderAdapter);
                MultiTypeAdapter multiTypeAdapter = this.folderAdapter;
                if (multiTypeAdapter != null) {
                    // The adapter's items are replaced in place. For example, 3 entries show 3
                    // rows and hide the no-videos text, while 0 entries show it.
                    ArrayList items = multiTypeAdapter.items;
                    items.clear();
                    items.addAll(list);
                    multiTypeAdapter.notifyDataSetChanged();
                }
                FileBinding fileBinding2 = this.binding;
                Intrinsics.checkNotNull(fileBinding2);
                fileBinding2.noVideosTv.setVisibility(list.isEmpty() ? View.VISIBLE : gone);
                return;
            }
        } else {
            // Ordinal 0 sends the flat list through videoAdapter.updateList instead of editing its
            // items directly.
            ArrayList list = (ArrayList) getViewModel().recentLiveData.getValue();
            if (list != null) {
                FileBinding fileBinding = this.binding;
                Intrinsics.checkNotNull(fileBinding);
                fileBinding.videoRv.setAdapter(this.videoAdapter);
                MediaListAdapter mediaListAdapter = this.videoAdapter;
                if (mediaListAdapter != null) {
                    mediaListAdapter.updateList(list);
                }
                FileBinding fileBinding2 = this.binding;
                Intrinsics.checkNotNull(fileBinding2);
                // The empty-state text follows the list just shown, so it never reflects the other
                // mode's list.
                fileBinding2.noVideosTv.setVisibility(list.isEmpty() ? View.VISIBLE : gone);
            }
        }
    }
}
