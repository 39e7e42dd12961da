/*
 * Looks up each search-screen view once, when the holder is built, and keeps it in a public field.
 * inflate and bind both end in the same constructor. No lookup is checked, so an absent id leaves
 * its field null. contentLayout and animationView do not look anything up; they point at the same
 * two views as retryLayout and searchAnimation.
 */
package com.telrilio.filetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telrilio.filetransfer.R;

/**
 * View binding of fragment_search_device (SearchDeviceFragment): the QR scanner, the list of
 * nearby phones, the retry and camera-permission hints and the "latest version" banner.
 */
public final class FragmentSearchDeviceBinding {
    private final View rootView;
    public final DecoratedBarcodeView layoutBarcodeConnectBarcodeView;
    public final RecyclerView wifiRv;
    public final IncludeLatestLayout includeLatestLayout;
    public final View retryLayout;
    public final View searchAnimation;
    // The retry button and the search animation under the names ToggleLoadingViewJob reads.
    public final View contentLayout;
    public final View animationView;
    public final View allowBtn;
    public final View cameraLayout;

    private FragmentSearchDeviceBinding(View rootView) {
        this.rootView = rootView;
        this.layoutBarcodeConnectBarcodeView = rootView.findViewById(R.id.layout_barcode_connect_barcode_view);
        this.wifiRv = rootView.findViewById(R.id.wifi_rv);
        // IncludeLatestLayout searches inside the container it is given, so without
        // include_latest_layout construction throws NullPointerException.
        this.includeLatestLayout = new IncludeLatestLayout(rootView.findViewById(R.id.include_latest_layout));
        this.retryLayout = rootView.findViewById(R.id.retry_layout);
        this.searchAnimation = rootView.findViewById(R.id.search_animation);
        // These copies must come after the assignments they read. Qualified with this, reading a
        // final field too early compiles but copies null.
        this.contentLayout = this.retryLayout;
        this.animationView = this.searchAnimation;
        this.allowBtn = rootView.findViewById(R.id.allow_btn);
        this.cameraLayout = rootView.findViewById(R.id.camera_layout);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentSearchDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so the lookups search the
        // whole parent.
        return bind(inflater.inflate(R.layout.fragment_search_device, parent, attachToParent));
    }

    public static FragmentSearchDeviceBinding bind(View rootView) {
        return new FragmentSearchDeviceBinding(rootView);
    }

    /** The banner that offers the newer version on the Play Store. */
    public static final class IncludeLatestLayout {
        public final View latestLayout;
        public final ImageView latestCloseImg;
        public final TextView latestUpdateTv;

        /**
         * Lookups start at the banner's container, so they match only views inside it.
         */
        IncludeLatestLayout(View latestLayout) {
            this.latestLayout = latestLayout;
            this.latestCloseImg = latestLayout.findViewById(R.id.latest_close_img);
            this.latestUpdateTv = latestLayout.findViewById(R.id.latest_update_tv);
        }
    }
}
