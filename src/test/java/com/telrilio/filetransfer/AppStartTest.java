package com.telrilio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.telrilio.filetransfer.service.BluetoothServerService;
import com.telrilio.filetransfer.service.ServerService;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import org.koin.core.context.GlobalContext;

/**
 * The app's start: Application, then MainActivity, whose navigation graph shows the splash and then
 * the dashboard. Also the README's start command: it prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void giveTheDeviceExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** ShareInApp starts Koin once per process, as on a device; each test's application starts it anew. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    /** Starts the app as Android does and returns the screen that shows once the main looper is idle. */
    static String startAndReportScreen(MainActivity[] started) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        started[0] = activity;
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = NavHostFragment.findNavController(host);
        return activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId());
    }

    @Test
    public void appStartsToTheDashboard() {
        MainActivity[] started = new MainActivity[1];
        String screen = startAndReportScreen(started);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen shown: " + screen);
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShareInApp);
        assertEquals("dashboardFragment", screen);
    }

    private static String screenOf(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = NavHostFragment.findNavController(host);
        return activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId());
    }

    /** Receive leads to the permissions checklist; its continue waits for location, then goes on to the hotspot. */
    @Test
    public void permissionsScreenContinuesOnceLocationIsOn() {
        MainActivity[] started = new MainActivity[1];
        startAndReportScreen(started);
        MainActivity activity = started[0];
        ShadowLocationManager location = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The hotspot screen's services are the transfer's; here only the way to that screen counts.
        shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, ServerService.class));
        shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, BluetoothServerService.class));

        activity.findViewById(R.id.receive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("allPermissionsFragment", screenOf(activity));

        activity.findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("allPermissionsFragment", screenOf(activity));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hotSpotFragment", screenOf(activity));
    }

    /** The invite dialog's APK row shares the installed APK as a content URI of the app's file provider. */
    @Test
    public void inviteSharesTheApkThroughTheFileProvider() {
        MainActivity[] started = new MainActivity[1];
        startAndReportScreen(started);
        MainActivity activity = started[0];

        activity.findViewById(R.id.invite_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_apk).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", apk.getScheme());
        assertEquals("com.telrilio.filetransfer.fileprovider", apk.getAuthority());
    }
}
