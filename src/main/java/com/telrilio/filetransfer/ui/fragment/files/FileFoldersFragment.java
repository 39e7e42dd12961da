/*
 * Lists a folder's contents and lets the user move between folders. onCreate takes the start path
 * from the launching FileManagerActivity's "folder_path" extra, falling back to "/sdcard/", and
 * hands it to a view model that is created on first use. onViewCreated logs an analytics event,
 * sets up the two lists and the add-folder button, and binds the view model's files, loading and
 * path data to callbacks on this fragment. Unless ads are disabled, it also builds and loads a
 * banner. onDestroyView removes and destroys that banner and drops the binding, so view work is
 * only valid between onCreateView and onDestroyView.
 */
package com.telrilio.filetransfer.ui.fragment.files;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.ProviderLambda;

import app.media.ui.ClickDispatcher;
import listing.FileListAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.ui.adapter.MultiTypeAdapter;

import ads.AdView;
import ads.AdViewBase;
import ads.AdRequestBuilder;
import ads.AdListenerWrapper;
import ads.AdSizes;

import bundles.BundleFactory;

import p1.y_2;

import activity.ActivityContext;

import app.dialog.ViewModelFactory;

import decoration.ItemDividerDecoration;

import app.util.AppUtils;

import app.filechooser.BackPressHandler;
import app.filechooser.FunctionObserver;

import actions.FragmentCallback;

import binding.ConnectedDataHeaderBinding;

import analytics.Analytics;

import runtime.Intrinsics;

import app.filebrowser.FileBrowserViewModel;

