package com.bumptech.glide;

import androidx.appcompat.app.ActionBar;

/**
 * Stands for AndroidX {@code ActionBar} (appcompat 1.6.1), misplaced here by the decompiler: a
 * thin holder of the activity's real action bar.
 */
public final class c_2 {
    public final ActionBar a;

    public c_2(ActionBar actionBar) {
        this.a = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public final void R(boolean enabled) {
        this.a.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled(true) */
    public final void S() {
        this.a.setDisplayShowHomeEnabled(true);
    }
}
