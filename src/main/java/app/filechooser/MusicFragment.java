/*
 * Lists music files either flat or grouped by folder, with a radio toggle choosing the view. One
 * RecyclerView shows either musicAdapter (flat list, from the view model's apps) or folderAdapter
 * (from liveList), following the filter stored on ApkFilterViewModel. In onViewCreated the
 * fragment hands MusicFragmentCallback handlers, indices 2 to 5, to loading, apps, liveList and
 * FileChooserFragment.emptyState. Those handlers update the shared binding and adapters. Tapping
 * an item opens a MusicPlayFragment carrying the track's path and album id. The binding exists
 * only from onCreateView until onDestroyView.
 */
package app.filechooser;

import bundles.BundleFactory;
import ih.BaseFragment;
import app.binding.FileBinding;
import app.dialog.MusicPlayFragment;
import app.dialog.ViewModelFactory;
import app.filemanager.model.MusicInfo;
import app.filepicker.ApkFilterViewModel;
import app.filemanager.model.FileFilterMode;
import app.media.ui.ClickDispatcher;
import app.paging.ProviderLambda;
import app.ui.adapter.MediaListAdapter;
import app.util.AppUtils;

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

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import runtime.Intrinsics;

public final class MusicFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and set to null in onDestroyView; every use in this fragment and in
     * MusicFragmentCallback reads it through this field.
     */
    public FileBinding binding;
    /**
     * Holds a Lazy built with LazyThreadSafetyMode.NONE, which has no locking, so getViewModel is
     * expected to be called from one thread.
     */
    public final Object viewModelDelegate;
    /**
     * Flat-list adapter shown in the ALL filter; its item handler is MusicFragmentCallback index
     * 1, which vibrates and then opens the player. onDestroyView sets it to null.
     */
    public MediaListAdapter musicAdapter;
    /**
     * Folder-list adapter; its item handler is MusicFragmentCallback index 0, which opens the
     * player without vibrating.
     */
    public MediaListAdapter folderAdapter;
    /**
     * MusicFragmentCallback index 1 reads this with getValue() and casts the result to Vibrator,
     * skipping vibration when the result is null.
     */
    public final ej.l_2 vibratorDelegate;

    public MusicFragment() {
        ProviderLambda provider = new ProviderLambda(12, this);
        ViewModelFactory factory = new ViewModelFactory(16, this, provider);
        // No view model exists yet at this point; it is created through the factory when
        // getViewModel first reads the Lazy.
        viewModelDelegate = AppUtils.createStrategy(LazyThreadSafetyMode.NONE, factory);
        // The vibrator service, or null while the fragment has no context.
        kotlin.jvm.functions.Function0 vibratorProvider = () -> getContext() == null ? null : getContext().getApplicationContext().getSystemService("vibrator");
        vibratorDelegate = new ej.l_2(vibratorProvider);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.e("inflater", layoutInflater);
        // attachToRoot is false because the inflated view is returned to the caller rather than
        // added to viewGroup here.
        View inflate = layoutInflater.inflate(R.layout.fragment_music, viewGroup, false);
        // Each required child is looked up in turn, and i always holds the ID being checked. If
        // any lookup returns null, control falls through to the throw below, which names that ID;
        // a layout missing sort_img, for example, reports sort_img.
        int i = R.id.all_rb;
        RadioButton radioButton = (RadioButton) kc.b_2.q(inflate, i);
        if (radioButton != null) {
            i = R.id.folder_rb;
            RadioButton radioButton2 = (RadioButton) kc.b_2.q(inflate, i);
            if (radioButton2 != null) {
                i = R.id.music_rv;
                RecyclerView recyclerView = (RecyclerView) kc.b_2.q(inflate, i);
                if (recyclerView != null) {
                    i = R.id.no_music_tv;
                    TextView textView = (TextView) kc.b_2.q(inflate, i);
                    if (textView != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) kc.b_2.q(inflate, i);
                        if (progressBar != null) {
                            i = R.id.sort_img;
                            ImageView imageView = (ImageView) kc.b_2.q(inflate, i);
                            if (imageView != null) {
                                i = R.id.toggle;
                                RadioGroup radioGroup = (RadioGroup) kc.b_2.q(inflate, i);
                                if (radioGroup != null) {
                                    i = R.id.toggle_layout;
                                    LinearLayout linearLayout = (LinearLayout) kc.b_2.q(inflate, i);
                                    if (linearLayout != null) {
                                        // The layout's root must be a ConstraintLayout; it becomes
                                        // the fragment's view and the root of the binding.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        this.binding = new FileBinding(constraintLayout, radioButton, radioButton2, recyclerView, textView, progressBar, imageView, radioGroup, linearLayout);
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, handlers that use binding need a new onCreateView before they run again.
        this.binding = null;
        this.musicAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Passes a MusicFragment event with the app version, manufacturer (empty if null) and SDK
        // level to ub.b_2.H().a.
        Bundle d = BundleFactory.checkedBundleOf(view, "view", "v", "2.2.4");
        String str = Build.MANUFACTURER;
        d.putString("device", str == null ? "" : str);
        d.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        ub.b_2.H().a("MusicFragment", d);
        // Restores the toggle from the stored filter, so after the view is recreated a FOLDER
        // filter re-checks folder_rb and any other filter checks all_rb.
        if (getViewModel().filter == FileFilterMode.FOLDER) {
            FileBinding fileBinding = this.binding;
            Intrinsics.b(fileBinding);
            fileBinding.folderRb.setSelected(true);
            FileBinding fileBinding2 = this.binding;
            Intrinsics.b(fileBinding2);
            fileBinding2.folderRb.setChecked(true);
        } else {
            FileBinding fileBinding3 = this.binding;
            Intrinsics.b(fileBinding3);
            fileBinding3.allRb.setSelected(true);
            FileBinding fileBinding4 = this.binding;
            Intrinsics.b(fileBinding4);
            fileBinding4.allRb.setChecked(true);
        }
        // Tapping in the flat list vibrates before opening the player.
        MusicFragmentCallback onSelect = new MusicFragmentCallback(this, 1);
        this.musicAdapter = new MediaListAdapter(this, (Function1) onSelect);
        FileBinding fileBinding5 = this.binding;
        Intrinsics.b(fileBinding5);
        RecyclerView recyclerView = fileBinding5.musicRv;
        S();
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(1));
        FileBinding fileBinding6 = this.binding;
        Intrinsics.b(fileBinding6);
        // RecyclerView keeps up to 12 off-screen item views ready to rebind without going through
        // the shared pool.
        fileBinding6.musicRv.setItemViewCacheSize(12);
        // Tapping in the folder list opens the player directly, with no vibration.
        MusicFragmentCallback onFolder = new MusicFragmentCallback(this, 0);
        this.folderAdapter = new MediaListAdapter(this, onFolder);
        FileBinding fileBinding7 = this.binding;
        Intrinsics.b(fileBinding7);
        fileBinding7.sortImg.setOnClickListener(new ClickDispatcher(14, this));
        FileBinding fileBinding8 = this.binding;
        Intrinsics.b(fileBinding8);
        fileBinding8.toggle.setOnCheckedChangeListener(new RadioFilterListener(this, 1));
        // Handler indices: 2 loading state, 3 flat list, 4 folder list, 5 clearing selection for a
        // file reported through emptyState.
        getViewModel().loading.e(s(), new FunctionObserver(new MusicFragmentCallback(this, 2), 5));
        getViewModel().apps.e(s(), new FunctionObserver(new MusicFragmentCallback(this, 3), 5));
        getViewModel().liveList.e(s(), new FunctionObserver(new MusicFragmentCallback(this, 4), 5));
        FileChooserFragment.emptyState.e(s(), new FunctionObserver(new MusicFragmentCallback(this, 5), 5));
    }

    /**
     * The first call creates the view model through the factory passed to the Lazy in the
     * constructor; later calls return the same instance.
     */
    public final ApkFilterViewModel getViewModel() {
        return (ApkFilterViewModel) ((Lazy) this.viewModelDelegate).getValue();
    }

    /**
     * Switches the shown list to match a mode, reading the lists already held by the view model
     * rather than loading new ones. Ordinal 0 shows apps through musicAdapter, and ordinal 1 shows
     * liveList through folderAdapter. If the chosen list is still null, only the stored mode
     * changes.
     */
    public final void updateListForMode(FileFilterMode fileFilterMode) {
        ApkFilterViewModel viewModel = getViewModel();
        viewModel.getClass();
        // The mode is stored first, so later list updates handled by MusicFragmentCallback indices
        // 3 and 4 check the new filter.
        viewModel.filter = fileFilterMode;
        int ordinal = fileFilterMode.ordinal();
        if (ordinal == 0) {
            ArrayList arrayList = (ArrayList) getViewModel().apps.d();
            if (arrayList != null) {
                FileBinding fileBinding = this.binding;
                Intrinsics.b(fileBinding);
                fileBinding.musicRv.setAdapter(this.musicAdapter);
                MediaListAdapter mediaListAdapter = this.musicAdapter;
                if (mediaListAdapter != null) {
                    // The flat adapter is refreshed through updateList, while the folder adapter
                    // below has its items list refilled directly and then d() called.
                    mediaListAdapter.updateList(arrayList);
                }
                FileBinding fileBinding2 = this.binding;
                Intrinsics.b(fileBinding2);
                // The "no music" label appears only when the chosen list is empty.
                fileBinding2.noMusicTv.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            return;
        } else if (ordinal == 1) {
            ArrayList arrayList2 = (ArrayList) getViewModel().liveList.d();
            if (arrayList2 != null) {
                FileBinding fileBinding3 = this.binding;
                Intrinsics.b(fileBinding3);
                fileBinding3.musicRv.setAdapter(this.folderAdapter);
                MediaListAdapter mediaListAdapter2 = this.folderAdapter;
                if (mediaListAdapter2 != null) {
                    ArrayList arrayList3 = mediaListAdapter2.items;
                    arrayList3.clear();
                    arrayList3.addAll(arrayList2);
                    mediaListAdapter2.d();
                }
                FileBinding fileBinding4 = this.binding;
                Intrinsics.b(fileBinding4);
                fileBinding4.noMusicTv.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            return;
        } else {
            // An ordinal above 1 ends in this exception rather than leaving the list as it was.
            throw new a3.UnmatchedBranchException(12, false);
        }
    }

    public final void openMusicPlayer(MusicInfo musicInfo) {
        // The player's arguments are the track path under "path" and its album id under
        // "album_id".
        String str = musicInfo.path;
        long j = musicInfo.albumId;
        MusicPlayFragment musicPlayFragment = new MusicPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", str);
        bundle.putLong("album_id", j);
        musicPlayFragment.V(bundle);
        // The player is shown under the tag MusicPlayFragment only when m().R() is false and v()
        // is true; otherwise the tap has no visible effect.
        if (!this.m().R() && v()) {
            musicPlayFragment.f0(this.m(), "MusicPlayFragment");
        }
    }
}
