/*
 * Holds the state behind a filtered file list: a repository and content resolver taken at
 * construction, observable holders, a concurrent map from string keys to file categories, a filter
 * mode and a sort order. Only the constructor is shown, and it just fills these fields.
 */
package app.filepicker;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.k0_2;

import app.data.Repository;

import java.util.concurrent.ConcurrentHashMap;

import app.filemanager.model.FileCategory;
import app.filemanager.model.FileFilterMode;

public final class ApkFilterViewModel extends BaseViewModel {
    public final Repository repository;
    public final ContentResolver contentResolver;
    public final k0_2 list;
    public final ConcurrentHashMap<String, FileCategory> cache;
    public final k0_2 items;
    public final k0_2 liveList;
    /** All tracks, for the All view; liveList holds the folder groups. */
    public final k0_2 apps = new k0_2();
    public FileFilterMode filter;
    public int sortOrder;

    public ApkFilterViewModel(Context context, Repository repository) {
        this.repository = repository;
        this.contentResolver = context.getContentResolver();
        this.list = new k0_2();
        // A concurrent map, so entries can be read and added from several threads without extra
        // locking.
        this.cache = new ConcurrentHashMap();
        this.items = new k0_2();
        // liveList is the same holder object as items, so a value set through one is seen through
        // the other.
        this.liveList = this.items;
        this.filter = FileFilterMode.ALL;
        // The sort order starts at -1 and the filter starts at ALL.
        this.sortOrder = -1;
    }
}
