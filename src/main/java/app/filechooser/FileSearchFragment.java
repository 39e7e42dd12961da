/*
 * Fragment that feeds FileScanner results into a list, with a text field, a progress bar and a
 * back image. The constructor builds six view-model holders through factories and keeps five of
 * them. N chains them together: each app list from the ApkViewModel replaces the scanner's pending
 * items, and the scanner's searchResults and loading values drive the MediaListAdapter and the
 * progress bar. M restarts load tasks on four of the models each time it runs. binding is non-null
 * only from a successful C until E, and every view access goes through it.
 */
package app.filechooser;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.AppItemBinding;
import app.dialog.ProfileTextWatcher;
import app.dialog.ViewModelFactory;
import app.fileload.FileLoadContinuation;
import app.filepicker.ApkFilterViewModel;
import app.filepicker.ApkViewModel;
import app.filepicker.FileScanner;
import app.filepicker.ImageFolderViewModel;
import app.filepicker.MediaLoaderJob;
import app.filepicker.RecentFilesViewModel;
import app.media.ui.ClickDispatcher;
import app.paging.BackgroundTaskContinuation;
import app.ui.adapter.MediaListAdapter;
import app.util.AppUtils;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

public final class FileSearchFragment extends p1.y_2 {
    /**
     * Set by C and cleared by E; every read below passes it through uj.j_2.b first.
     */
    public AppItemBinding binding;
    /**
     * Assigned in N. SearchResultsConsumer kind 1 writes into it.
     */
    public MediaListAdapter adapter;
    /**
     * Each model field holds what AppUtils.createStrategy returned. Readers cast it to ej.e_2 and
     * take the model from getValue(): searchModel is an ApkViewModel, filesModel an
     * ApkFilterViewModel, settingsModel an ImageFolderViewModel, statusModel a
     * RecentFilesViewModel and resultsModel a FileScanner.
     */
    public final Object searchModel;
    public final Object filesModel;
    public final Object settingsModel;
    public final Object statusModel;

    public final Object resultsModel;

