/*
 * Routes a click on a dashboard control to one action, chosen by the index given at construction:
 * 0 file chooser, 1 all permissions, 2 settings, 3 invite dialog, 4 file history, and any other
 * value FTP. Settings and file history go through pf.l_2.k(fragment).a with a navigation action
 * ID, and any exception there is printed and swallowed, so the click ends quietly. The invite
 * branch passes an "invite" event bundle to ub.b_2.H().a, then builds a bottom-pinned dialog. Its
 * two options get ShareOptionClickListener instances that hold the same dialog.
 */
package app.filechooser;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import bundles.BundleFactory;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

import runtime.Intrinsics;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * 0 file chooser, 1 permissions, 2 settings, 3 invite dialog, 4 file history, anything else
     * FTP.
     */
    public final int caseIndex;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment dashboardFragment, int i) {
        this.caseIndex = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        DashboardFragment dashboardFragment = this.fragment;
        switch (i) {
            case 0:
                DashboardFragment.navigateToFileChooser(dashboardFragment);
                return;
            case 1:
                DashboardFragment.navigateToAllPermissions(dashboardFragment);
                return;
            case 2:
                Intrinsics.e("this$0", dashboardFragment);
                // An exception from the navigation call is caught here, so a failed move to
                // settings only prints a stack trace and the dashboard stays as it was.
                try {
                    pf.l_2.k(dashboardFragment).a(R.id.action_dashboardFragment_to_settingsFragment, null, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // The bundle holds the app version string, the manufacturer (empty when
                // Build.MANUFACTURER is null) and the SDK level as text. ShareOptionClickListener
                // builds the same three keys for its own events.
                Bundle e2 = BundleFactory.bundleOf("v", "2.2.4");
                String str = Build.MANUFACTURER;
                if (str == null) {
                    str = "";
                }
                e2.putString("device", str);
                e2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app = ShareInApp.instance;
                ub.b_2.H().a("invite", e2);
                Dialog dialog = new Dialog(dashboardFragment.S());
                dialog.setContentView(R.layout.share_dialog_layout);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Pins the dialog to the bottom of the screen.
                    window.setGravity(Gravity.BOTTOM);
                }
                ((LinearLayout) dialog.findViewById(R.id.share_link)).setOnClickListener(new ShareOptionClickListener(dashboardFragment, dialog, 1));
                ((LinearLayout) dialog.findViewById(R.id.share_apk)).setOnClickListener(new ShareOptionClickListener(dashboardFragment, dialog, 0));
                // share_link was wired with index 1 (text link) and share_apk with index 0 (APK
                // file). Both listeners dismiss this dialog once they have acted.
                dialog.show();
                return;
            case 4:
                Intrinsics.e("this$0", dashboardFragment);
                try {
                    pf.l_2.k(dashboardFragment).a(R.id.action_dashboardFragment_to_fileHistoryFragment, null, null);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            // Covers index 5 and any other value not matched above.
            default:
                DashboardFragment.navigateToFtp(dashboardFragment);
                return;
        }
    }
}
