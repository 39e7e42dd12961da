/*
 * Holds the views of the settings layout as twenty-two public fields, all supplied through one
 * constructor. No lookup or null check happens here, so whatever code finds the views decides
 * whether a missing view ends up as a null field.
 */
package ug;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of fragment_settings (SettingsFragment); also named databinding.SettingsBinding. */
public final class SettingsBinding {
    /**
     * The top view of the layout, passed first, ahead of the alphabetical run of the other
     * parameters.
     */
    public final LinearLayoutCompat rootView;
    public final LinearLayout adView;
    public final LinearLayout batteryOptimizeLayout;
    /**
     * batterySwitch and pipSwitch share the SwitchCompat type, so passing them in swapped order
     * compiles without complaint.
     */
    public final SwitchCompat batterySwitch;
    public final LinearLayout creditLayout;
    public final ImageView emailImg;
    public final LinearLayout languageLayout;
    public final LinearLayout pipLayout;
    public final SwitchCompat pipSwitch;
    public final LinearLayout privacyLayout;
    public final CircleImageView profileImg;
    public final LinearLayout rateLayout;
    /**
     * receiveInfo and sentInfo are adjacent TextView parameters, easy to swap without the compiler
     * noticing.
     */
    public final TextView receiveInfo;
    public final TextView sentInfo;
    public final LinearLayout shareAppLayout;
    public final LinearLayout storageLayout;
    public final ImageView telegramImg;
    public final Toolbar toolBar;
    public final TextView userName;
    public final TextView versionTv;
    public final TextView websiteTv;
    public final ImageView whatsappImg;

    /**
     * Arguments are positional and follow the field order. Nine parameters are LinearLayout and
     * five are TextView, so a swapped pair still compiles and silently binds, for example,
     * privacyLayout to the view meant for rateLayout.
     */
    public SettingsBinding(LinearLayoutCompat rootView, LinearLayout adView, LinearLayout batteryOptimizeLayout, SwitchCompat batterySwitch, LinearLayout creditLayout, ImageView emailImg, LinearLayout languageLayout, LinearLayout pipLayout, SwitchCompat pipSwitch, LinearLayout privacyLayout, CircleImageView profileImg, LinearLayout rateLayout, TextView receiveInfo, TextView sentInfo, LinearLayout shareAppLayout, LinearLayout storageLayout, ImageView telegramImg, Toolbar toolBar, TextView userName, TextView versionTv, TextView websiteTv, ImageView whatsappImg) {
        this.rootView = rootView;
        this.adView = adView;
        this.batteryOptimizeLayout = batteryOptimizeLayout;
        this.batterySwitch = batterySwitch;
        this.creditLayout = creditLayout;
        this.emailImg = emailImg;
        this.languageLayout = languageLayout;
        this.pipLayout = pipLayout;
        this.pipSwitch = pipSwitch;
        this.privacyLayout = privacyLayout;
        this.profileImg = profileImg;
        this.rateLayout = rateLayout;
        this.receiveInfo = receiveInfo;
        this.sentInfo = sentInfo;
        this.shareAppLayout = shareAppLayout;
        this.storageLayout = storageLayout;
        this.telegramImg = telegramImg;
        this.toolBar = toolBar;
        this.userName = userName;
        this.versionTv = versionTv;
        this.websiteTv = websiteTv;
        this.whatsappImg = whatsappImg;
    }
}
