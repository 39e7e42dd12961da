/*
 * Shows apps in a grid from two lists held by ApkViewModel and offers an app's resource folder
 * under the OBB directory through a dialog. C inflates the layout into binding. N then builds
 * AppsAdapter, wires the sort image, the toggle group and five LiveData observers. E passes null
 * to loadJob and drops the adapter and binding. applySortType records the chosen AppType on the
 * view model and pushes the matching list into the adapter. checkObbFolder probes the app's folder
 * and calls showObbDialog when it holds at least one entry.
 */
package app.filechooser;

import adapter.AppsAdapter;
import analytics.Analytics;
import ih.BaseFragment;
import bundles.BundleFactory;
import app.filemanager.model.AppType;
import app.dialog.ViewModelFactory;
import a3.UnmatchedBranchException;
import mime.MimeUtils;
import app.media.ui.ClickDispatcher;
import app.filemanager.model.AppInfo;
import app.util.AppUtils;
import binding.DataRowBinding;
import app.filepicker.ApkViewModel;

import android.app.Dialog;
import android.content.Context;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.views.GridLayoutManagerWrapper;

import fk.q1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AppsFragment extends BaseFragment {

    /**
     * Lazy holder for ApkViewModel, built by ViewModelFactory from the owner that LazyProvider
     * variant 0 supplies; read only through getViewModel, so the view model is created on first
     * use.
     */
    public final Object viewModel;
    /**
     * Second lazy holder, fed by LazyProvider variant 1 and created with a different lazy mode
     * constant than viewModel.
     */
    public final Object sharedLazy;
    /**
     * Assigned in N and C and set back to null in E, so both are null outside the view's lifetime;
     * the code here null-checks them before use.
     */
    public AppsAdapter appsAdapter;
    public DataRowBinding binding;
    public q1_2 loadJob;

    // Game packages that keep resource files under Android/obb; extended from remote config.
    public static final HashSet obbPackages;

    static {
        // Seeded with seven package names. Because the set is static, entries that N adds from
        // remote config accumulate for the process lifetime and are seen by every instance, and
        // HashSet drops duplicates.
        HashSet set = new HashSet();
        set.add("com.pubg.imobile");
        set.add("com.tencent.ig");
        set.add("com.tencent.iglite");
        set.add("com.dts.freefiremax");
        set.add("com.igg.android.lordsmobile");
        set.add("com.activision.callofduty.shooter");
        set.add("com.gameloft.android.ANMP.GloftA8HM");
        obbPackages = set;
    }

    /**
     * Only sets up the two lazy holders; no view model exists until getViewModel is first called.
     */
    public AppsFragment() {
        LazyProvider ownerProducer = new LazyProvider(this, 0);
        ViewModelFactory viewModelFactory = new ViewModelFactory(1, this, ownerProducer);
        viewModel = AppUtils.lazy(ej.f_2.NONE, viewModelFactory);
        LazyProvider sharedProducer = new LazyProvider(this, 1);
        sharedLazy = AppUtils.lazy(ej.f_2.SYNCHRONIZED, sharedProducer);
    }

    /**
     * Stores appType as the view model's sortMode, then swaps the adapter's items: ordinal 0 takes
     * the apps list and ordinal 1 the sortedItems list. If that list or the adapter is null,
     * sortMode still changes but the grid keeps its current items.
     */
    public final void applySortType(AppType appType) {
        ApkViewModel viewModel2 = getViewModel();
        viewModel2.getClass();
        viewModel2.sortMode = appType;

        int ordinal = appType.ordinal();
        if (ordinal == 0) {
            ArrayList list = (ArrayList) getViewModel().apps.d();
            if (list != null) {
                AppsAdapter adapter = this.appsAdapter;
                if (adapter != null) {
                    adapter.setItems(list);
                }
            }
        } else if (ordinal == 1) {
            ArrayList list2 = (ArrayList) getViewModel().sortedItems.d();
            if (list2 != null) {
                AppsAdapter adapter2 = this.appsAdapter;
                if (adapter2 != null) {
                    adapter2.setItems(list2);
                }
            }
        } else {
            // Any AppType ordinal other than 0 or 1 ends here with UnmatchedBranchException rather
            // than being ignored.
            throw new UnmatchedBranchException(12, false);
        }
    }

    // Shows the resource dialog when the app has a non-empty OBB folder.
    public final void checkObbFolder(AppInfo appInfo) {
        // Example: package a.b gives /sdcard/Android/obb/a.b. The dialog opens only when that path
        // exists, is a directory and lists at least one entry whose first element exists.
        File file = new File("/sdcard/Android/obb/".concat(appInfo.packageName));
        boolean isDirectory = file.exists() && file.isDirectory();
        if (isDirectory && file.listFiles() != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                try {
                    // If the listing is non-empty but its first entry no longer exists, the method
                    // returns without reaching the logger call. An exception while checking is
                    // handed to tc.b_2 and also ends the call.
                    if (file.listFiles()[0].exists()) {
                        showObbDialog(appInfo, file);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    tc.b_2.a().b(e);
                    return;
                }
            }
        }

        // Reached when the folder is missing, is not a directory, or its listing is null or empty.
        be.b_2 logger = jn.a_2.a;
        Object[] args = new Object[0];
        logger.getClass();
        be.b_2.k(args);
    }

    /**
     * Builds a dialog describing the folder with the app name, the formatted size and the app
     * icon. It logs an app_resource_dialog event before showing the dialog.
     */
    public final void showObbDialog(final AppInfo appInfo, final File file) {
        be.b_2 logger = jn.a_2.a;
        file.getName();
        Object[] args = new Object[0];
        logger.getClass();
        be.b_2.e(args);

        final Dialog dialog = new Dialog(S(), com.telrilio.filetransfer.R.style.DialogStyle);
        // Back presses and outside touches cannot close it. The button's AddFileClickListener
        // receives the dialog together with the checkbox, folder, size and app.
        dialog.setCancelable(false);
        dialog.setContentView(com.telrilio.filetransfer.R.layout.app_obb_dailog_layout);
        MaterialButton materialButton = (MaterialButton) dialog.findViewById(com.telrilio.filetransfer.R.id.update_btn);
        final ImageView imageView = (ImageView) dialog.findViewById(com.telrilio.filetransfer.R.id.app_icon);
        final TextView textView = (TextView) dialog.findViewById(com.telrilio.filetransfer.R.id.app_name);
        final TextView textView2 = (TextView) dialog.findViewById(com.telrilio.filetransfer.R.id.folder_name);
        final TextView textView3 = (TextView) dialog.findViewById(com.telrilio.filetransfer.R.id.folder_size);
        final MaterialCheckBox materialCheckBox = (MaterialCheckBox) dialog.findViewById(com.telrilio.filetransfer.R.id.check_box);

        textView.setText(appInfo.appName);
        textView2.setText("Obb (or) Resource file");

        // The size is measured once and shared by the label and the listener. The analytics bundle
        // reads the formatted label text, not the raw byte count.
        long folderSize = MimeUtils.getFileSize(file);
        textView3.setText(AppUtils.formatFileSize(folderSize));
        try {
            Context context = S();
            com.bumptech.glide.Glide.with(context).load(appInfo.applicationInfo.loadIcon(context.getPackageManager()))
                    .placeholder(com.telrilio.filetransfer.R.drawable.ic_baseline_android_24).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        materialButton.setOnClickListener(new AddFileClickListener(materialCheckBox, file, folderSize, appInfo, dialog));
        Bundle bundle = new Bundle();
        bundle.putString("source", appInfo.packageName);
        bundle.putString("resource_size", textView3.getText().toString());
        bundle.putString("v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        bundle.putString("device", manufacturer == null ? "" : manufacturer);
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getTracker().logEvent("app_resource_dialog", bundle);
        dialog.show();
    }

    /**
     * Inflates fragment_apps and looks up seven required children in a fixed order, then wraps the
     * root ConstraintLayout and six of them in DataRowBinding. installed_apps must be present but
     * is not kept in the binding.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        uj.j_2.e("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(com.telrilio.filetransfer.R.layout.fragment_apps, viewGroup, false);
        // missingId is advanced before each lookup, so when a lookup returns null it still names
        // the view that failed, and that resource name goes into the NullPointerException.
        int missingId = com.telrilio.filetransfer.R.id.apps_rv;
        RecyclerView recyclerView = (RecyclerView) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.apps_rv);
        if (recyclerView != null) {
            missingId = com.telrilio.filetransfer.R.id.installed_apps;
            if (((RadioButton) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.installed_apps)) != null) {
                missingId = com.telrilio.filetransfer.R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.progress_bar);
                if (progressBar != null) {
                    missingId = com.telrilio.filetransfer.R.id.sort_img;
                    ImageView imageView = (ImageView) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.sort_img);
                    if (imageView != null) {
                        missingId = com.telrilio.filetransfer.R.id.system_apps;
                        RadioButton radioButton = (RadioButton) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.system_apps);
                        if (radioButton != null) {
                            missingId = com.telrilio.filetransfer.R.id.toggle;
                            RadioGroup radioGroup = (RadioGroup) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.toggle);
                            if (radioGroup != null) {
                                missingId = com.telrilio.filetransfer.R.id.toggle_layout;
                                LinearLayout linearLayout = (LinearLayout) kc.b_2.q(inflate, com.telrilio.filetransfer.R.id.toggle_layout);
                                if (linearLayout != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    this.binding = new DataRowBinding(constraintLayout, recyclerView, progressBar, imageView, radioButton, radioGroup, linearLayout);

                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        this.j0_3 = true;
        fk.k1_2 job = this.loadJob;
        if (job != null) {
            job.e(null);
        }
        this.appsAdapter = null;
        this.binding = null;
    }

    @Override
    public final void y() {
        this.j0_3 = true;
    }

    @Override
    public final void N(View view, Bundle bundle) {
        // Logs an AppsFragment screen event with the version string, the manufacturer (empty when
        // null) and the SDK level.
        Bundle bundle2 = BundleFactory.createChecked(view, "view", "v", "2.2.4");
        String str = Build.MANUFACTURER;
        bundle2.putString("device", str == null ? "" : str);
        bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getTracker().logEvent("AppsFragment", bundle2);

        try {
            // Splits the obb_packages config value on commas and adds each piece to the static set
            // unless k0 holds for it. Any exception goes to tc.b_2, and the seeded defaults stay.
            for (String packageName : (List<String>) ck.l_2.m0(Analytics.getConfig().getString("obb_packages"), new String[]{","})) {
                if (!ck.l_2.k0(packageName)) {
                    obbPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            tc.b_2.a().b(e);
        }

        Context context = S();
        AppsFragmentCallback itemCallback = new AppsFragmentCallback(this, 0);
        // The adapter gets the context from S(), this fragment and AppsFragmentCallback variant 0.
        // It is created before the RecyclerView receives it below.
        this.appsAdapter = new AppsAdapter(context, this, itemCallback);
        S();
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper();
        // binding comes from C, which must have run first. If it is null, the layout manager,
        // adapter and listeners are all skipped without error.
        DataRowBinding binding1 = this.binding;
        if (binding1 != null) {
            ((RecyclerView) binding1.recyclerView).setLayoutManager(layoutManager);
        }
        DataRowBinding binding2 = this.binding;
        if (binding2 != null) {
            ((RecyclerView) binding2.recyclerView).setAdapter(this.appsAdapter);
        }
        // When sortMode, set by an earlier applySortType, is AppType.SYSTEM, the system-apps
        // button is both selected and checked so the toggle matches the list. Otherwise the
        // layout's own selection stays.
        if (getViewModel().sortMode == AppType.SYSTEM) {
            DataRowBinding data_row_binding = this.binding;
            if (data_row_binding != null) {
                ((RadioButton) data_row_binding.systemApps).setSelected(true);
            }
            DataRowBinding data_row_binding2 = this.binding;
            if (data_row_binding2 != null) {
                ((RadioButton) data_row_binding2.systemApps).setChecked(true);
            }
        }
        DataRowBinding binding5 = this.binding;
        if (binding5 != null) {
            ((ImageView) binding5.sortImage).setOnClickListener(new ClickDispatcher(10, this));
        }
        DataRowBinding binding6 = this.binding;
        if (binding6 != null) {
            ((RadioGroup) binding6.toggle).setOnCheckedChangeListener(new RadioFilterListener(this, 0));
        }
        // loading is observed twice, by callback variants 1 and 4, and apps and sortedItems by
        // variants 2 and 3. Every observer is tied to the owner returned by s().
        androidx.lifecycle.k0_2 installedApps = getViewModel().loading;
        p1.b1_2 owner = s();
        AppsFragmentCallback installedCallback = new AppsFragmentCallback(this, 1);
        installedApps.e(owner, new LiveDataObserver(installedCallback, 0));

        androidx.lifecycle.k0_2 apps = getViewModel().apps;
        p1.b1_2 owner2 = s();
        AppsFragmentCallback appsCallback = new AppsFragmentCallback(this, 2);
        apps.e(owner2, new LiveDataObserver(appsCallback, 0));

        androidx.lifecycle.k0_2 sortedItems = getViewModel().sortedItems;
        p1.b1_2 owner3 = s();
        AppsFragmentCallback sortedCallback = new AppsFragmentCallback(this, 3);
        sortedItems.e(owner3, new LiveDataObserver(sortedCallback, 0));

        androidx.lifecycle.k0_2 isLoading = getViewModel().loading;
        p1.b1_2 owner4 = s();
        AppsFragmentCallback loadingCallback = new AppsFragmentCallback(this, 4);
        isLoading.e(owner4, new LiveDataObserver(loadingCallback, 0));

        // emptyState is a static holder on FileChooserFragment, so this observer reacts to state
        // shared with that fragment.
        androidx.lifecycle.k0_2 emptyState = FileChooserFragment.emptyState;
        p1.b1_2 owner5 = s();
        AppsFragmentCallback emptyStateCallback = new AppsFragmentCallback(this, 5);
        emptyState.e(owner5, new LiveDataObserver(emptyStateCallback, 0));
    }

    /**
     * Forces the lazy holder in viewModel through ej.e_2.getValue and casts the result to
     * ApkViewModel.
     */
    public final ApkViewModel getViewModel() {
        return (ApkViewModel) ((ej.e_2) this.viewModel).getValue();
    }
}
