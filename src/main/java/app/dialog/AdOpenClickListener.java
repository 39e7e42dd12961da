/*
 * Handles both clickable views of the on-demand ad dialog with one listener class, whose kind is
 * fixed at construction and picks the action. Kind 0 opens the ad link read from remote config and
 * logs a click event, and any other kind closes the owning dialog. OnDemandAdDialog creates one
 * instance per view in its onViewCreated.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import com.telrilio.filetransfer.ShareInApp;
import crash.CrashReporter;

public final class AdOpenClickListener implements View.OnClickListener {
    public final int kind;
    public final OnDemandAdDialog owner;

    public AdOpenClickListener(OnDemandAdDialog onDemandAdDialog, int i) {
        this.kind = i;
        this.owner = onDemandAdDialog;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        OnDemandAdDialog dialog = this.owner;
        switch (kind) {
            case 0:
                // The event is logged only after startActivity returns, so if no app can handle
                // the link the exception skips the event and is recorded with the crash reporter
                // instead of crashing the click.
                try {
                    ShareInApp app = ShareInApp.instance;
                    Uri uri = Uri.parse(Analytics.remoteConfig().getString("on_demand_ad_url"));
                    dialog.startActivity(new Intent("android.intent.action.VIEW", uri));
                    Bundle bundle = new Bundle();
                    bundle.putString("on_demand_ad_title", Analytics.remoteConfig().getString("on_demand_ad_title"));
                    bundle.putString("v", "2.2.4");
                    String manufacturer = Build.MANUFACTURER;
                    bundle.putString("device", manufacturer == null ? "" : manufacturer);
                    bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    Analytics.tracker().logEvent("on_demand_ad_open_clicked", bundle);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