    public FileSearchFragment() {
        // All six factories follow the same pattern, each with its own ContextSupplier kind from 0
        // to 5. Kind 5 makes its supplier return this fragment rather than R().
        ContextSupplier supplier = new ContextSupplier(this, 0);
        ViewModelFactory factory = new ViewModelFactory(9, this, supplier);
        ej.f_2 lazyMode = ej.f_2.NONE;
        this.searchModel = AppUtils.createStrategy(lazyMode, factory);
        ContextSupplier supplier2 = new ContextSupplier(this, 1);
        ViewModelFactory factory2 = new ViewModelFactory(10, this, supplier2);
        this.filesModel = AppUtils.createStrategy(lazyMode, factory2);
        ContextSupplier supplier3 = new ContextSupplier(this, 2);
        ViewModelFactory factory3 = new ViewModelFactory(11, this, supplier3);
        this.settingsModel = AppUtils.createStrategy(lazyMode, factory3);
        ContextSupplier supplier4 = new ContextSupplier(this, 3);
        ViewModelFactory factory4 = new ViewModelFactory(12, this, supplier4);
        this.statusModel = AppUtils.createStrategy(lazyMode, factory4);
        ContextSupplier supplier5 = new ContextSupplier(this, 4);
        ViewModelFactory factory5 = new ViewModelFactory(8, this, supplier5);
        AppUtils.createStrategy(lazyMode, factory5);
        ContextSupplier supplier6 = new ContextSupplier(this, 5);
        ViewModelFactory factory6 = new ViewModelFactory(13, this, supplier6);
        this.resultsModel = AppUtils.createStrategy(lazyMode, factory6);
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        // Registers BackPressHandler kind 3 with R()'s back-press dispatcher, passing this
        // fragment as the lifecycle owner.
        R().getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(3, this));
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup viewGroup) {
        uj.j_2.e("inflater", inflater);
        View inflate = inflater.inflate(R.layout.fragment_file_search_layout, viewGroup, false);
        // viewId tracks the view being looked up, so if any lookup returns null the exception
        // below names the first missing view. For example, a layout without files_rv fails with
        // the files_rv resource name.
        int viewId = R.id.back_img;
        ImageView imageView = (ImageView) kc.b_2.q(inflate, R.id.back_img);
        if (imageView != null) {
            viewId = R.id.files_rv;
            RecyclerView recyclerView = (RecyclerView) kc.b_2.q(inflate, R.id.files_rv);
            if (recyclerView != null) {
                viewId = R.id.linearLayout5;
                LinearLayout linearLayout = (LinearLayout) kc.b_2.q(inflate, R.id.linearLayout5);
                if (linearLayout != null) {
                    viewId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) kc.b_2.q(inflate, R.id.progress_bar);
                    if (progressBar != null) {
                        viewId = R.id.search_edt;
                        EditText editText = (EditText) kc.b_2.q(inflate, R.id.search_edt);
                        if (editText != null) {
                            // Reaching this line needs linearLayout5 to be present, though it is
                            // not handed to the binding.
                            this.binding = new AppItemBinding((ConstraintLayout) inflate, imageView, recyclerView, progressBar, editText, 15);

                            return inflate;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        j0_3 = true;
        // binding stays null from here until the next C.
        this.binding = null;
    }

    @Override
    public final void M() {
        this.j0_3 = true;

        // Each block takes a model from its holder and passes a task bound to that model, together
        // with the model's androidx.lifecycle.e1.e value, to fk.k.n. All four tasks are started
        // again every time M runs.
        ApkViewModel viewModel = (ApkViewModel) ((ej.e_2) this.searchModel).getValue();
        viewModel.getClass();
        v1.a_2 coroutine = androidx.lifecycle.e1.e(viewModel);
        viewModel.repository.getClass();
        mk.e_2 dispatcher = fk.j0_2.a;
        FileLoadContinuation continuation = new FileLoadContinuation(3, viewModel, null);
        // This task runs on mk.d_2.F, while the other three use each model's own dispatcher field.
        fk.k.n(coroutine, mk.d_2.F, null, continuation, 2);


        ImageFolderViewModel viewModel2 = (ImageFolderViewModel) ((ej.e_2) this.settingsModel).getValue();
        viewModel2.getClass();
        v1.a_2 coroutine2 = androidx.lifecycle.e1.e(viewModel2);
        BackgroundTaskContinuation continuation2 = new BackgroundTaskContinuation(15, viewModel2, null);
        fk.k.n(coroutine2, viewModel2.dispatcher, null, continuation2, 2);

        ApkFilterViewModel viewModel3 = (ApkFilterViewModel) ((ej.e_2) this.filesModel).getValue();
        viewModel3.getClass();
        v1.a_2 coroutine3 = androidx.lifecycle.e1.e(viewModel3);
        BackgroundTaskContinuation continuation3 = new BackgroundTaskContinuation(14, viewModel3, null);
        fk.k.n(coroutine3, viewModel3.dispatcher, null, continuation3, 2);

        RecentFilesViewModel viewModel4 = (RecentFilesViewModel) ((ej.e_2) this.statusModel).getValue();
        viewModel4.getClass();
        v1.a_2 coroutine4 = androidx.lifecycle.e1.e(viewModel4);
        MediaLoaderJob job = new MediaLoaderJob(viewModel4, null, 1);
        fk.k.n(coroutine4, viewModel4.dispatcher, null, job, 2);
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        // Builds a bundle from the view and adds the manufacturer and the SDK level as text. When
        // Build.MANUFACTURER is null, an empty string is stored instead. The bundle is passed to
        // ub.b_2.H().a under the name FileSearchFragment.
        Bundle params = i0.s_2.d(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        String str = manufacturer == null ? "" : manufacturer;
        params.putString("device", str);
        params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        ub.b_2.H().a("FileSearchFragment", params);

        // Consumer kind 0 copies each app list into FileScanner.pendingItems, kind 1 puts each
        // searchResults list into the adapter, and kind 2 toggles the progress bar. Each observer
        // is registered with s() as owner.
        ApkViewModel viewModel = (ApkViewModel) ((ej.e_2) this.searchModel).getValue();
        FunctionObserver observer = new FunctionObserver(new SearchResultsConsumer(this, 0), 3);
        viewModel.apps.e(s(), observer);
        FileScanner fileScanner = (FileScanner) ((ej.e_2) this.resultsModel).getValue();
        FunctionObserver observer2 = new FunctionObserver(new SearchResultsConsumer(this, 1), 3);
        fileScanner.searchResults.e(s(), observer2);
        FileScanner fileScanner2 = (FileScanner) ((ej.e_2) this.resultsModel).getValue();
        FunctionObserver observer3 = new FunctionObserver(new SearchResultsConsumer(this, 2), 3);
        fileScanner2.loading.e(s(), observer3);

        // The adapter is created only after the observers are registered. A searchResults value
        // that reaches consumer kind 1 before this line throws.
        activity.ActivityContext activity = R();
        this.adapter = new MediaListAdapter(activity, R().getPackageManager());

        AppItemBinding itemBinding = this.binding;
        uj.j_2.b(itemBinding);
        EditText editText = (EditText) itemBinding.searchEdt;
        // Focuses the search field so typing can start at once.
        editText.requestFocus();

        AppItemBinding itemBinding2 = this.binding;
        uj.j_2.b(itemBinding2);
        RecyclerView filesRv = (RecyclerView) itemBinding2.filesRv;
        MediaListAdapter adapter = this.adapter;
        if (adapter == null) {
            uj.j_2.h("adapter");
            throw null;
        }
        filesRv.setAdapter(adapter);

        recycler.BaseAdapter fileListAdapter = this.adapter;
        if (fileListAdapter == null) {
            uj.j_2.h("adapter");
            throw null;
        }
        fileListAdapter.d();

        // Typing is handled by ProfileTextWatcher kind 1 and the back image by ClickDispatcher
        // kind 12, both given this fragment.
        AppItemBinding itemBinding3 = this.binding;
        uj.j_2.b(itemBinding3);
        ((EditText) itemBinding3.searchEdt).addTextChangedListener(new ProfileTextWatcher(1, this));

        AppItemBinding itemBinding4 = this.binding;
        uj.j_2.b(itemBinding4);
        ((ImageView) itemBinding4.backImg).setOnClickListener(new ClickDispatcher(12, this));
    }
}
