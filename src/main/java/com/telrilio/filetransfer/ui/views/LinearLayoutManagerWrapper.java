package com.telrilio.filetransfer.ui.views;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the chooser's lists; orientation 1 is vertical. The context
 * LinearLayoutManager takes is not used by it, so none is kept.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(int orientation) {
        super(null, orientation, false);
    }
}
