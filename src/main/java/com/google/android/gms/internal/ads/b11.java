package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * An app view binding (not a Mobile Ads class, despite the package): the holder R8 shared between
 * folder_row_layout, the file row of the transfer list, select_storage_option_layout and the
 * hotspot screen. a is the layout root; b to j are the looked-up views in the order given.
 */
public final class b11 {

    public final View a;

    public final View b;

    public final View c;

    public final View d;

    public final View e;

    public final View f;

    public final View g;

    public final View h;

    public final View i;

    public final View j;

    public b11(View a, View b, View c, View d, View e, View f, View g, View h, View i) {
        this(a, b, c, d, e, f, g, h, i, null);
    }

    public b11(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
