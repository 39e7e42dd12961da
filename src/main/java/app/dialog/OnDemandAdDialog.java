/*
 * Shows a non-cancelable dialog whose title and description come from remote config, with a button
 * that opens the advertised link and a second view that closes the dialog. onCreateView inflates
 * the layout and stores the found views in binding, onViewCreated fills the texts and attaches one
 * AdOpenClickListener per clickable view, and onDestroyView clears binding again. onViewCreated
 * therefore needs onCreateView to have run first, since it fails on a null binding.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import analytics.Analytics;
import app.util.AppUtils;
import binding.AppItemBinding;
import p1.q_2;
import runtime.Intrinsics;

public final class OnDemandAdDialog extends q_2 {
    public AppItemBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        this.H0 = false;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // Back presses and outside touches then do not close the dialog, so closing is left to
            // the click listeners.
            dialog.setCancelable(false);
        }

        Dialog dialog1 = this.dialog;
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        View view = inflater.inflate(R.layout.on_demand_ad_alert_dialog, container, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // thrown message names that missing view; the views are checked in the order button,
        // settings text, description, title.
        int id = R.id.btnAllowPermission;
        MaterialButton button = (MaterialButton) AppUtils.findViewByIdDeep(view, R.id.btnAllowPermission);
        if (button != null) {
            id = R.id.btn_settings_permission;
            TextView settingsText = (TextView) AppUtils.findViewByIdDeep(view, R.id.btn_settings_permission);
            if (settingsText != null) {
                id = R.id.tv_desc;
                TextView descText = (TextView) AppUtils.findViewByIdDeep(view, R.id.tv_desc);
                if (descText != null) {
                    id = R.id.tv_title;
                    TextView titleText = (TextView) AppUtils.findViewByIdDeep(view, R.id.tv_title);
                    if (titleText != null) {
                        // The cast requires the root of the inflated layout to be a
                        // MaterialCardView.
                        MaterialCardView root = (MaterialCardView) view;
                        this.binding = new AppItemBinding(root, button, settingsText, descText, titleText, 21);
                        return root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping binding here lets the destroyed view hierarchy be released while the fragment
        // itself may live on.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        AppItemBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // binding.fifth holds the title view, fourth the description, second the button and third
        // the settings text, matching the constructor order in onCreateView.
        TextView titleText = (TextView) binding.fifth;
        ShareInApp app = ShareInApp.instance;
        titleText.setText(Analytics.remoteConfig().getString("on_demand_ad_title"));
        AppItemBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        ((TextView) binding1.fourth).setText(Analytics.remoteConfig().getString("on_demand_ad_desc"));
        AppItemBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((MaterialButton) binding2.second).setOnClickListener(new AdOpenClickListener(this, 0));
        AppItemBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((TextView) binding3.third).setOnClickListener(new AdOpenClickListener(this, 1));
    }
}
