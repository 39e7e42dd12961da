/*
 * Drives MainActivity from a fresh launch under Robolectric and checks the two permission dialogs
 * the dashboard shows when nothing is granted. start() builds the activity and resolves the
 * dashboard as the nav host's primary fragment. Dialogs are then found by tag in the dashboard's
 * child fragment manager and driven by clicking their buttons. answer() feeds back the runtime
 * permission result, granting in the shadow application before calling onRequestPermissionsResult.
 * All-files access is modelled as an app op mode set through allFilesAccess(), either before
 * launch or between lifecycle steps.
 */
package com.telrilio.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.telrilio.filetransfer.service.BluetoothServerService;
import com.telrilio.filetransfer.service.ServerService;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * From the app's start with nothing granted: the dashboard asks for the permissions the
 * transfer needs (PermissionDialog) and for storage access (StoragePermissionDialog); the host's
 * answers are Robolectric's permission results and app ops.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * assertArrayEquals compares element by element, so the request must list exactly these three
     * permissions in this order.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so the storage test can drive the activity through pause, stop, restart and
     * resume after start() returns.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void giveTheDeviceExternalStorage() {
        // Gives the shadow environment an external directory before each launch; the storage test
        // builds its volume on getExternalStorageDirectory().
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        // Koin's global context outlives this test's application; stopping it and clearing
        // di.KoinContext.current lets the next test's launch start a fresh one.
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted fragment transactions, dialog shows
        // and navigation take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All-files access as the settings page sets it (the app op the system checks). */
    private void allFilesAccess(int mode) {
        // Sets the mode for this app's uid and package: the tests use MODE_ERRORED for not granted
        // and MODE_ALLOWED for granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private DashboardFragment start() {
        // setup() runs create, start, post-create, resume and visible; idle() then drains what
        // those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The cast assumes the start destination is DashboardFragment and throws
        // ClassCastException otherwise.
        return (DashboardFragment) screen();
    }

    private Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the screen currently on top of its back
        // stack.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static DialogFragment dialog(DashboardFragment dashboard, String tag) {
        // Returns null once the dialog is dismissed and removed, which the tests assert after each
        // closing click.
        return (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void click(DialogFragment dialog, int id) {
        // requireView throws if the dialog has no view, so the dialog must already be shown.
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    /** The system's answer to the last request: each permission granted or refused. */
    private void answer(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // Granting in the shadow application first makes later checkSelfPermission calls agree
            // with the result passed below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; there is one entry per requested
        // permission, so three entries for ASKED.
        java.util.Arrays.fill(results, grant ? 0 : -1);
        // Passes back the request code the activity used, so the result is routed like a real
        // system answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    @Test
    public void theGrantedPermissionsLetReceiveStartTheHotspot() {
        DashboardFragment dashboard = start();
        DialogFragment asking = dialog(dashboard, "PermissionDialog");
        assertTrue(asking.getDialog().isShowing());

        click(asking, R.id.btnAllowPermission);
        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(true);
        // With every asked permission granted, the dialog is removed from the fragment manager.
        assertNull(dialog(dashboard, "PermissionDialog"));

        // The receive path runs with GPS enabled and both server services unbindable, so binding
        // them fails instead of starting real services.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).declareComponentUnbindable(new ComponentName(activity, ServerService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(activity, BluetoothServerService.class));
        activity.findViewById(R.id.receive_btn).performClick();
        idle();
        activity.findViewById(R.id.next_btn).performClick();
        idle();
        assertEquals(R.id.hotSpotFragment, NavHostFragment.findNavController(screen()).getCurrentDestination().getId());
        // The hotspot request reached the Wi-Fi service, which now holds the screen's callback.
        assertNotNull(ReflectionHelpers.getField(app.getSystemService(WifiManager.class), "mLOHSCallbackProxy"));
    }

    @Test
    public void theStorageGrantOpensAllFilesAccessAndTheCardsShowOnceGiven() throws InterruptedException {
        File root = Environment.getExternalStorageDirectory();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", root,
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // Registers StatFs figures for the root: 1024 blocks in all, 256 free and 256 available,
        // so space queries on it succeed.
        ShadowStatFs.registerStats(root, 1024, 256, 256);
        // Starts without all-files access so the storage dialog is shown on launch.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        DashboardFragment dashboard = start();

        click(dialog(dashboard, "StoragePermissionDialog"), R.id.grant_btn);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, opened.getAction());
        // The package: URI targets this app, so the settings page opens on its own entry.
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        assertNull(dialog(dashboard, "StoragePermissionDialog"));
        // No items before access is granted.
        assertEquals(0, dashboard.pagerAdapter.items.size());

        // The user allows it in the settings page and comes back.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Replays leaving for the settings page and coming back, ending in resume.
        controller.pause().stop().restart().start().resume();
        // The items arrive asynchronously, so the loop alternates draining the looper with 25 ms
        // sleeps. It stops as soon as an item appears, or after 200 rounds, which is about 5 s.
        for (int i = 0; i < 200 && dashboard.pagerAdapter.items.isEmpty(); i++) {
            idle();
            Thread.sleep(25);
        }
        // Fails if the loop ran out before any item arrived, or if more than one item appeared.
        assertEquals(1, dashboard.pagerAdapter.items.size());
    }

    /** Refused, PermissionDialog stays; its settings text and the storage sheet's dismiss close them, nothing granted. */
    @Test
    public void theDialogsCloseWithNothingGranted() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        DashboardFragment dashboard = start();

        // Dismiss closes the storage sheet without opening any settings page.
        click(dialog(dashboard, "StoragePermissionDialog"), R.id.dismiss_btn);
        assertNull(dialog(dashboard, "StoragePermissionDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        DialogFragment asking = dialog(dashboard, "PermissionDialog");
        click(asking, R.id.btnAllowPermission);
        answer(false);
        // After a refusal, the same dialog instance keeps showing.
        assertTrue(asking.getDialog().isShowing());
        click(asking, R.id.btn_settings_permission);
        assertNull(dialog(dashboard, "PermissionDialog"));
        assertEquals(toast.ToastUtils.PERMISSION_MESSAGE, ShadowToast.getTextOfLatestToast());
        // -1 is PERMISSION_DENIED: the refusal left the location permission ungranted.
        assertEquals(-1, activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(0, dashboard.pagerAdapter.items.size());
    }
}
