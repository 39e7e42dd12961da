/*
 * Holds the state of a recent-files list: two holders, a map of VideoGroup entries keyed by
 * string, the current filter and a selection index. MarkSelectedContinuation writes lists into
 * recentLiveData.
 */
package app.filepicker;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.k0_2;

import app.data.Repository;
import app.filemanager.model.FilterMode;
import app.filemanager.model.VideoGroup;

import java.util.concurrent.ConcurrentHashMap;

public final class RecentFilesViewModel extends BaseViewModel {
    public final k0_2 recentLiveData;
    /**
     * ConcurrentHashMap rejects null keys and null values.
     */
    public final ConcurrentHashMap<String, VideoGroup> recentCache;
    public final k0_2 recentExposed;
    public FilterMode sortMode;
    public int selectedIndex;
    public final Repository repository;
    public final ContentResolver resolver;

    public RecentFilesViewModel(Context context, Repository repository) {
        this.repository = repository;
        this.resolver = context.getContentResolver();
        this.recentLiveData = new k0_2();
        this.recentCache = new ConcurrentHashMap();
        // This is a separate holder from recentLiveData, not another name for it.
        this.recentExposed = new k0_2();
        this.sortMode = FilterMode.ALL;
        // Starts at -1, below any list index, with FilterMode.ALL as the starting filter.
        this.selectedIndex = -1;
    }
}
