package app.filechooser;

import a8.x_2;
import app.media.ui.FileListAdapter;
import p1.y_2;
import uj.j_2;

/**
 * Sizes PhotosFragment's grid (index 0, ConnectedDataFragment's list, now lives in
 * connecteddata.HeaderSpanSizeLookup).
 */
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
            default:
                // This branch inverts the sizes: view type 1 takes 3 and all others take 1. A null
                // adapter gives 1 instead of throwing.
                FileListAdapter fileListAdapter = ((PhotosFragment) this.fragment).photosAdapter;
                Integer viewType = fileListAdapter != null ? fileListAdapter.c(i) : null;
                return (viewType != null && viewType.intValue() == 1) ? 3 : 1;

        }
    }
}
