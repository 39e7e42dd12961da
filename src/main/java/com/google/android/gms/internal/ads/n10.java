package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * An app view binding (not a Mobile Ads class, despite the package): the holder R8 shared between
 * fragment_photos and vertical_folder_row_layout. D is the layout root; F to K are the next six
 * views in the order given and E the last one. The FTP screen (fragment_ftp) holds its address
 * text in D, its Wi-Fi status text in E and its root in F.
 */
public final class n10 {

    public final View D;

    public final View E;

    public final View F;

    public final View G;

    public final View H;

    public final View I;

    public final View J;

    public final View K;

    public n10(View d, View f, View g, View h, View i, View j, View k, View e) {
        this.D = d;
        this.F = f;
        this.G = g;
        this.H = h;
        this.I = i;
        this.J = j;
        this.K = k;
        this.E = e;
    }
}
