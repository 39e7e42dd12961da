/*
 * Keeps the folder and file-selection state that a file picker and the transfer screen share, and
 * passes new folder maps on to a background load. The constructor creates each holder once and
 * then points the transfer names at the same objects, so a write through either name is seen
 * through the other. updateFolders, called directly or through addFiles and submit, clears the
 * error flag and launches FileLoadContinuation kind 6 with the given map.
 */
package app.filepicker;

import android.content.Context;

import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.k1_2;

import app.fileload.FileLoadContinuation;
import com.telrilio.filetransfer.model.ShareFile;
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

    // The same state under the names the transfer screen (ConnectedDataFragment) and its jobs read.
    public final AtomicBoolean isServer;
    public final AtomicBoolean isActive;
    public final AtomicBoolean isTransferring;
    public final AtomicBoolean isCompleted;
    public final LinkedHashMap<String, ShareFile> fileMap;
    public final AtomicLong totalBytes;
    public final k0_2 transferFiles;
    public final k0_2 queuedFiles;
    public final k0_2 totalSize;
    public final k0_2 fileUpdates;
    public final k0_2 timeLeft;
    public final k0_2 freeSpace;

    public FilePickerViewModel(Context context) {
        this.context = context;
        this.selectedFiles = new k0_2();
        this.loadingState = new k0_2();
        this.messageState = new k0_2();
        this.foldersState = new k0_2();
        this.foldersCache = new k0_2(new LinkedHashMap());
        this.foldersExposed = this.foldersCache;
        this.cacheVersion = new AtomicLong(0L);
        // Copying an empty map gives a fresh empty map that is separate from the one inside
        // foldersCache.
        this.folderMap = new LinkedHashMap(new LinkedHashMap());
        this.isLoading = new AtomicBoolean(false);
        this.hasError = new AtomicBoolean(false);
        this.isFirstLoad = new AtomicBoolean(true);
        // isServer, isActive and isFirstLoad are one AtomicBoolean that starts true, so setting
        // any of them sets all three. In the same way, isTransferring shares isLoading and
        // isCompleted shares hasError.
        this.isServer = this.isFirstLoad;
        this.isActive = this.isFirstLoad;
        this.isTransferring = this.isLoading;
        this.isCompleted = this.hasError;
        this.fileMap = this.folderMap;
        // totalBytes and cacheVersion are one counter. ClearCacheContinuation formats this value
        // for selectedFiles, which the transfer names expose as totalSize.
        this.totalBytes = this.cacheVersion;
        // transferFiles, queuedFiles, foldersExposed and foldersCache all name one holder. That
        // holder was built around its own empty map, not around folderMap.
        this.transferFiles = this.foldersExposed;
        this.queuedFiles = this.foldersCache;
        this.totalSize = this.selectedFiles;
        this.fileUpdates = this.foldersState;
        this.timeLeft = this.loadingState;
        this.freeSpace = this.messageState;
    }

    /**
     * synchronized makes concurrent callers reset the flag and start their load one at a time.
     */
    public final synchronized void updateFolders(HashMap hashMap) {
        // hasError is also isCompleted, so each new batch clears the completed state that the
        // transfer screen reads.
        this.hasError.set(false);
        Logger2 logger = AppLogger.logger;
        hashMap.size();
        Object[] args = new Object[0];
        Logger2.log(args);
        a_2 viewModelScope = e1.e(this);
        e_2 defaultDispatcher = j0_2.a;
        // The caller's map object itself goes to FileLoadContinuation as kind 6; nothing here
        // copies it.
        fk.k.n(viewModelScope, d_2.F.R(1), null, new FileLoadContinuation(this, hashMap, null, 6), 2);
    }

    // The names the transfer screen (addFiles) and the send-more stages of SuspendActions (submit)
    // call updateFolders by.
    public final void addFiles(HashMap hashMap) {
        // Has the same effect as updateFolders and takes the same lock.
        updateFolders(hashMap);
    }

    public final void submit(HashMap hashMap) {
        updateFolders(hashMap);
    }
}
