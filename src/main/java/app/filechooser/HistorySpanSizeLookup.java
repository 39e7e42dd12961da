/*
 * Returns a per-position size from j for a grid. The size comes from the view type of an adapter,
 * and index picks which fragment supplies that adapter: 0 uses ConnectedDataFragment's share list,
 * and any other index uses PhotosFragment's photo list.
 */
package app.filechooser;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import a8.x_2;
import app.media.ui.FileListAdapter;
import app.ui.adapter.ShareListAdapter;
import p1.y_2;
import uj.j_2;

public final class HistorySpanSizeLookup extends x_2 {
    public final y_2 fragment;
    public final int index;

    public HistorySpanSizeLookup(int index, y_2 fragment) {
        super(5);
        this.index = index;
        this.fragment = fragment;
    }

    // Items of view type 1 take a single cell; other items span the row.
    @Override
    public final int j(int i) {
        switch (this.index) {
            case 0:
                ShareListAdapter shareListAdapter = ((ConnectedDataFragment) this.fragment).adapter;
                if (shareListAdapter != null) {
                    // Share list: view type 1 gives 1 and any other type gives 5. A missing
                    // adapter ends in a throw instead of a size.
                    return shareListAdapter.c(i) != 1 ? 5 : 1;
                }
                j_2.h("adapter");
                throw null;

            default:
                FileListAdapter fileListAdapter = ((PhotosFragment) this.fragment).photosAdapter;
                // Photo list: view type 1 gives 3, and every other type, or a null adapter, gives
                // 1.
                Integer viewType = fileListAdapter != null ? fileListAdapter.c(i) : null;
                return (viewType != null && viewType.intValue() == 1) ? 3 : 1;

        }
    }
}
