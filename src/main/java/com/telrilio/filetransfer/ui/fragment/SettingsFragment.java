/*
 * Builds and runs a settings screen. C inflates the layout, looks up every required child view in
 * a fixed order and wraps them in a SettingsBinding, throwing as soon as one is absent. N fills
 * those views from AppPreferences, attaches click listeners, observes two DatabaseViewModel
 * streams, adds a banner ad when ads are enabled and draws the stored avatar. E releases the ad
 * and drops the binding, and z refreshes the battery switch when request 126 returns. The binding
 * is the state these methods share: it is set in C, read in N, setAvatar and z, and is null again
 * after E, so late callbacks must check it.
 */
package com.telrilio.filetransfer.ui.fragment;

import app.filechooser.ServiceProvider;

import app.util.w1_2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.media.ui.FragmentTask;

import be.ResultListenerAdapter;

import ck.ProfileChangeCallback;

import com.bumptech.glide.c_2;
import com.bumptech.glide.m_2;
import com.google.android.material.appbar.AppBarLayout;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import ej.f_2;
import ej.l_2;

import g8.h_2;

import bundles.BundleFactory;

import activity.ActivityContext;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog.EditProfileDialog;
import app.dialog.ViewModelFactory;

import app.util.AppUtils;

import app.filechooser.DefaultClickListener;
import app.filechooser.FunctionObserver;
import app.filechooser.SettingsClickListener;
import app.filechooser.TransferSummaryObserver;

import app.filepicker.DatabaseViewModel;

import p1.t0_2;
import p1.y_2;

import app.avatar.AvatarPalette;

import ug.SettingsBinding;

import prefs.AppPreferences;

import app.filemanager.model.AvatarModel;

/**
 * The three final holder fields are unwrapped through getValue at the moment they are used, not at
 * construction, so each call site pays one getValue and gets the object behind the holder.
 */
public final class SettingsFragment extends y_2 {

    /**
     * N casts this holder to ej.e_2 and calls getValue to reach the DatabaseViewModel, so any
     * field access must go through that cast.
     */
    public final Object viewModel = w1_2.Q(f_2.NONE, new ViewModelFactory(18, this, new ServiceProvider(this, 1)));
    /**
     * Stays null unless N runs with core.AdsConfig.disabled false; E releases it and sets it back
     * to null.
     */
    public h_2 adView;
    /**
     * Null before C assigns it and again after E; N reads it without a check, while E and z check
     * it first.
     */
    public SettingsBinding binding;
    public final Object preferences = w1_2.Q(f_2.SYNCHRONIZED, new ServiceProvider(this, 0));
    /**
     * Its getValue result is cast to PowerManager in N and z, both to ask whether this package
     * already ignores battery optimizations.
     */
    public final l_2 powerManager = new l_2(new ServiceProvider(6, this));

    /**
     * Unwraps the synchronized holder on every call; callers in N call it again for each key
     * instead of keeping the result.
     */
    public final AppPreferences getPreferences() {
        return (AppPreferences) ((ej.e_2) this.preferences).getValue();
    }

