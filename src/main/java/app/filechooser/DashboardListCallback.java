/*
 * Handles results for the dashboard, with the index given at construction choosing the case. Index
 * 0 receives one FolderItem and opens it in the file manager using its directory path and label.
 * Any other index receives a list of FolderItem and drops the hidden ones. It shows the tab layout
 * only when more than one visible folder remains, then replaces the pager adapter's items in place
 * and notifies its observers. Every call returns Unit.INSTANCE.
 */
package app.filechooser;

import android.database.DataSetObserver;
import android.view.View;

import app.dashboard.DashboardBinding;
import app.filemanager.model.FolderItem;
import launcher.FileManagerLauncher;
import app.ui.adapter.ProgressPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.Intrinsics;

public final class DashboardListCallback implements tj.l_2 {
    /**
     * 0 expects a FolderItem as the argument; any other value expects a List of FolderItem.
     */
    public final int caseIndex;
    public final DashboardFragment fragment;

    public DashboardListCallback(DashboardFragment dashboardFragment, int i) {
        this.caseIndex = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object b(Object obj) {
        int i = this.caseIndex;
        DashboardFragment dashboardFragment = this.fragment;
        switch (i) {
            case 0:
                FolderItem folderItem = (FolderItem) obj;
                Intrinsics.e("it", folderItem);
                int i2 = FileManagerActivity.DEFAULT_CODE;
                // Opens the folder using its directory path and shows its label.
                FileManagerLauncher.openFolder(dashboardFragment.S(), folderItem.getDirectory().getPath(), folderItem.getLabel());
                break;
            default:
                List list = (List) obj;
                Intrinsics.b(list);
                ArrayList items = fj.j_2.r0(list);
                be.b_2 logger = jn.a_2.a;
                items.toString();
                Object[] objArr = new Object[0];
                logger.getClass();
                be.b_2.e(objArr);
                // Keeps only folders whose isHidden is false, preserving their order.
                ArrayList arrayList = new ArrayList();
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!((FolderItem) next).isHidden()) {
                        arrayList.add(next);
                    }
                }
                // Visibility follows the filtered count. For example, three folders with one
                // hidden leave two, so the tabs stay visible; one visible folder, or none, hides
                // them.
                DashboardBinding binding = dashboardFragment.binding;
                Intrinsics.b(binding);
                ((TabLayout) binding.tabLayout).setVisibility(arrayList.size() <= 1 ? View.GONE : View.VISIBLE);
                ProgressPagerAdapter progressPagerAdapter = dashboardFragment.pagerAdapter;
                // If the pager adapter is not set yet, only the tab visibility changes and the
                // filtered list is dropped.
                if (progressPagerAdapter != null) {
                    // The adapter's own list is cleared and refilled rather than replaced, so
                    // anything holding a reference to that list sees the new contents.
                    ArrayList arrayList2 = progressPagerAdapter.items;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    // Notify the attached pager first, then every registered observer.
                    synchronized (progressPagerAdapter) {
                        DataSetObserver observer = progressPagerAdapter.b;
                        if (observer != null) {
                            observer.onChanged();
                        }
                    }
                    progressPagerAdapter.a.notifyChanged();
                    break;
                }
                break;
        }
        // The return value is the same for both indices.
        return Unit.INSTANCE;
    }
}
