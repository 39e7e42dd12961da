package androidx.lifecycle;

import app.dialog.FileInfoDialog;
import app.dialog.TimeTextUpdater;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import java.io.File;

/**
 * App coroutine bodies merged by R8 under one shrunk name, picked by kind (the last constructor
 * argument). Kind 22 fills the transfer screen's list. Kind 17 is FileInfoDialog's size job: on the IO dispatcher it adds up the size of the
 * file (a folder: every file below it), then writes it on the main thread (TimeTextUpdater).
 */
public final class u_2 extends lj.i_2 implements tj.p_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public u_2(Object first, Object second, jj.d_2 continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((u_2) l((fk.z_2) scope, (jj.d_2) continuation)).n(ej.x_2.a);
    }

    @Override
    public final jj.d_2 l(Object value, jj.d_2 continuation) {
        return new u_2(this.first, this.second, continuation, this.kind);
    }

    @Override
    public final Object n(Object result) {
        switch (kind) {
            // The file chooser's bodies (app.filechooser.ChooserJobs).
            case 21:
                g8.s_2.B(result);
                app.filechooser.ChooserJobs.untickApp((com.telrilio.filetransfer.model.ShareFile) this.first, (app.filechooser.AppsFragment) this.second);
                return ej.x_2.a;
            case 25:
                g8.s_2.B(result);
                app.filechooser.ChooserJobs.addFolder((app.filechooser.FoldersFragment) this.first, (app.filemanager.model.FolderInfo) this.second);
                return ej.x_2.a;
            case 24:
                g8.s_2.B(result);
                app.filechooser.ChooserJobs.listFolder((app.filechooser.FoldersFragment) this.first, (String) this.second);
                return ej.x_2.a;
            case 28:
                g8.s_2.B(result);
                app.filechooser.ChooserJobs.untickPhoto((com.telrilio.filetransfer.model.ShareFile) this.first, (app.filechooser.PhotosFragment) this.second);
                return ej.x_2.a;
            // The transfer screen's list (app.filechooser.ConnectedDataObserver 5): the files are
            // copied off the main thread and handed to the adapter's differ on it.
            case 22: {
                g8.s_2.B(result);
                com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment fragment =
                        (com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment) this.second;
                java.util.ArrayList rows = new java.util.ArrayList(((java.util.LinkedHashMap) this.first).values());
                fragment.binding.dataRv.post(() -> ((recycler.FileListDiffer) fragment.adapter.items).submitList(rows));
                return ej.x_2.a;
            }
            default: {
                g8.s_2.B(result);
                File file = (File) this.first;
                FileInfoDialog dialog = (FileInfoDialog) this.second;
                long size = file.isDirectory() ? folderSize(file) : file.length();
                CoroutineBuilders.launch(e1.c(dialog), Dispatchers.MAIN, null, new TimeTextUpdater(dialog, size, null), 2);
                return ej.x_2.a;
            }
        }
    }

    /** The total length of the files below folder; a folder that can't be listed counts 0. */
    public static long folderSize(File folder) {
        long total = 0L;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                total += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return total;
    }
}
