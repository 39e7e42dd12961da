/*
 * Shows a dialog offering two ways to share the app, a store link or the APK file, plus an
 * optional banner ad. onCreateView checks the layout's views and keeps the ad container, both
 * share rows and a divider in binding. onViewCreated logs an analytics event, starts a background
 * task while shareApkFile is null, attaches ShareOptionClickListener with types 0 and 1, and
 * builds and loads a banner unless AdsConfig.disabled is set. onDestroyView tears the banner down
 * again.
 */
package app.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e1;

import app.paging.BackgroundTaskContinuation;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.google.android.gms.ads.AdRequest;
import ads.AdRequestBuilder;
import com.google.android.gms.ads.AdSize;
import ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import analytics.Analytics;
import bundles.BundleFactory;
import coroutines.CoroutineBuilders;
import p1.q_2;
import binding.AppItemBinding;
import app.util.AppUtils;
import runtime.Intrinsics;

import java.io.File;

public final class ValidQrDialog extends q_2 {
    public AppItemBinding binding;
    /**
     * Non-null only from banner creation in onViewCreated until onDestroyView.
     */
    public AdView mAdView;
    /**
     * Kept on the fragment rather than the view, so once set it survives view recreation. It is
     * read by the share listener when the APK row is tapped.
     */
    public File shareApkFile;

    @Override // BaseDialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.DialogStyle);
    }

    @Override // BaseDialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_scan_valid_qr_layout, viewGroup, false);
        // id names the view about to be checked; for example, a missing share_link leaves
        // R.id.share_link for the message below.
        int id = R.id.adView;
        LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.adView);
        if (linearLayout != null) {
            // description_tv, play_lottie and title_tv only have to exist and are not stored in
            // the binding.
            if (((TextView) AppUtils.findChildViewById(inflate, R.id.description_tv)) != null) {
                if (((LottieAnimationView) AppUtils.findChildViewById(inflate, R.id.play_lottie)) != null) {
                    LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.share_apk);
                    if (linearLayout2 != null) {
                        LinearLayout linearLayout3 = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.share_link);
                        if (linearLayout3 != null) {
                            if (((TextView) AppUtils.findChildViewById(inflate, R.id.title_tv)) != null) {
                                View viewLine = AppUtils.findChildViewById(inflate, R.id.view);
                                if (viewLine != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be that type.
                                    this.binding = new AppItemBinding((ConstraintLayout) inflate, linearLayout, linearLayout2, linearLayout3, viewLine, 17);
                                    return inflate;
                                }
                                id = R.id.view;
                            } else {
                                id = R.id.title_tv;
                            }
                        } else {
                            id = R.id.share_link;
                        }
                    } else {
                        id = R.id.share_apk;
                    }
                } else {
                    id = R.id.play_lottie;
                }
            } else {
                id = R.id.description_tv;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // BaseDialogFragment
    public void onDestroyView() {
        ViewGroup viewGroup;
        super.onDestroyView();
        AppItemBinding appItemBinding = this.binding;
        // The banner is removed from its container before being destroyed; each step is skipped
        // when the view or the banner was never created.
        if (appItemBinding != null && (viewGroup = (LinearLayout) appItemBinding.adView) != null) {
            viewGroup.removeAllViews();
        }
        BaseAdView baseAdView = this.mAdView;
        if (baseAdView != null) {
            baseAdView.destroy();
        }
        // Cleared so that no destroyed banner stays referenced once the view is gone.
        this.mAdView = null;
    }

    @Override // BaseDialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Bundle createForView = BundleFactory.createForView(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        createForView.putString("device", manufacturer);
        createForView.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.getInstanceFirebase().logEvent("InvalidQRDialog", createForView);
        // Started only while shareApkFile is null, so a dialog whose file is already set does not
        // start it again.
        if (this.shareApkFile == null) {
            CoroutineBuilders.launch(e1.c(this), null, null, new BackgroundTaskContinuation(6, this, null), 3);
        }
        AppItemBinding appItemBinding = this.binding;
        Intrinsics.checkNotNull(appItemBinding);
        ((LinearLayout) appItemBinding.shareLink).setOnClickListener(new ShareOptionClickListener(this, 0));
        AppItemBinding appItemBinding2 = this.binding;
        Intrinsics.checkNotNull(appItemBinding2);
        ((LinearLayout) appItemBinding2.shareApk).setOnClickListener(new ShareOptionClickListener(this, 1));
        // With ads disabled, no banner is created, mAdView stays null and the adView container
        // stays empty.
        if (!core.AdsConfig.disabled) {
            AdView adView = new AdView(requireContext());
            this.mAdView = adView;
            adView.setAdSize(AdSize.BANNER);
            BaseAdView baseAdView = this.mAdView;
            if (baseAdView != null) {
                baseAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
            AppItemBinding appItemBinding3 = this.binding;
            Intrinsics.checkNotNull(appItemBinding3);
            ((LinearLayout) appItemBinding3.adView).addView(this.mAdView);
            // The ad request is built only after the banner has been added to its container.
            AdRequestBuilder requestBuilder = new AdRequestBuilder(2);
            BaseAdView baseAdView2 = this.mAdView;
            if (baseAdView2 != null) {
                baseAdView2.loadAd(new AdRequest(requestBuilder));
            }
        }
    }
}
