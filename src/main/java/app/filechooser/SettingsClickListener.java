/*
 * Dispatches a settings-screen click by the action code given at construction: codes 0 to 13 each
 * run one command, while 14 and any other value open the profile dialog. Most commands first log
 * an analytics event with the version string, the manufacturer (empty when null) and the SDK
 * level. They then start an intent or dialog through the SettingsFragment. Remote config supplies
 * URLs, a phone number and an email address, each replaced by a built-in default when k0 holds for
 * it. Several launches catch failures and pass them to tc.b_2, but the website, share and privacy
 * launches have no catch.
 */
package app.filechooser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import bundles.BundleFactory;
import ug.SettingsBinding;
import app.dialog.ChooseStorageDialog;
import app.dialog.LanguageSelectionDialog;
import toast.ToastUtils;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.WebViewActivity;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsFragment settingsFragment;
    /**
     * Fixed at construction; values outside 0 to 13 behave like 14.
     */
    public final int action;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.settingsFragment = settingsFragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Website: opens WebViewActivity with the website_url config value, or the default
                // when k0 holds for it. It is started from S() directly, with no failure handling.
                Bundle bundle = BundleFactory.create("v", "2.2.4");
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }
                bundle.putString("device", manufacturer);
                bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app = ShareInApp.instance;
                Analytics.getTracker().logEvent("website_click", bundle);

                String url = ck.l_2.k0(Analytics.getConfig().getString("website_url")) ? "https://website.example"
                        : Analytics.getConfig().getString("website_url");
                int state = WebViewActivity.DEFAULT_INDEX;
                Context requireContext = settingsFragment.S();
                Intent webIntent = new Intent(requireContext, WebViewActivity.class);
                webIntent.putExtra("url", url);
                requireContext.startActivity(webIntent);
                break;
            case 1:
                Bundle bundle2 = BundleFactory.create("v", "2.2.4");
                String manufacturer2 = Build.MANUFACTURER;
                if (manufacturer2 == null) {
                    manufacturer2 = "";
                }
                bundle2.putString("device", manufacturer2);
                bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app2 = ShareInApp.instance;
                Analytics.getTracker().logEvent("shareApp", bundle2);

                // Share: a plain-text SEND intent carrying a store link, launched through X with
                // no chooser and no catch.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Hey check out Indian ShareIn app at: https://play.google.com/store/apps/details?id=com.telrilio.filetransfer");
                intent.setType("text/plain");
                settingsFragment.X(intent);
                break;
            case 2:
                Bundle bundle3 = BundleFactory.create("v", "2.2.4");
                String manufacturer3 = Build.MANUFACTURER;
                if (manufacturer3 == null) {
                    manufacturer3 = "";
                }
                bundle3.putString("device", manufacturer3);
                bundle3.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app3 = ShareInApp.instance;
                Analytics.getTracker().logEvent("whatsApp", bundle3);

                // The configured number, or a default when k0 holds, goes into an smsto SENDTO
                // intent pinned to the com.whatsapp package.
                String string = Analytics.getConfig().getString("whatsapp_no");
                if (ck.l_2.k0(string)) {
                    string = "910000000000";
                }
                Uri parse = Uri.parse("smsto:".concat(string));
                Intent intent2 = new Intent("android.intent.action.SENDTO", parse);
                intent2.setPackage("com.whatsapp");
                try {
                    settingsFragment.X(intent2);
                } catch (Exception e1) {
                    // WhatsApp app missing: fall back to the web link.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=".concat(string)));
                    try {
                        settingsFragment.X(intent3);
                    } catch (Exception e2) {
                        tc.b_2.a().b(e2);
                    }
                    // e1 goes to tc.b_2 even when the web fallback started, so a failed direct
                    // launch is always passed on.
                    tc.b_2.a().b(e1);
                }
                break;
            case 3:
                Bundle bundle4 = BundleFactory.create("v", "2.2.4");
                String manufacturer4 = Build.MANUFACTURER;
                if (manufacturer4 == null) {
                    manufacturer4 = "";
                }
                bundle4.putString("device", manufacturer4);
                bundle4.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app4 = ShareInApp.instance;
                Analytics.getTracker().logEvent("telegram", bundle4);

                if (!ck.l_2.k0(Analytics.getConfig().getString("telegram"))) {
                    Analytics.getConfig().getString("telegram");
                }
                // Opens a fixed invite link; a launch failure is handed to tc.b_2.
                Intent telegramIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/+ExampleInvite"));
                try {
                    settingsFragment.X(telegramIntent);
                } catch (Exception e1) {
                    tc.b_2.a().b(e1);
                }
                break;
            case 4:
                Bundle bundle5 = BundleFactory.create("v", "2.2.4");
                String manufacturer5 = Build.MANUFACTURER;
                if (manufacturer5 == null) {
                    manufacturer5 = "";
                }
                bundle5.putString("device", manufacturer5);
                bundle5.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app5 = ShareInApp.instance;
                Analytics.getTracker().logEvent("email", bundle5);

                String email = ck.l_2.k0(Analytics.getConfig().getString("email")) ? "support@mail.example"
                        : Analytics.getConfig().getString("email");
                // Email: a SENDTO intent with a mailto URI, so mail handlers match, wrapped in a
                // chooser. ActivityNotFoundException shows a toast instead of crashing, and other
                // exception types are not caught.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:".concat(email)));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "ShareIn - Support/Help");
                emailIntent.putExtra("android.intent.extra.TEXT", "Hi ShareIn Team, ");
                emailIntent.addFlags(268435456);
                try {
                    settingsFragment.X(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException e1) {
                    tc.b_2.a().b(e1);
                    ToastUtils.show(settingsFragment.R(), "There are no email clients installed.");
                }
                break;
            case 5:
                ShareInApp app6 = ShareInApp.instance;
                // Privacy policy: takes the same WebViewActivity route as code 0 but logs no
                // event.
                String privacyUrl = ck.l_2.k0(Analytics.getConfig().getString("privacy_policy_url"))
                        ? "https://sites.google.com/view/example-privacypolicy/"
                        : Analytics.getConfig().getString("privacy_policy_url");
                int state2 = WebViewActivity.DEFAULT_INDEX;
                Context requireContext2 = settingsFragment.S();
                Intent privacyIntent = new Intent(requireContext2, WebViewActivity.class);
                privacyIntent.putExtra("url", privacyUrl);
                requireContext2.startActivity(privacyIntent);
                break;
            case 6:
                SettingsBinding settingsBinding = settingsFragment.binding;
                uj.j_2.b(settingsBinding);
                // One reading of the switch decides both the analytics source (on or off) and the
                // is_pip_mode_enable preference, so the two always agree.
                boolean pipEnabled = settingsBinding.pipSwitch.isChecked();
                Bundle bundle6 = new Bundle();
                bundle6.putString("source", pipEnabled ? "on" : "off");
                bundle6.putString("v", "2.2.4");
                String manufacturer6 = Build.MANUFACTURER;
                if (manufacturer6 == null) {
                    manufacturer6 = "";
                }
                bundle6.putString("device", manufacturer6);
                bundle6.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app7 = ShareInApp.instance;
                Analytics.getTracker().logEvent("pipMode_toggle", bundle6);
                settingsFragment.getPreferences().putBoolean("is_pip_mode_enable", pipEnabled);
                break;
            case 7:
                p1.q_2 languageSelectionDialog = new LanguageSelectionDialog();
                // The language dialog is shown only when m().R() is false and v() is true;
                // otherwise it is created and dropped.
                if (!settingsFragment.m().R() && settingsFragment.v()) {
                    languageSelectionDialog.f0(settingsFragment.m(), "LanguageSelectionDialog");
                }
                break;
            case 8:
                uj.j_2.e("this$0", settingsFragment);
                pf.l_2.k(settingsFragment).b();
                break;
            case 9:
                Bundle bundle7 = BundleFactory.create("v", "2.2.4");
                String manufacturer7 = Build.MANUFACTURER;
                if (manufacturer7 == null) {
                    manufacturer7 = "";
                }
                bundle7.putString("device", manufacturer7);
                bundle7.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app8 = ShareInApp.instance;
                Analytics.getTracker().logEvent("rateApp", bundle7);

                try {
                    settingsFragment.X(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.telrilio.filetransfer")));
                } catch (Exception e1) {
                    tc.b_2.a().b(e1);
                }
                break;
            case 10:
                uj.j_2.e("this$0", settingsFragment);
                // Codes 10 and 11 both call openFileHistory and differ only in the argument, 0 or
                // 1.
                settingsFragment.openFileHistory(0);
                break;
            case 11:
                uj.j_2.e("this$0", settingsFragment);
                settingsFragment.openFileHistory(1);
                break;
            case 12:
                qa.j_2 chooseStorageDialog = new ChooseStorageDialog();
                // Unlike code 7, only m().R() is checked here, not v().
                if (!settingsFragment.m().R()) {
                    chooseStorageDialog.f0(settingsFragment.m(), "ChooseStorageBottomSheetDialog");
                }
                break;
            case 13:
                Bundle bundle8 = BundleFactory.create("v", "2.2.4");
                // The raw manufacturer value, possibly null, is what the Y check below receives;
                // only the bundle gets the empty-string fallback.
                String manufacturer8 = Build.MANUFACTURER;
                bundle8.putString("device", manufacturer8 != null ? manufacturer8 : "");
                int sdkInt = Build.VERSION.SDK_INT;
                bundle8.putString("sdk", String.valueOf(sdkInt));
                ShareInApp app9 = ShareInApp.instance;
                Analytics.getTracker().logEvent("battery_optimize_click", bundle8);

                // OnePlus devices need the app details or the optimization list instead of the request dialog.
                if (ck.t_2.Y(manufacturer8, "oneplus", true)) {
                    // Example: on a matching manufacturer, SDK 31 opens this package's app details
                    // page, while SDK 30 fails sdkInt > 30 and opens the battery optimization
                    // settings list. Both are started through n() and skipped when it returns
                    // null.
                    if (sdkInt > 30) {
                        Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent4.setData(Uri.parse("package:" + settingsFragment.S().getPackageName()));
                        intent4.addFlags(268435456);
                        try {
                            Context context = settingsFragment.n();
                            if (context != null) {
                                context.startActivity(intent4);
                            }
                        } catch (Exception e1) {
                            tc.b_2.a().b(e1);
                        }
                    } else {
                        Intent intent5 = new Intent();
                        intent5.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        intent5.addFlags(268435456);
                        try {
                            Context context2 = settingsFragment.n();
                            if (context2 != null) {
                                context2.startActivity(intent5);
                            }
                        } catch (Exception e1) {
                            tc.b_2.a().b(e1);
                        }
                    }
                } else {
                    // Other manufacturers get the request for this package through
                    // startActivityForResult with request code 126, so any result returns to the
                    // fragment under that code.
                    Intent intent6 = new Intent();
                    intent6.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent6.setData(Uri.parse("package:" + settingsFragment.S().getPackageName()));
                    try {
                        settingsFragment.startActivityForResult(intent6, 126);
                    } catch (Exception e1) {
                        tc.b_2.a().b(e1);
                    }
                }
                break;
            case 14:
                uj.j_2.e("this$0", settingsFragment);
                settingsFragment.showProfileDialog();
                break;
            // Any code outside 0 to 14, for example 20, lands here and behaves exactly like 14.
            default:
                uj.j_2.e("this$0", settingsFragment);
                settingsFragment.showProfileDialog();
                break;
        }
    }
}
