/*
 * Holds the device's images grouped two ways, by folder name and by date label, and turns a
 * grouping into one flat list with a header entry before each group. LoadMediaContinuation fills
 * bucketsByName and bucketsByDate and posts flattened lists to folderLiveData. formatSizes
 * re-reads the selected flag of each item in the list currently held.
 */
package app.filepicker;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.k0_2;

import crash.CrashReporter;
import app.data.Repository;
import app.filemanager.model.ImageInfo;
import app.filemanager.model.SourceType;
import app.util.AppUtils;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImageFolderViewModel extends BaseViewModel {

    public int selectedIndex;
    public final k0_2 folderLiveData;
    public final Repository repository;
    public final ContentResolver resolver;
    public final LinkedHashMap bucketsByName;
    public final LinkedHashMap bucketsByDate;
    public SourceType sortMode;

    public ImageFolderViewModel(Context context, Repository repository) {
        this.repository = repository;
        this.folderLiveData = new k0_2();
        this.resolver = context.getContentResolver();
        this.bucketsByName = new LinkedHashMap();
        this.bucketsByDate = new LinkedHashMap();
        this.sortMode = SourceType.RECENT;
        // Starts at -1, below any list index, with RECENT as the starting sort mode.
        this.selectedIndex = -1;
    }

    /**
     * For example, {"Today": [a, b], "Yesterday": [c]} gives [Today header, a, b, Yesterday
     * header, c]. Each header is an ImageInfo built with 64, zero time and size, an empty path and
     * the label as its name.
     */
    public static final ArrayList flattenByDate(ImageFolderViewModel imageFolderViewModel) {
        ArrayList arrayList = new ArrayList();
        LinkedHashMap snapshot = new LinkedHashMap();
        // Looping over a copy keeps later changes to bucketsByDate out of this pass.
        snapshot.putAll(imageFolderViewModel.bucketsByDate);
        Set entrySet = snapshot.entrySet();
        for (Object obj : entrySet) {
            Map.Entry entry = (Map.Entry) obj;
            if (entry.getKey() != null) {
                try {
                    String str = (String) entry.getKey();
                    arrayList.add(new ImageInfo(64, 0L, 0L, "", str == null ? "" : str));
                    if (entry.getValue() != null) {
                        arrayList.addAll((Collection) entry.getValue());
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().logException(e);
                }
            }
        }
        return arrayList;
    }

    public final void formatSizes() {
        k0_2 liveData = this.folderLiveData;
        ArrayList arrayList = (ArrayList) liveData.d();
        // With no list yet there is nothing to refresh, and nothing is set.
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ImageInfo imageInfo = (ImageInfo) it.next();
            k0_2 selection = FileChooserFragment.selectionCache;
            // Flags follow the current selection, so a file that was picked or dropped elsewhere
            // shows its correct state here.
            imageInfo.setSelected(AppUtils.isFileSelected(imageInfo.getPath()));
        }
        // The same list object is handed back with its flags updated in place.
        liveData.f(arrayList);
    }
}
