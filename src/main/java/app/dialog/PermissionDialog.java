/*
 * Presents a non-cancelable permission prompt and logs an analytics event each time its view is
 * created. The launcher for the multiple-permission request is registered when the fragment is
 * constructed, and PermissionClickListener of kind 0 launches it, while kind 1 dismisses the
 * dialog; results go to a ResultCallback holding this dialog. binding is filled in onCreateView,
 * read in onViewCreated and cleared in onDestroyView, so the click wiring needs the view to have
 * been created first.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import app.bridge.StoragePermissionBinding;
import app.util.AppUtils;
import bundles.BundleFactory;
import common.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import p1.q_2;
import androidx.activity.result.ActivityResultLauncher;
import runtime.Intrinsics;

public final class PermissionDialog extends q_2 {
    public StoragePermissionBinding binding;
    /**
     * Registering in a field initializer places the call before the fragment is created, as the
     * Activity Result API requires; registering later, for example from a click handler, throws.
     */
    public final ActivityResultLauncher permissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ResultCallback(5, this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        this.H0 = false;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        View inflate = inflater.inflate(R.layout.fragment_permission, container, false);
        // i tracks the view being looked up, so a null lookup for the button or the settings text
        // throws with that view's resource name.
        int i = R.id.btnAllowPermission;
        MaterialButton materialButton = (MaterialButton) AppUtils.findViewByIdDeep(inflate, R.id.btnAllowPermission);
        if (materialButton != null) {
            i = R.id.btn_settings_permission;
            TextView textView = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.btn_settings_permission);
            if (textView != null) {
                // The cast requires the root of the inflated layout to be a MaterialCardView.
                MaterialCardView root = (MaterialCardView) inflate;
                this.binding = new StoragePermissionBinding(root, materialButton, textView, 9);
                return root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The event bundle starts from BundleFactory.create and then gets the device and SDK
        // level; a null manufacturer becomes an empty string so the device value is never null.
        Bundle eventBundle = BundleFactory.create(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        eventBundle.putString("device", manufacturer);
        eventBundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        Analytics.tracker().logEvent("permissions_dialog", eventBundle);
        StoragePermissionBinding storagePermissionBinding = this.binding;
        Intrinsics.checkNotNull(storagePermissionBinding);
        ((MaterialButton) storagePermissionBinding.second).setOnClickListener(new PermissionClickListener(this, 0));
        StoragePermissionBinding storagePermissionBinding2 = this.binding;
        Intrinsics.checkNotNull(storagePermissionBinding2);
        ((TextView) storagePermissionBinding2.third).setOnClickListener(new PermissionClickListener(this, 1));
    }
}
