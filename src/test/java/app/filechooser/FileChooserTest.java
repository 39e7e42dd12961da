/*
 * Robolectric tests that start the real MainActivity, go from its dashboard to the file chooser,
 * and drive that chooser's tabs, selection and send paths through clicks, back presses and
 * navigation. Each test first stages its data: apps registered with the shadow package manager and
 * LauncherApps, files under external storage, or rows in the MediaRows provider. Only then does it
 * call openChooser, because the tabs load when the chooser opens. openChooser sets the activity
 * field, which gps, navController and screen read, so those helpers only work after it. The static
 * selectionCache and the Koin global context outlive a test, so the @After method resets both.
 */
package app.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppsAdapter;
import app.filemanager.model.AppInfo;
import app.filemanager.model.HeaderType;
import app.filemanager.model.ImageInfo;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.service.BluetoothClientService;
import com.telrilio.filetransfer.service.BluetoothServerService;
import com.telrilio.filetransfer.service.ClientService;
import com.telrilio.filetransfer.service.ServerService;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * The file chooser's jobs, each from the app's start: MainActivity shows the dashboard, whose
 * send card goes to the chooser as DashboardFragment.navigateToFileChooser does.
 */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    /**
     * Null until openChooser runs; each openChooser call builds a fresh activity and overwrites
     * this, while openChooserFromDashboard reuses it.
     */
    private MainActivity activity;

    /**
     * Runs before each test, so the directory exists before any test writes files or starts the
     * activity.
     */
    @Before
    public void giveTheDeviceExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * selectionCache is static, so without this reset a later test would start with picks from an
     * earlier one, and checks like isEmpty or getValue().get(path) would see stale entries.
     */
    @After
    public void clearSelectionAndStopKoin() {
        FileChooserFragment.selectionCache.setValue(new LinkedHashMap<>());
        // Stopping the global Koin and clearing KoinContext.current lets the next test's
        // MainActivity start its dependencies afresh instead of finding them already started.
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    // ---- the selection and send ----

    /** Ticking an app stores its APK, the badge counts it, and the selected-files list removes it again. */
    @Test
    public void tickedRowIsCountedListedAndRemoved() throws IOException {
        // Installed before openChooser so the apps tab lists it; the returned APK path is the key
        // the pick is stored under.
        File apk = installApp("org.example.notes", 0);
        FileChooserFragment chooser = openChooser();
        RecyclerView apps = chooser.requireView().findViewById(R.id.apps_rv);

        tickFirstApp(chooser);
        assertTrue(FileChooserFragment.selectionCache.getValue().containsKey(apk.getPath()));
        // The apps tab is page 0; its counter text sits in the tab's custom view.
        TextView badge = chooser.getBinding().tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabCounterText);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // The target icon opens the selected-files list as a child fragment tagged
        // "SelectedFilesFragment".
        chooser.getBinding().targetIcon.performClick();
        idle();
        SelectedFilesFragment selected = (SelectedFilesFragment) chooser.getChildFragmentManager().findFragmentByTag("SelectedFilesFragment");
        RecyclerView listed = selected.requireView().findViewById(R.id.selected_files_rv);
        assertEquals(1, listed.getAdapter().getItemCount());
        // Deleting the only listed entry empties the selection, so the badge hides and the list
        // closes, as the next checks assert.
        listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_img).performClick();
        idle();
        assertTrue(FileChooserFragment.selectionCache.getValue().isEmpty());
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(chooser.getChildFragmentManager().findFragmentByTag("SelectedFilesFragment"));
        // The apps tab unticks the removed app.
        assertFalse(((AppInfo) ((List<?>) ((AppsAdapter) apps.getAdapter()).items).get(0)).isSelected);
    }

    /** Send with files picked and location on goes on to the device search. */
    @Test
    public void sendGoesOnToDeviceSearch() throws IOException {
        installApp("org.example.notes", 0);
        FileChooserFragment chooser = openChooser();
        // Called after openChooser because it reads the activity field; it must also precede the
        // send click, which checks location.
        gps(true);
        tickFirstApp(chooser);

        chooser.getBinding().actionButton.performClick();
        idle();
        assertEquals("searchDeviceFragment", screen());
    }

    /** Send with location off goes to the permissions checklist, as the client. */
    @Test
    public void sendWithLocationOffGoesToPermissions() throws IOException {
        installApp("org.example.notes", 0);
        FileChooserFragment chooser = openChooser();
        // Location and the GPS provider both off send the flow to the permissions screen instead
        // of the device search.
        gps(false);
        tickFirstApp(chooser);

        chooser.getBinding().actionButton.performClick();
        idle();
        assertEquals("allPermissionsFragment", screen());
        // The destination's arguments carry is_client=true, which marks the sending side.
        assertTrue(navController().getCurrentBackStackEntry().getArguments().getBoolean("is_client"));
    }

    /** Receive after a pick, back on the dashboard, still leads to the hotspot screen. */
    @Test
    public void receiveAfterAPickGoesToTheHotspot() throws IOException {
        installApp("org.example.notes", 0);
        FileChooserFragment chooser = openChooser();
        gps(true);
        tickFirstApp(chooser);
        // Back from the chooser returns to the dashboard; the selection is not cleared by this
        // test before receive.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("dashboardFragment", screen());
        // The hotspot screen's services are the transfer's; here only the way to that screen counts.
        shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, ServerService.class));
        shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, BluetoothServerService.class));

        // Receive, then the next step's button, lead to the hotspot destination.
        activity.findViewById(R.id.receive_btn).performClick();
        idle();
        activity.findViewById(R.id.next_btn).performClick();
        idle();
        assertEquals("hotSpotFragment", screen());
    }

    /** Send with nothing picked stays on the chooser and asks for files. */
    @Test
    public void sendWithNothingPickedAsksForFiles() {
        // No app is installed, so the selection stays empty.
        FileChooserFragment chooser = openChooser();
        gps(true);

        chooser.getBinding().actionButton.performClick();
        idle();
        assertEquals("fileChooserFragment", screen());
        // The refusal shows as a toast, read here from Robolectric's latest toast.
        assertEquals(activity.getString(R.string.please_select_files), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A picked game app with resources: its OBB folder is looked for at the fixed /sdcard path
     * (absent on this host, so no dialog), and the dialog it would show adds the folder as one
     * FOLDER entry of the measured size when its box is ticked.
     */
    @Test
    public void obbDialogAddsTheResourceFolder() throws IOException {
        // A package the chooser treats as a game with a resource folder; the test's doc covers the
        // fixed path lookup.
        installApp("com.tencent.ig", 0);
        // Granted, the dashboard asks nothing (PermissionDialog), so any dialog would be the OBB one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.NEARBY_WIFI_DEVICES, android.Manifest.permission.POST_NOTIFICATIONS);
        FileChooserFragment chooser = openChooser();
        tickFirstApp(chooser);
        // The tick alone shows no dialog, since the fixed folder does not exist on the test host.
        assertNull(ShadowDialog.getLatestDialog());

        // The apps tab's own adapter items hold the AppInfo the dialog needs.
        AppsFragment appsTab = (AppsFragment) tabFragment(chooser, 0);
        AppInfo app = (AppInfo) ((List<?>) appsTab.appsAdapter.items).get(0);
        // Each file() call writes 512 bytes, so main.obb plus patch.obb make the folder 512 + 512
        // = 1024 bytes, the size asserted below.
        File obb = file("obb/com.tencent.ig/main.obb", 0).getParentFile();
        file("obb/com.tencent.ig/patch.obb", 0);
        // Called directly with the folder built here, standing in for the fixed path the tick
        // would look at.
        appsTab.showObbDialog(app, obb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("com.tencent.ig", ((TextView) dialog.findViewById(R.id.app_name)).getText().toString());
        ((MaterialCheckBox) dialog.findViewById(R.id.check_box)).setChecked(true);
        dialog.findViewById(R.id.update_btn).performClick();
        // The folder is stored under its own path as one entry, not as its two files.
        ShareFile folder = FileChooserFragment.selectionCache.getValue().get(obb.getPath());
        assertEquals("FOLDER", folder.getFileTypeStr());
        assertEquals(1024, folder.getSize());
        assertFalse(dialog.isShowing());
    }

    /**
     * The on-demand ad slot shows only when Remote Config enables it and the apps tab has loaded
     * once; its dialog opens the configured page, and its other button closes it.
     */
    @Test
    public void onDemandAdShowsWhenEnabled() {
        // On the first open no Remote Config value enables the slot, so the image stays hidden.
        FileChooserFragment chooser = openChooser();
        assertEquals(View.GONE, chooser.getBinding().adImage.getVisibility());
        Map<String, Object> flags = new HashMap<>();
        flags.put("on_demand_ad_enabled", true);
        flags.put("on_demand_ad_title", "Offer");
        flags.put("on_demand_ad_url", "https://example.org/offer");
        // The flags are set as defaults; the chooser reads them when it opens, so the test pops
        // back and opens it again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        // Reopening through openChooserFromDashboard keeps the same activity; openChooser would
        // rebuild it and rebind the services.
        navController().popBackStack();
        idle();
        chooser = openChooserFromDashboard();
        assertEquals(View.VISIBLE, chooser.getBinding().adImage.getVisibility());

        chooser.getBinding().adImage.performClick();
        idle();
        // Tapping the ad image shows the dialog as a child fragment tagged
        // "OnDemandAdAlertFragment".
        DialogFragment ad = (DialogFragment) chooser.getChildFragmentManager().findFragmentByTag("OnDemandAdAlertFragment");
        assertEquals("Offer", ((TextView) ad.requireView().findViewById(R.id.tv_title)).getText().toString());
        // This button starts an ACTION_VIEW intent for the configured URL, captured as the
        // activity's next started intent.
        ad.requireView().findViewById(R.id.btnAllowPermission).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/offer", opened.getDataString());
        // The other button only dismisses; after idling, the fragment is gone from the child
        // manager.
        ad.requireView().findViewById(R.id.btn_settings_permission).performClick();
        idle();
        assertNull(chooser.getChildFragmentManager().findFragmentByTag("OnDemandAdAlertFragment"));
    }

    // ---- the tabs ----

    /** The apps tab lists installed apps, and the system apps apart; a tick picks the APK at the app's source dir. */
    @Test
    public void appsTabListsUserAndSystemApps() throws IOException {
        installApp("org.example.notes", 0);
        // FLAG_SYSTEM puts this app only in the system list, so the first list shows just the user
        // app.
        File systemApk = installApp("org.example.clock", ApplicationInfo.FLAG_SYSTEM);
        FileChooserFragment chooser = openChooser();
        RecyclerView apps = chooser.requireView().findViewById(R.id.apps_rv);
        assertRows(apps, R.id.app_name, "org.example.notes");

        // The system_apps toggle swaps the list in the same RecyclerView, so the apps reference
        // stays valid.
        chooser.requireView().findViewById(R.id.system_apps).performClick();
        idle();
        assertRows(apps, R.id.app_name, "org.example.clock");
        // Row 0 is now the system app, so its APK is the one picked.
        tickFirstApp(chooser);
        ShareFile picked = FileChooserFragment.selectionCache.getValue().get(systemApk.getPath());
        // The pick's name is the APK file name installApp gave (package + ".apk"), and its size is
        // that file's length, 2048 bytes by default.
        assertEquals("org.example.clock.apk", picked.getName());
        assertEquals(systemApk.length(), picked.getSize());
    }

    /** The storage tab lists the volumes with their free space and the large files, opens folders, ticks a file and goes back up. */
    @Test
    public void storageTabOpensFoldersAndGoesBack() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        File documents = new File(root, "Documents");
        documents.mkdirs();
        File report = new File(documents, "report.pdf");
        // An empty report.pdf, so it never counts as a large file.
        new FileOutputStream(report).close();
        // setLength makes backup.zip 61 × 1024 × 1024 = 63,963,136 bytes without writing data,
        // enough for the Large Files row to list it.
        try (RandomAccessFile large = new RandomAccessFile(new File(root, "backup.zip"), "rw")) {
            large.setLength(61L * 1024 * 1024);
        }
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // The shadow StorageManager reports this directory as the one mounted primary volume the
        // storage tab lists.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", root, "Internal shared storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // ShadowStatFs uses 4096-byte blocks, so 256 available blocks give 256 × 4096 = 1,048,576
        // bytes, shown as "1 MB free".
        ShadowStatFs.registerStats(root, 1024, 256, 256);
        // The storage tab is page 4.
        RecyclerView folders = tab(openChooser(), 4).findViewById(R.id.folders_rv);
        assertRows(folders, R.id.title, "Large Files", "Internal Storage");
        assertEquals("1 MB free", rowTexts(folders, R.id.no_of_files).get(1));

        // Row 1 is the volume; opening it lists its root, the folder and the large file.
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertRows(folders, R.id.title, "Documents", "backup.zip");
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertRows(folders, R.id.title, "report.pdf");
        // The selector image ticks the file instead of opening it.
        folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selector_img).performClick();
        idle();
        assertTrue(FileChooserFragment.selectionCache.getValue().containsKey(report.getPath()));

        // Back inside the storage tab goes up one folder at a time rather than leaving the
        // chooser.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertRows(folders, R.id.title, "Documents", "backup.zip");
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertRows(folders, R.id.title, "Large Files", "Internal Storage");
        // Large Files lists only backup.zip; the empty report.pdf stays out.
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertRows(folders, R.id.title, "backup.zip");
    }

    /** Search from the chooser's search action finds files on the storage and installed apps by name. */
    @Test
    public void searchFindsFilesAndApps() throws IOException {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        new FileOutputStream(new File(documents, "report.pdf")).close();
        new FileOutputStream(new File(documents, "notes.txt")).close();
        // Its package name contains "report", so the search also matches its APK.
        installApp("org.example.reporter", 0);
        FileChooserFragment chooser = openChooser();

        // The secondary icon opens the search as a child fragment tagged "FileSearchFragment".
        chooser.getBinding().secondaryIcon.performClick();
        idle();
        View search = chooser.getChildFragmentManager().findFragmentByTag("FileSearchFragment").requireView();
        ((EditText) search.findViewById(R.id.search_edt)).setText("report");
        assertRows(search.findViewById(R.id.files_rv), R.id.file_name, "report.pdf", "org.example.reporter.apk");
    }

    /** The sort sheet orders a tab by the chosen FileComparator: name Z to A, then largest first. */
    @Test
    public void sortSheetOrdersTheAppsTab() throws IOException {
        // Sizes are chosen so name order and size order differ: name Z to A gives gamma, beta,
        // alpha, while largest first gives alpha (3000), gamma (2000), beta (1000).
        installApp("org.example.alpha", 0, 3000);
        installApp("org.example.beta", 0, 1000);
        installApp("org.example.gamma", 0, 2000);
        FileChooserFragment chooser = openChooser();
        Fragment appsTab = tabFragment(chooser, 0);
        View tab = appsTab.requireView();
        RecyclerView apps = tab.findViewById(R.id.apps_rv);
        // The apps load off the main thread, so all three rows must show before the sort runs.
        idleUntil(() -> apps.getChildCount() == 3);

        tab.findViewById(R.id.sort_img).performClick();
        idle();
        // The sort sheet is a child of the tab fragment, not of the chooser.
        appsTab.getChildFragmentManager().findFragmentByTag("SortSheet").requireView().findViewById(R.id.sort_name_desc).performClick();
        assertRows(apps, R.id.app_name, "org.example.gamma", "org.example.beta", "org.example.alpha");

        tab.findViewById(R.id.sort_img).performClick();
        idle();
        appsTab.getChildFragmentManager().findFragmentByTag("SortSheet").requireView().findViewById(R.id.sort_largest).performClick();
        assertRows(apps, R.id.app_name, "org.example.alpha", "org.example.gamma", "org.example.beta");
    }

    // ---- the media tabs ----

    /** The photos tab shows the MediaStore's images under a date, or under their folders; a tap ticks one. */
    @Test
    public void photosTabGroupsImagesByDateAndFolder() throws IOException {
        // Registered before the chooser opens, so the photos tab's first query reaches these rows.
        MediaRows media = mediaStore();
        File sunset = picture("DCIM/Camera/sunset.png");
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sunset, "Camera");
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture("Pictures/Screenshots/screen.png"), "Screenshots");
        View tab = tab(openChooser(), 1);
        RecyclerView photos = tab.findViewById(R.id.rv_photos_list);
        // Both pictures are written now and share one date, giving one header plus two photos:
        // three rows.
        idleUntil(() -> photos.getChildCount() == 3);
        assertEquals(1, rowTexts(photos, R.id.title_name_tv).size());

        // In folder mode each bucket gets its own header, Camera then Screenshots.
        tab.findViewById(R.id.folder_rb).performClick();
        assertRows(photos, R.id.title_name_tv, "Camera", "Screenshots");
        // Child 1 sits under the Camera header, so the tap ticks sunset.png.
        photos.getChildAt(1).performClick();
        idle();
        assertTrue(FileChooserFragment.selectionCache.getValue().containsKey(sunset.getPath()));
    }

    /** A sort in the photos tab orders each date's photos by the chosen key; each date stays over its own photos. */
    @Test
    public void photosSortKeepsEachDateOverItsPhotos() throws IOException {
        MediaRows media = mediaStore();
        // One day in milliseconds; the photos below get modification times 10 and 20 days after
        // the epoch, giving two date groups.
        long day = 24L * 60 * 60 * 1000;
        String[][] photos = {{"b.png", "20"}, {"c.png", "20"}, {"a.png", "10"}, {"d.png", "10"}};
        for (String[] photo : photos) {
            File file = picture("DCIM/Camera/" + photo[0]);
            file.setLastModified(Long.parseLong(photo[1]) * day);
            media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "Camera");
        }
        Fragment photosTab = tabFragment(openChooser(), 1);
        View tab = photosTab.requireView();
        RecyclerView list = tab.findViewById(R.id.rv_photos_list);
        // Two date headers plus four photos make six rows.
        idleUntil(() -> list.getChildCount() == 6);

        tab.findViewById(R.id.sort_img).performClick();
        idle();
        photosTab.getChildFragmentManager().findFragmentByTag("SortSheet").requireView().findViewById(R.id.sort_name_desc).performClick();
        idle();
        List<String> shown = new ArrayList<>();
        // Reads the adapter items rather than the views, so rows off screen count too; headers are
        // recorded only as "header".
        for (Object item : (List<?>) ((app.media.ui.FileListAdapter) list.getAdapter()).items) {
            ImageInfo info = (ImageInfo) item;
            shown.add(info.headerType == HeaderType.TITLE ? "header" : info.name);
        }
        // The day-20 group comes first, and within each group Z to A puts c before b and d before
        // a; no photo crosses into the other date's group.
        assertEquals(Arrays.asList("header", "c.png", "b.png", "header", "d.png", "a.png"), shown);
    }

    /** The videos tab lists the MediaStore's videos, newest first, All or by folder. */
    @Test
    public void videosTabListsAllAndByFolder() throws IOException {
        MediaRows media = mediaStore();
        // Modified at 1,000,000 ms against party.mp4's 2,000,000 ms, so party.mp4 is newer and
        // listed first.
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/trip.mp4", 1_000_000L), "Movies");
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("DCIM/Camera/party.mp4", 2_000_000L), "Camera");
        View tab = tab(openChooser(), 2);
        RecyclerView videos = tab.findViewById(R.id.video_rv);
        assertRows(videos, R.id.title, "party.mp4", "trip.mp4");

        tab.findViewById(R.id.folder_rb).performClick();
        // Each folder row shows its bucket name with its count, one video each here.
        assertRows(videos, R.id.parent_name_tv, "Movies (1)", "Camera (1)");
    }

    /** The music tab lists the MediaStore's tracks, newest first, All or by folder. */
    @Test
    public void musicTabListsAllAndByFolder() throws IOException {
        MediaRows media = mediaStore();
        // Same timing as the videos test: blue.mp3 (2,000,000 ms) is newer than anthem.mp3
        // (1,000,000 ms).
        media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/Rock/anthem.mp3", 1_000_000L), "Rock");
        media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/Jazz/blue.mp3", 2_000_000L), "Jazz");
        View tab = tab(openChooser(), 3);
        RecyclerView music = tab.findViewById(R.id.music_rv);
        assertRows(music, R.id.title, "blue.mp3", "anthem.mp3");

        tab.findViewById(R.id.folder_rb).performClick();
        assertRows(music, R.id.parent_name_tv, "Rock (1)", "Jazz (1)");
    }

    // ---- helpers ----

    /** Waits (the loads run on background dispatchers) until the list shows these texts in one view of each row. */
    private static void assertRows(RecyclerView list, int viewId, String... expected) {
        // idleUntil returns quietly on timeout, so the assertEquals after it is what fails,
        // printing the rows actually shown.
        idleUntil(() -> rowTexts(list, viewId).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rowTexts(list, viewId));
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 10 ms so posted results from
     * background work reach the views; an interrupt fails the test.
     */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The device's MediaStore: a provider under the "media" authority answering from the rows a test adds. */
    private static MediaRows mediaStore() {
        // Registering under MediaStore.AUTHORITY makes content resolver queries for MediaStore
        // URIs reach this provider instead of the system's.
        return Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY).get();
    }

    /** The view of the chooser's tab at this position, once shown. */
    private static View tab(FileChooserFragment chooser, int position) {
        return tabFragment(chooser, position).requireView();
    }

    /**
     * setCurrentItem plus idle makes the pager create and attach the page's fragment before it is
     * looked up.
     */
    private static Fragment tabFragment(FileChooserFragment chooser, int position) {
        chooser.getBinding().viewPager.setCurrentItem(position);
        idle();
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its pages.
        String tag = "android:switcher:" + chooser.getBinding().viewPager.getId() + ":" + position;
        return chooser.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A file of a few bytes under the shared storage, last modified at this time. */
    private static File file(String path, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 512 zero bytes; the sizes matter only where a test adds them up.
            out.write(new byte[512]);
        }
        // The media tabs order by this time, so tests pass distinct values to fix the order.
        file.setLastModified(modified);
        return file;
    }

    /** A small image file under the shared storage. */
    private static File picture(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4×4 PNG, so image loading on the photos tab gets a decodable file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** MediaStore rows by table: the file's path as _data, its folder as the bucket. */
    public static final class MediaRows extends ContentProvider {
        /**
         * Rows per content URI, each row a map from column name to value; the provider's instance
         * state lasts as long as the provider.
         */
        private final Map<Uri, List<Map<String, Object>>> tables = new HashMap<>();

        void add(Uri table, File file, String bucket) {
            Map<String, Object> row = new HashMap<>();
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
            // Photos in the same bucket share an ID, because the ID comes from the bucket name's
            // hash.
            row.put(MediaStore.MediaColumns.BUCKET_ID, bucket.hashCode());
            // Every table gets the same columns, so the video and audio queries find a duration,
            // album and title whichever URI they use.
            row.put(MediaStore.MediaColumns.DURATION, "1000");
            row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, 1L);
            row.put(MediaStore.Audio.AudioColumns.TITLE, file.getName());
            // Row IDs come from the file's hash, so different paths give different IDs only as far
            // as their hashes differ.
            row.put(MediaStore.Audio.AudioColumns._ID, (long) file.hashCode());
            tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Answers with only the requested columns; a column the row lacks comes back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored, so rows come in the order add was
            // called, and a URI with no rows yields an empty cursor.
            for (Map<String, Object> row : tables.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The text of one view in each row the list shows (rows without it, like a grid's cells under a header, are passed). */
    private static List<String> rowTexts(RecyclerView list, int viewId) {
        // Only the list's attached children are read, so rows scrolled off screen are missing from
        // the result.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(viewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }


    private static void tickFirstApp(FileChooserFragment chooser) {
        RecyclerView apps = chooser.requireView().findViewById(R.id.apps_rv);
        // Waits for the first row, since the apps load off the main thread, then clicks row 0,
        // which is what ticks it.
        idleUntil(() -> apps.getChildCount() > 0);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    private void gps(boolean on) {
        ShadowLocationManager location = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // Both the location switch and the GPS provider are set, since the app may check either
        // one.
        location.setLocationEnabled(on);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private NavController navController() {
        // The NavController belongs to the activity's nav_host_fragment.
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    private String screen() {
        // Returns the destination id's resource entry name, such as "searchDeviceFragment", which
        // the tests compare against.
        return activity.getResources().getResourceEntryName(navController().getCurrentDestination().getId());
    }


    /**
     * Runs only tasks already queued on the main looper; work on background dispatchers needs
     * idleUntil's polling.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app to the dashboard and goes on to the chooser; the services it binds answer with their own binders. */
    private FileChooserFragment openChooser() {
        Application app = RuntimeEnvironment.getApplication();
        // The services are bound to their own onBind binders before the activity is built, because
        // the activity binds them as it starts.
        bindable(app, ClientService.class, Robolectric.buildService(ClientService.class).create().get().onBind(null));
        bindable(app, BluetoothClientService.class, Robolectric.buildService(BluetoothClientService.class).create().get().onBind(null));
        // setup() takes the activity through create, start and resume, so the dashboard is the
        // start destination once the looper idles.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return openChooserFromDashboard();
    }

    private FileChooserFragment openChooserFromDashboard() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the dashboard here; the static call
        // navigates as the send card would.
        DashboardFragment.navigateToFileChooser((DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment());
        idle();
        // After the navigation the primary navigation fragment is the chooser; if the dashboard
        // were not showing, the cast above would fail.
        return (FileChooserFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void bindable(Application app, Class<?> service, android.os.IBinder binder) {
        // Any bindService intent for this service class connects to the given binder under
        // Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** An installed app with a launcher activity and an APK at its source dir; flags say whether it is a system app. */
    private static File installApp(String packageName, int flags) throws IOException {
        // 2048 bytes is the APK size the tests use when sizes don't matter.
        return installApp(packageName, flags, 2048);
    }

    private static File installApp(String packageName, int flags, int apkSize) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The APK lives in the cache dir, so its path, the app's source dir, is the selection key.
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkSize]);
        }
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.sourceDir = apk.getPath();
        info.publicSourceDir = apk.getPath();
        info.flags = flags;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        // The shadow PackageManager now knows the package; the apps tab also needs the
        // LauncherApps entry added below.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = packageName + ".Main";
        activityInfo.applicationInfo = info;
        UserHandle user = Process.myUserHandle();
        // LauncherActivityInfo and its parts have hidden constructors (SDK 35's are used here).
        Object states = newHidden("android.content.pm.IncrementalStatesInfo",
                new ClassParameter<>(boolean.class, false), new ClassParameter<>(float.class, 1f), new ClassParameter<>(long.class, 0L));
        // Wraps the activity info, the incremental states and the user in the internal form
        // LauncherActivityInfo takes.
        Object internal = newHidden("android.content.pm.LauncherActivityInfoInternal",
                new ClassParameter<>(ActivityInfo.class, activityInfo), new ClassParameter(states.getClass(), states),
                new ClassParameter<>(UserHandle.class, user));
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                new ClassParameter<>(Context.class, context), new ClassParameter(internal.getClass(), internal));
        // Added for the current user, so launcher activity queries for that user list the app.
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, launcherInfo);
        return apk;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object newHidden(String className, ClassParameter... parameters) {
        try {
            // Looks the hidden class up by name and calls the constructor matching the parameter
            // types; a missing class fails the test with an AssertionError.
            return ReflectionHelpers.callConstructor((Class) Class.forName(className), parameters);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
