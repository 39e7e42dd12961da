package androidx.lifecycle;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import java.util.List;

import recycler.FileListDiffer;

/**
 * App runnables R8 merged under one shrunk name, picked by kind. Kind 13: a file of the transfer
 * screen (first) finished; the row of its path (second) is brought into view.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public h_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ConnectedDataFragment fragment = (ConnectedDataFragment) this.first;
        List rows = ((FileListDiffer) fragment.adapter.items).currentList;
        for (int i = 0; i < rows.size(); i++) {
            if (((ShareFile) rows.get(i)).getFilePath().equals(this.second)) {
                fragment.binding.dataRv.scrollToPosition(i);
                return;
            }
        }
    }
}
