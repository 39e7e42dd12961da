/*
 * Keeps an app list, a second sorted list, a boolean toggle that starts false, a sort order and an
 * app type. refreshApkInfo walks the current app list and sets each app's selected flag from
 * whether its APK path is selected, then hands the same list back to its holder.
 */
package app.filepicker;

import android.content.Context;

import androidx.lifecycle.k0_2;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import app.data.Repository;

import java.util.ArrayList;

import app.filemanager.model.AppInfo;

import app.filemanager.model.AppType;

import app.util.AppUtils;

public final class ApkViewModel extends BaseViewModel {
    public final Context context;
    public final Repository repository;
    public final k0_2 apps;
    public final k0_2 sortedItems;
    public final k0_2 toggleState;
    public int sortOrder;
    public AppType sortMode;

    public ApkViewModel(Context context, Repository repository) {
        this.context = context;
        this.repository = repository;
        this.apps = new k0_2();
        this.sortedItems = new k0_2();
        this.toggleState = new k0_2(Boolean.FALSE);
        this.sortOrder = -1;
        this.sortMode = AppType.USER;
    }

    public final void refreshApkInfo() {
        k0_2 apps = this.apps;
        // d() reads the holder's current value; null means no list was loaded yet, so there is
        // nothing to refresh.
        ArrayList list = (ArrayList) apps.d();
        if (list == null) {
            return;
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            AppInfo appInfo = (AppInfo) item;
            // The selection check is keyed on the path in publicSourceDir, not on the package.
            String str = appInfo.getApplicationInfo().publicSourceDir;
            uj.j_2.d("publicSourceDir", str);
            k0_2 cache = FileChooserFragment.selectionCache;
            appInfo.setSelected(AppUtils.isFileSelected(str));
        }
        // The same list instance, with updated flags, goes back to the holder; no new list is
        // built.
        apps.f(list);
    }
}
