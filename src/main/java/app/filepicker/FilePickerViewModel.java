package app.filepicker;

import android.content.Context;

import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.k1_2;

import app.fileload.FileLoadContinuation;
import logging.AppLogger;
import logging.Logger2;

import fk.j0_2;

import mk.d_2;
import mk.e_2;

import v1.a_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the folder listing state. foldersExposed and foldersCache are one object, so observers of
 * either see the same updates.
 */
public final class FilePickerViewModel extends k1_2 {

    public final LinkedHashMap folderMap;
    public final Context context;
    public final k0_2 selectedFiles;
    public final k0_2 loadingState;
    public final k0_2 messageState;
    public final k0_2 foldersState;
    public final k0_2 foldersCache;
    public final k0_2 foldersExposed;
    public volatile AtomicLong cacheVersion;
    public final AtomicBoolean isLoading;
    public final AtomicBoolean hasError;
    public final AtomicBoolean isFirstLoad;

    public FilePickerViewModel(Context context) {
        this.context = context;
        this.selectedFiles = new k0_2();
        this.loadingState = new k0_2();
        this.messageState = new k0_2();
        this.foldersState = new k0_2();
        // foldersCache is given an empty map at creation.
        this.foldersCache = new k0_2(new LinkedHashMap());
        this.foldersExposed = this.foldersCache;
        this.cacheVersion = new AtomicLong(0L);
        this.folderMap = new LinkedHashMap(new LinkedHashMap());
        this.isLoading = new AtomicBoolean(false);
        this.hasError = new AtomicBoolean(false);
        // isFirstLoad starts true, while isLoading and hasError start false.
        this.isFirstLoad = new AtomicBoolean(true);
    }

    /**
     * Synchronized so concurrent callers clear hasError and launch their loads one at a time.
     * Every call launches a new load with the given map.
     */
    public final synchronized void updateFolders(HashMap hashMap) {
        this.hasError.set(false);
        Logger2 logger = AppLogger.logger;
        hashMap.size();
        Object[] args = new Object[0];
        Logger2.log(args);
        a_2 viewModelScope = e1.e(this);
        e_2 defaultDispatcher = j0_2.a;
        fk.k.n(viewModelScope, d_2.F.R(1), null, new FileLoadContinuation(this, hashMap, null, 6), 2);
    }
}