public final class FileFoldersFragment extends y_2 {
    /**
     * Created in onViewCreated and attached to the main rv list.
     */
    public FileListAdapter folderAdapter;
    /**
     * Created in onViewCreated and attached to folderIndicatorRv.
     */
    public MultiTypeAdapter fileAdapter;
    /**
     * Kept as a field only while a view exists, so that onDestroyView can detach and destroy the
     * banner.
     */
    public AdView adView;
    /**
     * With LazyThreadSafetyMode.NONE the lazy value is not synchronised, so getViewModel must only
     * be called from one thread, here the main thread in lifecycle callbacks. The first call
     * builds the view model.
     */
    public final Object viewModelLazy = app.util.AppUtils.createStrategy(LazyThreadSafetyMode.NONE, new ViewModelFactory(20, this, new ProviderLambda(14, this)));
    /**
     * Non-null from a successful onCreateView until onDestroyView; every use in onViewCreated
     * asserts it.
     */
    public ConnectedDataHeaderBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing this fragment as the lifecycle owner ties the back-press callback to the
        // fragment, so it stops receiving presses once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(5, this));
        ActivityContext l = (ActivityContext) getActivity();
        String str = null;
        // Any host other than FileManagerActivity falls back to the default path.
        FileManagerActivity fileManagerActivity = l instanceof FileManagerActivity ? (FileManagerActivity) l : null;
        if (fileManagerActivity != null) {
            Bundle extras = fileManagerActivity.getIntent().getExtras();
            if (extras != null) {
                str = extras.getString("folder_path");
            }
            // Covers both missing extras and a missing "folder_path" key, so navigateTo always
            // receives a non-null path.
            if (str == null) {
                str = "/sdcard/";
            }
        } else {
            str = "/sdcard/";
        }
        // Runs in onCreate, before any view exists. This first call to getViewModel creates the
        // view model, and the path observers in onViewCreated then receive its state.
        getViewModel().navigateTo(str);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_file_folders, viewGroup, false);
        // i2 tracks the view currently being checked, so the thrown message names the first
        // missing view. The app bar is only checked for presence and is not kept in the binding.
        int i2 = R.id.adView;
        LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.adView);
        if (linearLayout != null) {
            i2 = R.id.add_folder_fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) AppUtils.findChildViewById(inflate, R.id.add_folder_fab);
            if (floatingActionButton != null) {
                i2 = R.id.app_bar_layout;
                if (((AppBarLayout) AppUtils.findChildViewById(inflate, R.id.app_bar_layout)) != null) {
                    i2 = R.id.folder_indicator_rv;
                    RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.folder_indicator_rv);
                    if (recyclerView != null) {
                        i2 = R.id.no_files_ll;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) AppUtils.findChildViewById(inflate, R.id.no_files_ll);
                        if (linearLayoutCompat != null) {
                            i2 = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(inflate, R.id.progress_bar);
                            if (progressBar != null) {
                                i2 = R.id.rv;
                                RecyclerView recyclerView2 = (RecyclerView) AppUtils.findChildViewById(inflate, R.id.rv);
                                if (recyclerView2 != null) {
                                    i2 = R.id.tool_bar;
                                    TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tool_bar);
                                    if (textView != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        this.binding = new ConnectedDataHeaderBinding(constraintLayout, linearLayout, floatingActionButton, recyclerView, linearLayoutCompat, progressBar, recyclerView2, textView);
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight required views is absent from fragment_file_folders.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ConnectedDataHeaderBinding connectedDataHeaderBinding = this.binding;
        // Emptying the ad container before destroying the banner detaches it from the view tree
        // that is being discarded.
        if (connectedDataHeaderBinding != null) {
            LinearLayout linearLayout = (LinearLayout) connectedDataHeaderBinding.adContainer;
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
        }
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        // Clearing both fields means that nothing from the destroyed view survives into a later
        // onCreateView.
        this.adView = null;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        // The bundle carries the view, a tag and the manufacturer; a null manufacturer becomes an
        // empty string, so putString never receives null. The SDK level is stored as text.
        Bundle d2 = BundleFactory.createBundle(view, "view", "v", "2.2.4");
        String str2 = Build.MANUFACTURER;
        if (str2 == null) {
            str2 = "";
        }
        d2.putString("device", str2);
        d2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp shareInApp = ShareInApp.instance;
        Analytics.getInstance().logEvent("FileFoldersFragment", d2);
        ActivityContext l = (ActivityContext) getActivity();
        FileManagerActivity fileManagerActivity = l instanceof FileManagerActivity ? (FileManagerActivity) l : null;
        if (fileManagerActivity != null) {
            Bundle extras = fileManagerActivity.getIntent().getExtras();
            if (extras != null) {
                str = extras.getString("toolbar_name");
            } else {
                str = null;
            }
            // The toolbar title changes only when the host passes a "toolbar_name" extra;
            // otherwise the layout's own text remains.
            if (str != null) {
                ConnectedDataHeaderBinding connectedDataHeaderBinding = this.binding;
                Intrinsics.checkNotNull(connectedDataHeaderBinding);
                ((TextView) connectedDataHeaderBinding.toolBar).setText(str);
            }
        }
        this.folderAdapter = new FileListAdapter(this, this, new FragmentCallback(this, 3));
        requireContext();
        // Orientation 1 is vertical and false means the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), 1, false);
        ConnectedDataHeaderBinding connectedDataHeaderBinding2 = this.binding;
        Intrinsics.checkNotNull(connectedDataHeaderBinding2);
        ((RecyclerView) connectedDataHeaderBinding2.rv).setLayoutManager(linearLayoutManager);
        ConnectedDataHeaderBinding connectedDataHeaderBinding3 = this.binding;
        Intrinsics.checkNotNull(connectedDataHeaderBinding3);
        RecyclerView recyclerView = (RecyclerView) connectedDataHeaderBinding3.rv;
        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(requireContext());
        Drawable drawable = requireContext().getDrawable(R.drawable.rv_item_devider);
        // The stock divider of the decoration is replaced only when the app's rv_item_devider
        // drawable resolves.
        if (drawable != null) {
            itemDividerDecoration.divider = drawable;
        }
        recyclerView.addItemDecoration(itemDividerDecoration);
        ConnectedDataHeaderBinding connectedDataHeaderBinding4 = this.binding;
        Intrinsics.checkNotNull(connectedDataHeaderBinding4);
        RecyclerView recyclerView2 = (RecyclerView) connectedDataHeaderBinding4.rv;
        FileListAdapter fileListAdapter = this.folderAdapter;
        // folderAdapter was assigned just above, so this branch is the normal path through the
        // method.
        if (fileListAdapter != null) {
            recyclerView2.setAdapter(fileListAdapter);
            this.fileAdapter = new MultiTypeAdapter(new FragmentCallback(this, 4));
            ConnectedDataHeaderBinding connectedDataHeaderBinding5 = this.binding;
            Intrinsics.checkNotNull(connectedDataHeaderBinding5);
            ((RecyclerView) connectedDataHeaderBinding5.folderIndicatorRv).setAdapter(this.fileAdapter);
            ConnectedDataHeaderBinding connectedDataHeaderBinding6 = this.binding;
            Intrinsics.checkNotNull(connectedDataHeaderBinding6);
            ((FloatingActionButton) connectedDataHeaderBinding6.addFolderFab).setOnClickListener(new ClickDispatcher(16, this));
            // Observers are bound to the view lifecycle owner, not the fragment, so they detach in
            // onDestroyView and do not pile up when the view is recreated. Each of the files,
            // loading and path streams goes to its own callback.
            getViewModel().files.observe(getViewLifecycleOwner(), new FunctionObserver(new FragmentCallback(this, 0), 9));
            getViewModel().loading.observe(getViewLifecycleOwner(), new FunctionObserver(new FragmentCallback(this, 1), 9));
            getViewModel().path.observe(getViewLifecycleOwner(), new FunctionObserver(new FragmentCallback(this, 2), 9));
            // The banner is only created and loaded when ads are enabled.
            if (!core.AdsConfig.disabled) {
                Context S = requireContext();
                AdView adView3 = new AdView(S);
                this.adView = adView3;
                adView3.setAdSize(AdSizes.DEFAULT);
                AdViewBase adViewBase = this.adView;
                if (adViewBase != null) {
                    adViewBase.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                }
                ConnectedDataHeaderBinding connectedDataHeaderBinding7 = this.binding;
                Intrinsics.checkNotNull(connectedDataHeaderBinding7);
                ((LinearLayout) connectedDataHeaderBinding7.adContainer).addView(this.adView);
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder(2);
                AdViewBase adViewBase2 = this.adView;
                if (adViewBase2 != null) {
                    adViewBase2.loadAd(new AdListenerWrapper(adRequestBuilder));
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final FileBrowserViewModel getViewModel() {
        // Resolves the lazy holder from the viewModelLazy field; the first call creates the view
        // model, and later calls return the same instance.
        return (FileBrowserViewModel) ((Lazy) this.viewModelLazy).getValue();
    }
}
