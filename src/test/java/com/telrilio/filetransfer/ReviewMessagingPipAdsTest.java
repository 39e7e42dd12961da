package com.telrilio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrilio.filetransfer.room.AppDatabase;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

import ads.AdsSettingsManager;
import core.ServiceLocator;
import events.InAppMessageListener;
import inappmessaging.InAppMessagingComponent;

import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the app's start: the in-app review when a transfer ends, the in-app messaging
 * listener, picture-in-picture on leaving during a transfer, and an ad slot with no ad; a
 * downloaded flexible update.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewMessagingPipAdsTest {

    MainActivity activity;

    @Before
    public void giveTheDeviceExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        ConnectedDataFragment.instance = null;
        ConnectedDataFragment.backgroundInstance = null;
        AppDatabase.instance = null;
        core.AdsConfig.disabled = true;
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    NavController nav() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return NavHostFragment.findNavController(host);
    }

    Fragment currentScreen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The sender's transfer screen, as the scan screen opens it once connected. */
    ConnectedDataFragment openTransferScreen() {
        Bundle args = new Bundle();
        args.putBoolean("isServer", false);
        nav().navigate(R.id.connectedDataFragment, args);
        idle();
        return (ConnectedDataFragment) currentScreen();
    }

    SharedPreferences prefs() {
        return prefs.AppPreferences.getInstance(activity).sharedPreferences;
    }

    /** The system's "close system dialogs" broadcast the home key sends. */
    void pressHome() {
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
    }

    static boolean logged(String tag, String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) return true;
        }
        return false;
    }

    // ---- in-app review ----

    /**
     * The end of a transfer asks for the review (first call); with no Play Store the request fails
     * and the flow ends there, while the count of calls advances.
     */
    @Test
    public void aFinishedTransferAsksForTheReviewAndCountsTheCall() {
        start();
        ConnectedDataFragment screen = openTransferScreen();
        assertEquals(0, prefs().getInt("play_review_shown_count", 0));

        // ClientService's end-of-transfer callback.
        screen.onAllFilesSent(new LinkedHashMap<>());
        idle();

        assertTrue(screen.reviewShown);
        assertEquals(1, prefs().getInt("play_review_shown_count", -1));
        assertTrue("review requested", logged("FirebaseAnalytics", "logEvent play_in_app_review_triggered"));
        assertNull("no review flow launched", shadowOf(activity).getNextStartedActivity());
    }

    // ---- in-app messaging ----

    @Test
    public void theStartRegistersTheInAppMessageClickListener() {
        start();
        InAppMessagingComponent messaging = ServiceLocator.getInstance().get(InAppMessagingComponent.class);
        InAppMessageListener listener = (InAppMessageListener) messaging.listenerHolder.clickListeners.get(activity);
        assertNotNull(listener);
        assertSame(activity, listener.activity);
    }

    // ---- picture-in-picture ----

    /** Leaving with the home key goes to picture-in-picture only on the transfer screen with the setting on; it then shows the progress alone. */
    @Test
    public void homeDuringATransferEntersPipWhenTheSettingIsOn() {
        start();
        pressHome();
        assertFalse("no transfer: no PiP", activity.isInPictureInPictureMode());

        prefs().edit().putBoolean("is_pip_mode_enable", false).commit();
        ConnectedDataFragment screen = openTransferScreen();
        pressHome();
        assertFalse("setting off: no PiP", activity.isInPictureInPictureMode());

        screen.navigateToDashboard();
        idle();
        prefs().edit().putBoolean("is_pip_mode_enable", true).commit();
        screen = openTransferScreen();
        pressHome();
        assertTrue(activity.isInPictureInPictureMode());
        // The system reports the mode change: the small window shows only the progress text.
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        idle();
        assertEquals(View.VISIBLE, screen.binding.pipTv.getVisibility());
        assertEquals(View.GONE, screen.binding.mainLayout.getVisibility());
    }

    // ---- in-app update ----

    /**
     * Play Core's install-state broadcast for this app saying the flexible update is downloaded
     * makes the app complete it through its update manager, which, with no Play Store, fails (-9).
     */
    @Test
    public void aDownloadedFlexibleUpdateIsCompleted() throws Exception {
        // The app's update component and Play Core's own are process-wide: an earlier test's hold
        // that test's application, whose broadcasts no longer arrive.
        appupdate.Analytics.updateComponent = null;
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.play.core.appupdate.zzb"), "zza", null);
        start();
        long failures = playCoreFailures();

        activity.sendBroadcast(new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", activity.getPackageName())
                .putExtra("install.status", InstallStatus.DOWNLOADED));
        idle();
        assertTrue(logged("MainActivity", "install status 11"));
        assertEquals(failures + 1, playCoreFailures());
    }

    static long playCoreFailures() {
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(item -> item.msg.contains("onError(-9)")).count();
    }

    // ---- ads ----

    /** With Remote Config's is_ads_enabled on, the settings banner is placed and asked to load; the stand-in loads nothing and the slot stays empty. */
    @Test
    public void theSettingsBannerSlotLoadsNoAd() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_ads_enabled", true));
        start();
        AdsSettingsManager ads = AdsSettingsManager.getInstance();
        assertTrue(ads.initialized);
        assertNotNull(ads.appOpenSlot);
        assertNotNull(ads.interstitialSlot);

        activity.findViewById(R.id.settings_img).performClick();
        idle();
        SettingsFragment settings = (SettingsFragment) currentScreen();
        ViewGroup slot = settings.requireView().findViewById(R.id.adView);
        assertEquals(1, slot.getChildCount());
        assertSame(settings.adView, slot.getChildAt(0));
        assertEquals(0, ((BaseAdView) slot.getChildAt(0)).getChildCount());
        assertTrue("the banner asked to load", logged("Ads", "loadAd ca-app-pub-0000000000000000/0000000000"));
        assertTrue(settings.requireView().findViewById(R.id.sent_info).isShown());
    }
}
