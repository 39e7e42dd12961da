/*
 * Looks up each hotspot-screen view once, when the holder is built, and keeps it in a public field
 * for the fragment. inflate and bind both end in the same constructor. No lookup is checked, so an
 * absent id leaves its field null. The latest-files indicator is a nested holder built on the
 * included container, so its two views are found inside that container.
 */
package com.telrilio.filetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrilio.filetransfer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of fragment_hot_spot (HotSpotFragment): the hotspot's name, password and QR code,
 * the user's avatar, the retry button, the ad slot and the "latest files" indicator.
 */
public final class FragmentHotSpotBinding {
    private final View rootView;
    public final FrameLayout adView;
    public final View retryLayout;
    public final IncludeLatestLayout includeLatestLayout;
    public final ImageView backImg;
    public final CircleImageView profileImg;
    public final TextView wifiName;
    public final TextView password;
    public final ImageView qrCodeImg;
    public final View qrCodeLayoout;

    private FragmentHotSpotBinding(View rootView) {
        this.rootView = rootView;
        this.adView = rootView.findViewById(R.id.ad_view);
        this.retryLayout = rootView.findViewById(R.id.retry_layout);
        // IncludeLatestLayout calls findViewById on the container, so without
        // include_latest_layout construction throws NullPointerException instead of leaving a null
        // field.
        this.includeLatestLayout = new IncludeLatestLayout(rootView.findViewById(R.id.include_latest_layout));
        this.backImg = rootView.findViewById(R.id.back_img);
        this.profileImg = rootView.findViewById(R.id.profile_img);
        this.wifiName = rootView.findViewById(R.id.wifi_name);
        this.password = rootView.findViewById(R.id.password);
        this.qrCodeImg = rootView.findViewById(R.id.qr_code_img);
        this.qrCodeLayoout = rootView.findViewById(R.id.qr_code_layoout);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHotSpotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so the lookups then search
        // the whole parent.
        return bind(inflater.inflate(R.layout.fragment_hot_spot, parent, attachToParent));
    }

    /**
     * Takes a view that is already inflated; each call builds a new holder with fresh lookups.
     */
    public static FragmentHotSpotBinding bind(View rootView) {
        return new FragmentHotSpotBinding(rootView);
    }

    /** The indicator that points at the latest received files. */
    public static final class IncludeLatestLayout {
        public final View containerLatestLayout;
        public final ImageView ivCloseIndicatorLatest;
        public final TextView tvLatestText;

        /**
         * Lookups start at the container, so they match views inside the include, not elsewhere on
         * the screen.
         */
        IncludeLatestLayout(View containerLatestLayout) {
            this.containerLatestLayout = containerLatestLayout;
            this.ivCloseIndicatorLatest = containerLatestLayout.findViewById(R.id.iv_close_indicator_latest);
            this.tvLatestText = containerLatestLayout.findViewById(R.id.tv_latest_text);
        }
    }
}
