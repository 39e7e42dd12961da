/*
 * Applies values observed by AppsFragment to that fragment, one kind per value. Kind 0 may call
 * checkObbFolder for an app, 1 toggles the loading views, 2 and 3 feed the user and system app
 * lists to the adapter, 4 stores a preference, 5 replaces the fragment's loadJob, and any other
 * kind handles a sort-order change. Cases 2 and 3 act only when the view model's sortMode matches
 * their list type, so the list that is not shown is ignored and the adapter keeps its current
 * items. Every branch returns ej.x_2.a.
 */
package app.filechooser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import binding.DataRowBinding;
import app.filemanager.model.AppInfo;
import app.filepicker.ApkViewModel;
import app.filepicker.SortListsCoroutine;
import app.filemanager.model.AppType;
import prefs.AppPreferences;
import adapter.AppsAdapter;

import com.telrilio.filetransfer.model.ShareFile;

import java.util.ArrayList;
import java.util.HashSet;

public class SearchStateConsumer implements tj.l_2 {

    // selects which observed value this consumer handles
    public final int kind;
    public final AppsFragment fragment;

    public SearchStateConsumer(AppsFragment appListFragment, int kind) {
        this.kind = kind;
        this.fragment = appListFragment;
    }

    @Override
    public final Object b(Object value) {
        int currentKind = kind;
        int visibility = 0;
        ej.x_2 unit = ej.x_2.a;
        AppsFragment fragment = this.fragment;
        switch (currentKind) {
            case 0: {
                AppInfo app = (AppInfo) value;
                HashSet set = AppsFragment.obbPackages;
                uj.j_2.e("it", app);
                be.b_2 logger = jn.a_2.a;
                String pkgName = app.packageName;
                Object[] objArr = new Object[0];
                logger.getClass();
                be.b_2.e(objArr);
                // Only an app that is selected and whose package is in the static obbPackages set
                // gets checkObbFolder. Any exception it throws is passed to tc.b_2.a().b and does
                // not leave this method.
                if (app.isSelected && AppsFragment.obbPackages.contains(pkgName)) {
                    try {
                        fragment.checkObbFolder(app);
                    } catch (Exception exception) {
                        tc.b_2.a().b(exception);
                    }
                }
                return unit;
            }
            case 1: {
                Boolean isVisible = (Boolean) value;
                HashSet set = AppsFragment.obbPackages;
                uj.j_2.e("this$0", fragment);
                DataRowBinding dataRowBinding = fragment.binding;
                // Each view is reached through null checks on the binding and the view, so a value
                // that arrives while binding is null changes nothing.
                if (dataRowBinding != null) {
                    ProgressBar progressBar = (ProgressBar) dataRowBinding.progressBar;
                    if (progressBar != null) {
                        // The progress bar and the content layout always take opposite states. For
                        // example, true shows the bar and hides the content.
                        progressBar.setVisibility(isVisible.booleanValue() ? View.VISIBLE : View.GONE);
                    }
                }
                DataRowBinding dataRowBinding2 = fragment.binding;
                if (dataRowBinding2 != null) {
                    LinearLayout contentLayout = (LinearLayout) dataRowBinding2.contentLayout;
                    if (contentLayout != null) {
                        // visibility is 0, the value of View.VISIBLE.
                        contentLayout.setVisibility(isVisible.booleanValue() ? View.GONE : visibility);
                    }
                }
                return unit;
            }
            case 2: {
                ArrayList arrayList2 = (ArrayList) value;
                HashSet set = AppsFragment.obbPackages;
                uj.j_2.e("this$0", fragment);
                // A null list or a sortMode other than USER leaves the adapter as it is, and a
                // missing adapter is skipped too.
                if (arrayList2 != null && fragment.getViewModel().sortMode == AppType.USER) {
                    AppsAdapter shareListAdapter = fragment.appsAdapter;
                    if (shareListAdapter != null) {
                        shareListAdapter.setItems(arrayList2);
                    }
                }
                return unit;
            }
            case 3: {
                ArrayList arrayList = (ArrayList) value;
                HashSet set = AppsFragment.obbPackages;
                uj.j_2.e("this$0", fragment);
                // Mirror of the previous case: this list reaches the adapter only while sortMode
                // is SYSTEM.
                if (arrayList != null && fragment.getViewModel().sortMode == AppType.SYSTEM) {
                    AppsAdapter shareListAdapter2 = fragment.appsAdapter;
                    if (shareListAdapter2 != null) {
                        shareListAdapter2.setItems(arrayList);
                    }
                }
                return unit;
            }
            case 4: {
                // The stored flag is the inverse of the value, so true stores false. A null value
                // fails when unboxed.
                Boolean isLoading = (Boolean) value;
                HashSet set = AppsFragment.obbPackages;
                ((AppPreferences) ((ej.e_2) fragment.sharedLazy).getValue()).putBoolean("show_on_demand_ad", !isLoading);
                return unit;
            }
            case 5: {
                ShareFile shareFile = (ShareFile) value;
                HashSet set = AppsFragment.obbPackages;
                // The previous job, if any, gets e(null) before the field is overwritten, so
                // loadJob always refers to the job started for the latest ShareFile.
                fk.k1_2 coroutineJob = fragment.loadJob;
                if (coroutineJob != null) {
                    coroutineJob.e(null);
                }
                fragment.loadJob = fk.k.n(androidx.lifecycle.e1.c(fragment), null, null, new androidx.lifecycle.u_2(shareFile, fragment, null, 21), 3);
                return unit;
            }
            default: {
                // A null value throws when unboxed. The order is stored on the view model before
                // any job starts.
                int order = (Integer) value;
                HashSet set = AppsFragment.obbPackages;
                fragment.getViewModel().sortOrder = order;
                // Orders map to SortListsCoroutine variants as 0 to 3, 1 to 2, 2 to 0 and 3 to 1,
                // each run on mk.d_2.F; for example, order 2 starts variant 0. Any other order is
                // stored but starts nothing.
                if (order != 0) {

                    if (order != 1) {
                        if (order != 2) {
                            if (order == 3) {
                                ApkViewModel viewModel = fragment.getViewModel();
                                viewModel.getClass();
                                v1.a_2 coroutine = androidx.lifecycle.e1.e(viewModel);
                                mk.e_2 dispatcher = fk.j0_2.a;
                                fk.k.n(coroutine, mk.d_2.F, null, new SortListsCoroutine(viewModel, null, 1), 2);
                            }
                        } else {
                            ApkViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            v1.a_2 coroutine = androidx.lifecycle.e1.e(viewModel);
                            mk.e_2 dispatcher = fk.j0_2.a;
                            fk.k.n(coroutine, mk.d_2.F, null, new SortListsCoroutine(viewModel, null, 0), 2);
                        }
                    } else {
                        ApkViewModel viewModel = fragment.getViewModel();
                        viewModel.getClass();
                        v1.a_2 coroutine = androidx.lifecycle.e1.e(viewModel);
                        mk.e_2 dispatcher = fk.j0_2.a;
                        fk.k.n(coroutine, mk.d_2.F, null, new SortListsCoroutine(viewModel, null, 2), 2);
                    }
                } else {
                    ApkViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    v1.a_2 coroutine = androidx.lifecycle.e1.e(viewModel);
                    mk.e_2 dispatcher = fk.j0_2.a;
                    fk.k.n(coroutine, mk.d_2.F, null, new SortListsCoroutine(viewModel, null, 3), 2);
                }
                return unit;
            }
        }
    }
}