    /**
     * Passes the action id toward the file history screen with the tab index under the key "tab".
     * Any exception from the lookup or the call is printed and swallowed, so a failed move leaves
     * the user on this screen with no error.
     */
    public final void openFileHistory(int tab) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("tab", tab);
            pf.l_2.k(this).a(com.telrilio.filetransfer.R.id.action_settingsFragment_to_fileHistoryFragment, bundle, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing anything when m().R() is true. Otherwise the dialog is shown under a
     * tag equal to its class's simple name, and the result listener is registered afterwards; a
     * later call registers again for the same key, which the FragmentManager treats as a
     * replacement of the earlier listener.
     */
    public final void showProfileDialog() {
        if (m().R()) {
            return;
        }
        new EditProfileDialog().f0(m(), uj.s_2.a(EditProfileDialog.class).getSimpleName());
        ProfileChangeCallback profileActionsCreator = new ProfileChangeCallback(1, this);
        ResultListenerAdapter resultListener = new ResultListenerAdapter(21, profileActionsCreator);
        // Listens for the edit profile dialog's result while this fragment's lifecycle is alive
        getParentFragmentManager().setFragmentResultListener("profile_change_result", this, resultListener);
    }

    /**
     * Applies the border color first, then finds the avatar drawable and loads it into profileImg.
     * A bad color never stops the image load, because the parse has its own try block.
     */
    public final void setAvatar(int avatarId, String borderColor) {
        Object match;
        Integer selectedAvatar;
        try {
            // The parse runs only when ck.l_2.k0 returns false for the string; N supplies "" in
            // place of a null stored color. A value like "#FFC0B8" parses, while one without the
            // leading '#' makes Color.parseColor throw IllegalArgumentException, which is passed
            // to tc.b_2.a().b and then ignored.
            if (!ck.l_2.k0(borderColor)) {
                this.binding.profileImg.setBorderColor(Color.parseColor(borderColor));
            }
        } catch (Exception e) {
            tc.b_2.a().b(e);
        }
        // Linear search over the palette; with duplicate indexes the earliest entry in list order
        // wins.
        ArrayList<AvatarModel> profiles = AvatarPalette.getProfiles();
        Iterator<AvatarModel> it = profiles.iterator();
        // First avatar whose id matches the stored one
        while (true) {
            if (it.hasNext()) {
                match = it.next();
                if (((AvatarModel) match).index == avatarId) {
                    break;
                }
            } else {
                // Reached when the list is empty or no entry's index equals avatarId, so the
                // search yields null rather than throwing.
                match = null;
                break;
            }
        }
        AvatarModel avatarModel = (AvatarModel) match;
        if (avatarModel != null) {
            // The avatar field, boxed as an Integer, is what goes to s as the image model.
            selectedAvatar = Integer.valueOf(avatarModel.avatar);
        } else {
            // A missing avatar leaves a null model, which is still passed to s.
            selectedAvatar = null;
        }
        // profile_1 is passed to both w and k, so the same drawable is configured in both places
        // whether or not a model was found.
        m_2 request = (m_2) ((m_2) com.bumptech.glide.b_2.b(n()).e(this).s(selectedAvatar)
                .w(com.telrilio.filetransfer.R.drawable.profile_1)).k(com.telrilio.filetransfer.R.drawable.profile_1);
        // Needs a live binding, so this must not be called after E has cleared it.
        request.R(this.binding.profileImg);
    }

    /**
     * Inflates the layout and checks each required child in a fixed order. missingId is updated
     * just before every lookup, so it always names the view being searched for when a lookup
     * returns null. Example: if pip_switch is missing, missingId was set to pip_switch, the nested
     * ifs fall through and the exception names pip_switch rather than an earlier view.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view;
        int missingId;
        // attachToRoot is false, so the inflated root is returned and the container attaches it
        // itself; that root must be a LinearLayoutCompat or the casts below throw
        // ClassCastException.
        view = layoutInflater.inflate(com.telrilio.filetransfer.R.layout.fragment_settings, viewGroup, false);
        missingId = com.telrilio.filetransfer.R.id.adView;
        // Each successful lookup opens the next nested if; a single null anywhere drops straight
        // to the throw after the closing braces.
        LinearLayout adViewLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.adView);
        if (adViewLayout != null) {
            missingId = com.telrilio.filetransfer.R.id.appBarLayout;

            AppBarLayout appBarLayout = (AppBarLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.appBarLayout);
            if (appBarLayout != null) {
                missingId = com.telrilio.filetransfer.R.id.battery_optimize_layout;
                LinearLayout batteryOptimizeLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.battery_optimize_layout);
                if (batteryOptimizeLayout != null) {
                    missingId = com.telrilio.filetransfer.R.id.battery_switch;
                    SwitchCompat batterySwitch = (SwitchCompat) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.battery_switch);
                    if (batterySwitch != null) {
                        missingId = com.telrilio.filetransfer.R.id.battery_tv;
                        TextView batteryTv = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.battery_tv);
                        if (batteryTv != null) {
                            missingId = com.telrilio.filetransfer.R.id.change_storage_tv;
                            TextView changeStorageTv = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.change_storage_tv);
                            if (changeStorageTv != null) {
                                missingId = com.telrilio.filetransfer.R.id.contact_layout;
                                LinearLayout contactLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.contact_layout);
                                if (contactLayout != null) {
                                    missingId = com.telrilio.filetransfer.R.id.credit_layout;
                                    LinearLayout creditLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.credit_layout);
                                    if (creditLayout != null) {
                                        missingId = com.telrilio.filetransfer.R.id.email_img;
                                        ImageView emailImg = (ImageView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.email_img);
                                        if (emailImg != null) {
                                            missingId = com.telrilio.filetransfer.R.id.langauge;
                                            TextView languageTv = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.langauge);
                                            if (languageTv != null) {
                                                missingId = com.telrilio.filetransfer.R.id.language_layout;
                                                LinearLayout languageLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.language_layout);
                                                if (languageLayout != null) {
                                                    missingId = com.telrilio.filetransfer.R.id.pip_layout;
                                                    LinearLayout pipLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.pip_layout);
                                                    if (pipLayout != null) {
                                                        missingId = com.telrilio.filetransfer.R.id.pip_switch;
                                                        SwitchCompat pipSwitch = (SwitchCompat) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.pip_switch);
                                                        if (pipSwitch != null) {
                                                            missingId = com.telrilio.filetransfer.R.id.pip_text;
                                                            TextView pipText = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.pip_text);
                                                            if (pipText != null) {
                                                                missingId = com.telrilio.filetransfer.R.id.privacy_layout;
                                                                LinearLayout privacyLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.privacy_layout);
                                                                if (privacyLayout != null) {
                                                                    missingId = com.telrilio.filetransfer.R.id.privacy_policy;
                                                                    TextView privacyPolicy = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.privacy_policy);
                                                                    if (privacyPolicy != null) {
                                                                        missingId = com.telrilio.filetransfer.R.id.profile_img;
                                                                        CircleImageView profileImg = (CircleImageView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.profile_img);
                                                                        if (profileImg != null) {
                                                                            missingId = com.telrilio.filetransfer.R.id.profile_layout;
                                                                            LinearLayout profileLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.profile_layout);
                                                                            if (profileLayout != null) {
                                                                                missingId = com.telrilio.filetransfer.R.id.rate_app;
                                                                                TextView rateApp = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.rate_app);
                                                                                if (rateApp != null) {
                                                                                    missingId = com.telrilio.filetransfer.R.id.rate_layout;
                                                                                    LinearLayout rateLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.rate_layout);
                                                                                    if (rateLayout != null) {
                                                                                        missingId = com.telrilio.filetransfer.R.id.receive_info;
                                                                                        TextView receiveInfo = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.receive_info);
                                                                                        if (receiveInfo != null) {
                                                                                            missingId = com.telrilio.filetransfer.R.id.sent_info;
                                                                                            TextView sentInfo = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.sent_info);
                                                                                            if (sentInfo != null) {
                                                                                                missingId = com.telrilio.filetransfer.R.id.share_app;
                                                                                                TextView shareApp = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.share_app);
                                                                                                if (shareApp != null) {
                                                                                                    missingId = com.telrilio.filetransfer.R.id.share_app_layout;
                                                                                                    LinearLayout shareAppLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.share_app_layout);
                                                                                                    if (shareAppLayout != null) {
                                                                                                        missingId = com.telrilio.filetransfer.R.id.storage_layout;
                                                                                                        LinearLayout storageLayout = (LinearLayout) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.storage_layout);
                                                                                                        if (storageLayout != null) {
                                                                                                            missingId = com.telrilio.filetransfer.R.id.telegram_img;
                                                                                                            ImageView telegramImg = (ImageView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.telegram_img);
                                                                                                            if (telegramImg != null) {
                                                                                                                missingId = com.telrilio.filetransfer.R.id.tool_bar;
                                                                                                                Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.tool_bar);
                                                                                                                if (toolbar != null) {
                                                                                                                    missingId = com.telrilio.filetransfer.R.id.user_name;
                                                                                                                    TextView userName = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.user_name);
                                                                                                                    if (userName != null) {
                                                                                                                        missingId = com.telrilio.filetransfer.R.id.version_tv;
                                                                                                                        TextView versionTv = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.version_tv);
                                                                                                                        if (versionTv != null) {
                                                                                                                            missingId = com.telrilio.filetransfer.R.id.website_tv;
                                                                                                                            TextView websiteTv = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.website_tv);
                                                                                                                            if (websiteTv != null) {
                                                                                                                                missingId = com.telrilio.filetransfer.R.id.whats_app;
                                                                                                                                TextView whatsApp = (TextView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.whats_app);
                                                                                                                                if (whatsApp != null) {
                                                                                                                                    missingId = com.telrilio.filetransfer.R.id.whatsapp_img;
                                                                                                                                    ImageView whatsappImg = (ImageView) AppUtils.findChildViewById(view, com.telrilio.filetransfer.R.id.whatsapp_img);
                                                                                                                                    if (whatsappImg != null) {
                                                                                                                                        // Built only after every lookup has succeeded, so
                                                                                                                                        // each field of the binding holds a view found here,
                                                                                                                                        // with the root itself as the first argument.
                                                                                                                                        this.binding = new SettingsBinding((LinearLayoutCompat) view, adViewLayout, batteryOptimizeLayout,
                                                                                                                                                batterySwitch, creditLayout, emailImg, languageLayout, pipLayout, pipSwitch, privacyLayout,
                                                                                                                                                profileImg, rateLayout, receiveInfo, sentInfo, shareAppLayout, storageLayout, telegramImg,
                                                                                                                                                toolbar, userName, versionTv, websiteTv, whatsappImg);
                                                                                                                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                                                                                                                                        return linearLayoutCompat;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName returns the full
        // "package:type/entry" form, for example a message ending in ":id/battery_switch" when the
        // battery switch is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Tears down the view. Both the ad container and the ad view are null-checked because the ad
     * is created only when ads are on (AdsConfig.disabled false), and the binding may already be absent.
     */
    @Override
    public final void E() {
        j0_3 = true;
        ((MainActivity) R()).u(null);
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            // The container is emptied before the ad is released, so the ad view is detached from
            // the hierarchy first.
            settingsBinding.adView.removeAllViews();
        }
        g8.j_2 baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.a();
        }
        // Both fields are nulled last so that z and any later call see a null binding and a null
        // ad instead of views from a destroyed layout.
        this.adView = null;
        this.binding = null;
    }

    @Override
    public final void N(View view, Bundle bundle) {
        // The event bundle carries the app version "2.2.4", the manufacturer (an empty string when
        // Build.MANUFACTURER is null) and the SDK level as text, such as "34" on API 34, before it
        // is passed to ub.b_2.H().a under the name "SettingsFragment".
        Bundle eventBundle = BundleFactory.create(view, "view", "v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        eventBundle.putString("device", manufacturer == null ? "" : manufacturer);
        eventBundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        ub.b_2.H().a("SettingsFragment", eventBundle);
        ActivityContext activity = (MainActivity) R();
        // Reads binding without a null check, so C must have set it before this runs.
        activity.u(this.binding.toolBar);
        // l() is fetched again before each use, and each result is null-checked because it may
        // return null.
        c_2 actionBar = activity.l();
        if (actionBar != null) {
            actionBar.R(true);
        }
        c_2 actionBar2 = activity.l();
        if (actionBar2 != null) {
            actionBar2.S();
        }
        this.binding.toolBar.setNavigationOnClickListener(new SettingsClickListener(this, 8));
        // A missing "is_pip_mode_enable" key reads as true, so the switch starts checked on a
        // fresh install.
        this.binding.pipSwitch.setChecked(getPreferences().sharedPreferences.getBoolean("is_pip_mode_enable", true));
        AppPreferences preferences = getPreferences();
        String model = Build.MODEL;
        // Falls back to Build.MODEL when no device name has been saved, so the field is never
        // blank on first run.
        this.binding.userName.setText(preferences.sharedPreferences.getString("user_device_name", model));
        this.binding.versionTv.setText("App version 2.2.4");
        // These listeners differ only by their second argument; across this method the values 0 to
        // 15 are each used once.
        this.binding.rateLayout.setOnClickListener(new SettingsClickListener(this, 9));
        this.binding.shareAppLayout.setOnClickListener(new SettingsClickListener(this, 1));
        this.binding.whatsappImg.setOnClickListener(new SettingsClickListener(this, 2));
        this.binding.telegramImg.setOnClickListener(new SettingsClickListener(this, 3));
        this.binding.emailImg.setOnClickListener(new SettingsClickListener(this, 4));
        // The credit and pip rows get a DefaultClickListener instead of a coded
        // SettingsClickListener.
        this.binding.creditLayout.setOnClickListener(new DefaultClickListener());
        // Hidden with GONE below API 26 and shown with VISIBLE from API 26 up.
        this.binding.pipLayout.setVisibility(Build.VERSION.SDK_INT < 26 ? View.GONE : View.VISIBLE);
        this.binding.pipLayout.setOnClickListener(new DefaultClickListener());
        this.binding.privacyLayout.setOnClickListener(new SettingsClickListener(this, 5));
        // The listener is on the switch itself, not on the surrounding pip row, which has its own
        // listener above.
        this.binding.pipSwitch.setOnClickListener(new SettingsClickListener(this, 6));
        this.binding.languageLayout.setOnClickListener(new SettingsClickListener(this, 7));
        this.binding.sentInfo.setOnClickListener(new SettingsClickListener(this, 10));
        this.binding.receiveInfo.setOnClickListener(new SettingsClickListener(this, 11));
        this.binding.storageLayout.setOnClickListener(new SettingsClickListener(this, 12));
        // Hidden when the app is already exempt from battery optimizations, and shown
        // otherwise, so the switch appears only while an exemption can still be requested.
        this.binding.batteryOptimizeLayout.setVisibility(((PowerManager) this.powerManager.getValue()).isIgnoringBatteryOptimizations(S().getPackageName()) ? View.GONE : View.VISIBLE);
        this.binding.batterySwitch.setOnClickListener(new SettingsClickListener(this, 13));
        this.binding.userName.setOnClickListener(new SettingsClickListener(this, 14));
        this.binding.profileImg.setOnClickListener(new SettingsClickListener(this, 15));
        this.binding.websiteTv.setOnClickListener(new SettingsClickListener(this, 0));
        // Both observers are tied to s() as their owner, and TransferSummaryObserver codes 0 and 1
        // separate the items stream from the progress stream.
        DatabaseViewModel databaseViewModel = (DatabaseViewModel) ((ej.e_2) this.viewModel).getValue();
        databaseViewModel.itemsExposed.e(s(), new FunctionObserver(new TransferSummaryObserver(this, 0), 7));
        DatabaseViewModel databaseViewModel2 = (DatabaseViewModel) ((ej.e_2) this.viewModel).getValue();
        databaseViewModel2.progressExposed.e(s(), new FunctionObserver(new TransferSummaryObserver(this, 1), 7));
        // When AdsConfig.disabled is true this whole block is skipped, adView stays null and the
        // ad container stays empty.
        if (!core.AdsConfig.disabled) {
            this.adView = new h_2(S());
            this.adView.setAdSize(g8.g_2.h);
            g8.j_2 baseAdView = this.adView;
            if (baseAdView != null) {
                baseAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            }
            // The ad view goes into the container that E later empties with removeAllViews.
            this.binding.adView.addView(this.adView);
            g8.e_2 requestBuilder = new g8.e_2(2);
            g8.j_2 loadingAdView = this.adView;
            if (loadingAdView != null) {
                // The load request is built from g8.e_2(2), wrapped in g8.f_2 and handed to b on
                // the ad view.
                loadingAdView.b(new g8.f_2(requestBuilder));
            }
        }
        AppPreferences preferences2 = getPreferences();
        // Defaults are avatar id 0 and border color "#FFC0B8"; a null stored color becomes an
        // empty string before setAvatar sees it.
        int avatarId = preferences2.sharedPreferences.getInt("user_avatar", 0);
        AppPreferences preferences3 = getPreferences();
        String string = preferences3.sharedPreferences.getString("user_avatar_boarder_color", "#FFC0B8");
        setAvatar(avatarId, string == null ? "" : string);
        AppPreferences preferences4 = getPreferences();
        // The tooltip task is posted only while "is_edit_profile_tool_tip_shown" is false or
        // absent, and posting to profileImg makes it run later on the UI thread rather than inside
        // this method.
        if (!preferences4.sharedPreferences.getBoolean("is_edit_profile_tool_tip_shown", false)) {
            this.binding.profileImg.post(new FragmentTask(13, this));
        }
    }

    /**
     * super.z runs first for every result; only request code 126 gets further handling here.
     */
    @Override
    public final void z(int requestCode, int resultCode, Intent intent) {
        super.z(requestCode, resultCode, intent);
        be.b_2.e(new Object[0]);
        // Result of the battery optimization request
        if (requestCode == 126) {
            Bundle bundle = new Bundle();
            // resultCode is stored as text, so Activity.RESULT_OK (-1) is logged as "-1" and
            // RESULT_CANCELED (0) as "0".
            bundle.putString("source", String.valueOf(resultCode));
            bundle.putString("v", "2.2.4");
            String manufacturer = Build.MANUFACTURER;
            bundle.putString("device", manufacturer == null ? "" : manufacturer);
            bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
            ShareInApp app = ShareInApp.instance;
            // Logged through the same ub.b_2.H().a call as N, under the name
            // "battery_optimize_result".
            ub.b_2.H().a("battery_optimize_result", bundle);
            // The result can arrive after E has nulled binding, so the switch is updated only
            // while a view exists; the event above is logged either way.
            SettingsBinding settingsBinding = this.binding;
            if (settingsBinding != null) {
                // The switch shows whether the exemption is actually in effect now.
                settingsBinding.batterySwitch.setChecked(((PowerManager) this.powerManager.getValue()).isIgnoringBatteryOptimizations(S().getPackageName()));
            }
        }
    }
}
