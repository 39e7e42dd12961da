/*
 * Finds large files in a directory tree and publishes them. collectLargeFiles walks the tree depth
 * first and adds each visible file of at least 60 MiB as a FolderInfo; startScan launches a
 * StorageScanner coroutine with an IO dispatcher and the base error handler. Results and state
 * each have a second field pointing to the same holder, and hasReported is set by StorageReporter
 * once a report has been sent.
 */
package app.filepicker;

import android.content.Context;

import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;

import fk.j0_2;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;

import mime.MimeUtils;

import app.filemanager.model.FolderInfo;

public final class LargeFilesViewModel extends BaseViewModel {
    public static final int DEFAULT_SORT;
    public boolean hasReported;
    public final Context context;
    public final k0_2<Boolean> isScanning;
    public final k0_2 largeFiles;
    public final k0_2 largeFilesLive;
    public final k0_2 state;
    public final k0_2 stateLive;

    static {
        DEFAULT_SORT = 0;
        new ArrayList<>();
        new ConcurrentHashMap<>();
    }

    public LargeFilesViewModel(Context context) {
        this.context = context;
        this.isScanning = new k0_2(Boolean.FALSE);
        this.largeFiles = new k0_2();
        this.largeFilesLive = this.largeFiles;
        this.state = new k0_2();
        this.stateLive = this.state;
    }

    // Recursively adds visible files of at least 60 MiB
    public static void collectLargeFiles(File file, ArrayList arrayList) {
        // Returns at once for a plain file, or for a directory whose listing is null, as when it
        // cannot be read.
        if (!file.isDirectory() || file.listFiles() == null) {
            return;
        }
        try {
            File[] fileArrListFiles = file.listFiles();
            if (fileArrListFiles != null) {
                for (File file2 : fileArrListFiles) {
                    if (file2 != null) {
                        long length = file2.length();
                        // 62914560 bytes is 60 × 1024 × 1024; a 50 MiB file is skipped, a 61 MiB
                        // one is kept.
                        if (file2.isFile() && length >= 62914560 && !file2.isHidden()) {
                            String name = file2.getName();
                            uj.j_2.d("getName(...)", name);
                            String absolutePath = file2.getAbsolutePath();
                            uj.j_2.d("getAbsolutePath(...)", absolutePath);
                            String name2 = file2.getName();
                            // The file type is looked up from the name, with an empty string if
                            // the name is null.
                            if (name2 == null) {
                                name2 = "";
                            }
                            arrayList.add(new FolderInfo(name, absolutePath, MimeUtils.getFileType(name2), file2, length, file2.lastModified(), 0, null, true, 448));
                        } else if (file2.isDirectory()) {
                            // Subdirectories are entered even when hidden; the hidden test applies
                            // only to files.
                            collectLargeFiles(file2, arrayList);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // An exception ends the walk of this directory only; files already added stay in the
            // list, and callers one level up carry on.
            tc.b_2.a().b(e2);
        }
    }

    public final void startScan() {
        // Coroutine scope obtained for this view model, used as the scan's parent.
        v1.a_2 scope = e1.e(this);
        mk.e_2 defaultDispatcher = j0_2.a;
        mk.d_2 ioDispatcher = mk.d_2.F;
        ioDispatcher.getClass();
        // The context joins the IO dispatcher with errorHandler, so a failure in StorageScanner
        // goes to the base handler.
        fk.k.n(scope, g8.s_2.v(ioDispatcher, this.errorHandler), null, new StorageScanner(this, null), 2);
    }
}
