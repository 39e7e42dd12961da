package com.telrilio.filetransfer.ui.views;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager of the photo and app grids: spanCount columns, 4 by default. The context
 * GridLayoutManager takes is not used by it, so none is kept.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper() {
        this(4);
    }

    public GridLayoutManagerWrapper(int spanCount) {
        super(null, spanCount);
    }
}
