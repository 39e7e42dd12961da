/*
 * Tests the settings and history screens from a started MainActivity. History rows go straight
 * into Room through the DAO's suspend insert, driven from Java with runBlocking. The UI is read
 * after idling and polling the main looper, since Room and paging answer from background threads.
 * openSettings stores the activity that currentScreen, currentDestination and the intent checks
 * read, so each UI test calls it first; dialogs are found by class in whichever fragment manager
 * holds them. After each test the database singleton, Koin and its holder are cleared so the next
 * test's application starts fresh.
 */
package com.telrilio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.model.HistoryFile;

import com.telrilio.filetransfer.room.AppDatabase;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.acitivity.WebViewActivity;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * From the app's start: MainActivity -> dashboard -> settings (and settings' rows -> history).
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySettingsTest {

    /**
     * Null until openSettings runs; currentScreen, currentDestination and the started-intent
     * checks all read it.
     */
    MainActivity activity;

    @Before
    public void giveTheDeviceExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        // Each test's application has its own data directory: the next test builds its own database.
        // (Not closed here: a paging/invalidation query may still hold the open helper's lock.)
        AppDatabase.instance = null;
        // Koin is started with the application; stopping it and clearing the holder lets the next
        // test start it again.
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    // ---- helpers ----

    static void idle() {
        // Runs every main-looper task that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the check holds (Room and paging work on background threads). */
    static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        // At most 200 tries with 25 ms sleeps, about 5 s; a timeout does not fail here, so the
        // caller's assertion reports it.
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    static void insert(String name, long time, long size, boolean isReceiver) throws Exception {
        // Short form for a DOC row under /sdcard/: name old.txt gives path /sdcard/old.txt.
        insert("/sdcard/" + name, "DOC", name, time, size, isReceiver);
    }

    static void insert(String path, String type, String name, long time, long size, boolean isReceiver) throws Exception {
        HistoryFile row = new HistoryFile(path, type, time, name, size, size, false, false, true,
                isReceiver, null, null, null, 0x6000);
        // The DAO insert is a suspend function. From Java it is called with the lambda's
        // continuation, and runBlocking on the IO dispatcher returns only after the row is stored,
        // so screens opened next can see it.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .historyDao().insert(row, (kotlin.coroutines.Continuation) c));
    }

    /**
     * The destination fragment on show is the nav host's primary navigation fragment.
     */
    Fragment currentScreen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Resource entry name of the current destination's id, such as settingsFragment.
     */
    String currentDestination() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return activity.getResources().getResourceEntryName(
                NavHostFragment.findNavController(host).getCurrentDestination().getId());
    }

    /**
     * Builds a fresh MainActivity, lets its start navigation settle, then opens settings from the
     * dashboard icon.
     */
    SettingsFragment openSettings() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.settings_img).performClick();
        idle();
        assertEquals("settingsFragment", currentDestination());
        return (SettingsFragment) currentScreen();
    }

    /**
     * Idles after the click so the navigation and dialog transactions it starts are done before
     * the caller looks.
     */
    void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * First fragment of the given class in that manager, or null; callers assert it is there
     * before use.
     */
    static DialogFragment shown(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    /** The sent tab's list in the history screen, once it shows at least the given number of rows. */
    static RecyclerView sentRows(Fragment tabs, int rows) throws InterruptedException {
        // A one-slot array, because the lambda below can capture only effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                // Pages of the tab host are its child fragments; the sent page is the
                // HistoryFragment with isReceiver false and a created view.
                if (page instanceof app.filechooser.HistoryFragment && !((app.filechooser.HistoryFragment) page).isReceiver
                        && page.getView() != null) {
                    list[0] = page.requireView().findViewById(R.id.history_rv);
                }
            }
            // Holds only once the list exists and has laid out at least rows children; on timeout
            // the returned list may still be null.
            return list[0] != null && list[0].getChildCount() >= rows;
        });
        return list[0];
    }

    SharedPreferences appPrefs(SettingsFragment settings) {
        // The SharedPreferences the settings rows write, so tests read and seed the same store.
        return settings.getPreferences().sharedPreferences;
    }

    @Test
    public void sentRowOpensHistoryListingSentRowsNewestFirstAndSaveInfo() throws Exception {
        SettingsFragment settings = openSettings();
        // Inserted out of time order, plus one received row. Sorted newest first, the sent tab
        // must read new (3000), mid (2000), old (1000), with in.txt on the other tab.
        insert("old.txt", 1000L, 10L, false);
        insert("new.txt", 3000L, 10L, false);
        insert("mid.txt", 2000L, 10L, false);
        insert("in.txt", 4000L, 10L, true);

        click(settings, R.id.sent_info);
        assertEquals("fileHistoryFragment", currentDestination());
        Fragment tabs = currentScreen();
        // Waits until all three sent rows are laid out.
        RecyclerView list = sentRows(tabs, 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("new.txt", "mid.txt", "old.txt"), names);

        // The save-location info opens from the tab's info icon.
        click(tabs, R.id.file_info_img);
        // The info dialog is added to the manager that holds the tab screen, not to the tab
        // screen's own children.
        assertNotNull(shown(tabs.getParentFragmentManager(), app.dialog.FileSaveInfoDialog.class));
    }

    /** A version-1 history database (before the external-storage columns) is migrated, and its rows still count. */
    @Test
    public void historyFromVersion1IsMigratedAndCounted() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The file Room opens for AppDatabase, so the hand-built database is what getInstance
        // finds.
        java.io.File file = app.getDatabasePath(AppDatabase.DATABASE_NAME);
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase v1 = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE IF NOT EXISTS `history_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `bytesSent` INTEGER NOT NULL, `isCancel` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `isReceiver` INTEGER NOT NULL, `packageName` TEXT, `deviceName` TEXT)");
        // One received row (isReceiver 1) of size 7.
        v1.execSQL("INSERT INTO history_file (filePath,fileType,timeInMills,name,size,bytesSent,isCancel,isDelete,isSent,isReceiver) VALUES ('/sdcard/a','DOC',1,'a',7,7,0,0,1,1)");
        // Version 1 on the file makes Room migrate it up when getInstance opens it; this
        // connection is closed first so Room opens the file on its own.
        v1.setVersion(1);
        v1.close();
        AppDatabase db = AppDatabase.getInstance(app);
        // assertEquals(Object, Object) compares with equals, and Integer 1 never equals Long 1, so
        // each expected value is boxed to the type the DAO returns: Integer for the count, Long
        // for the size sum.
        assertEquals((Object) 1, BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> db.historyDao().countHistory(true, (kotlin.coroutines.Continuation) c)));
        assertEquals((Object) 7L, BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> db.historyDao().sumHistorySize(true, (kotlin.coroutines.Continuation) c)));
    }

    /** A row opens its file as the history screen routes it: a photo in ViewPhotoActivity, an MP3 in the music sheet. */
    @Test
    public void historyRowOpensItsFile() throws Exception {
        SettingsFragment settings = openSettings();
        // The photo and song sit under ShareIn in external storage with real content: a 4x4 PNG
        // and a file starting with an ID3 header.
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ShareIn");
        dir.mkdirs();
        java.io.File photo = new java.io.File(dir, "cat.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.io.File song = new java.io.File(dir, "song.mp3");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(song)) {
            out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        }
        // ShadowMediaPlayer plays only data sources registered with addMediaInfo; this one gets a
        // 3000 ms duration and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(song.getPath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // The photo's later time puts it first in the newest-first list, the song second.
        insert(photo.getPath(), "PHOTO", "cat.png", 2000L, photo.length(), false);
        insert(song.getPath(), "MUSIC", "song.mp3", 1000L, song.length(), false);

        click(settings, R.id.sent_info);
        Fragment tabs = currentScreen();
        RecyclerView list = sentRows(tabs, 2);
        list.getChildAt(0).performClick();
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.telrilio.filetransfer.ui.acitivity.ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(photo.getPath(), view.getStringExtra("path"));

        list.getChildAt(1).performClick();
        idle();
        // The music sheet is added to the tab screen's own child manager, unlike the info dialog.
        DialogFragment sheet = shown(tabs.getChildFragmentManager(), app.dialog.MusicPlayFragment.class);
        assertNotNull("MusicPlayFragment shown", sheet);
        assertEquals(song.getPath(), sheet.requireArguments().getString("path"));
    }

    @Test
    public void settingsShowsCountAndSizeOfSentAndReceived() throws Exception {
        // Rows go in before settings opens, so the counts load with the screen. Sent is 1024 +
        // 2048 = 3072 bytes, shown as 3 KB over 2 files; received is 1 file.
        insert("a.txt", 1000L, 1024L, false);
        insert("b.txt", 2000L, 2048L, false);
        insert("c.txt", 3000L, 5L, true);
        SettingsFragment settings = openSettings();
        TextView sent = settings.requireView().findViewById(R.id.sent_info);
        TextView received = settings.requireView().findViewById(R.id.receive_info);
        // The texts load asynchronously; only their endings are checked, after whatever text leads
        // them.
        await(() -> sent.getText().toString().contains("files") && received.getText().toString().contains("files"));
        assertTrue(sent.getText().toString(), sent.getText().toString().endsWith("\n3 KB\n2 files"));
        assertTrue(received.getText().toString(), received.getText().toString().endsWith("\n1 files"));
    }

    @Test
    public void profileEditStoresNameAndAvatarAndSettingsShowsThem() throws Exception {
        SettingsFragment settings = openSettings();
        click(settings, R.id.profile_img);
        DialogFragment dialog = shown(settings.getParentFragmentManager(), app.dialog.EditProfileDialog.class);
        assertNotNull("EditProfileDialog shown", dialog);
        View root = dialog.requireView();
        RecyclerView avatars = root.findViewById(R.id.profile_rv);
        // The avatar grid fills asynchronously; the third item must exist before it is tapped.
        await(() -> avatars.getChildCount() > 2);
        avatars.getChildAt(2).performClick();
        idle();
        ((TextView) root.findViewById(R.id.name_edit_text)).setText("Pixel Friend");
        root.findViewById(R.id.ok_btn).performClick();
        idle();

        SharedPreferences prefs = appPrefs(settings);
        assertEquals("Pixel Friend", prefs.getString("user_device_name", null));
        int avatar = prefs.getInt("user_avatar", -1);
        // The grid is shuffled on every opening: the picked avatar is the adapter's third item.
        app.filemanager.model.AvatarModel picked = (app.filemanager.model.AvatarModel)
                ((app.dialog.EditProfileDialog) dialog).avatarAdapter.items.get(2);
        // The stored index and border colour must both come from the picked model.
        assertEquals(picked.index, avatar);
        assertEquals(picked.borderColor, prefs.getString("user_avatar_boarder_color", null));
        assertEquals("Pixel Friend", ((TextView) settings.requireView().findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void languagePickIsStoredAndRestartsMainActivity() throws Exception {
        // Picking a language may change the JVM's default locale; the finally block restores it so
        // later tests keep their locale.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            SettingsFragment settings = openSettings();
            click(settings, R.id.language_layout);
            DialogFragment dialog = shown(settings.getParentFragmentManager(), app.dialog.LanguageSelectionDialog.class);
            assertNotNull("LanguageSelectionDialog shown", dialog);
            RecyclerView languages = dialog.requireView().findViewById(R.id.language_rv);
            await(() -> languages.getChildCount() > 1);
            languages.getChildAt(1).performClick(); // "hi"
            idle();
            dialog.requireView().findViewById(R.id.btn_next).performClick();
            idle();

            // The choice is stored under language_key in the locale manager's preferences, and
            // MainActivity is then started again.
            assertEquals("hi", ShareInApp.instance.getLocaleManager().preferences.getString("language_key", null));
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void internalStorageChoiceIsStoredInPrefs() throws Exception {
        SettingsFragment settings = openSettings();
        SharedPreferences prefs = appPrefs(settings);
        // Seeds the SD-card state first, so choosing internal storage must overwrite both keys.
        prefs.edit().putBoolean("is_external_storage_selected", true).putString("file_store_path", "/storage/CARD/").commit();
        click(settings, R.id.storage_layout);
        DialogFragment dialog = shown(settings.getParentFragmentManager(), app.dialog.ChooseStorageDialog.class);
        assertNotNull("ChooseStorageDialog shown", dialog);
        dialog.requireView().findViewById(R.id.internal_storage_ll).performClick();
        dialog.requireView().findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals("/sdcard/", prefs.getString("file_store_path", null));
        assertFalse(prefs.getBoolean("is_external_storage_selected", true));
    }

    /** An SD card the app cannot write goes through the document-tree picker; the granted tree is stored. */
    @Test
    public void sdCardWithoutWriteAccessStoresTheGrantedTree() throws Exception {
        SettingsFragment settings = openSettings();
        // The storage volumes as the dashboard's scan posts them: internal (default) and a card.
        click(settings, R.id.storage_layout);
        // This first opening only serves to reach the storage view model the dialog uses; the
        // dialog is dismissed again before the volumes are posted.
        app.dialog.ChooseStorageDialog dialog = (app.dialog.ChooseStorageDialog)
                shown(settings.getParentFragmentManager(), app.dialog.ChooseStorageDialog.class);
        app.filepicker.LargeFilesViewModel volumes =
                (app.filepicker.LargeFilesViewModel) ((ej.e_2) dialog.storageViewModel).getValue();
        dialog.dismiss();
        idle();
        // Two volumes: internal at /sdcard and a card at /storage/1A2B-3C4D; the card's path is
        // what file_store_path must end up holding.
        ArrayList<Object> list = new ArrayList<>();
        list.add(new app.filemanager.model.FolderItem("Internal Storage", new java.io.File("/sdcard"), "1 GB", "1 GB", 0, true, 0));
        list.add(new app.filemanager.model.FolderItem("SD card", new java.io.File("/storage/1A2B-3C4D"), "2 GB", "2 GB", 0, false, 1));
        volumes.largeFiles.g(list);

        click(settings, R.id.storage_layout);
        // Reopened, the dialog now offers the card row.
        dialog = (app.dialog.ChooseStorageDialog) shown(settings.getParentFragmentManager(), app.dialog.ChooseStorageDialog.class);
        dialog.requireView().findViewById(R.id.sd_card_ll).performClick();
        dialog.requireView().findViewById(R.id.submit_btn).performClick();
        idle();
        // Choosing a card the app cannot write shows a hint as a child of the storage dialog; its
        // positive button launches the document-tree picker.
        DialogFragment hint = shown(dialog.getChildFragmentManager(), app.dialog.LiveDataObserver.class);
        assertNotNull("storage hint shown", hint);
        ((android.app.AlertDialog) hint.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        android.net.Uri tree = android.net.Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A");
        // Answers the picker as the system would, granting a tree URI for the card.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(tree));
        idle();

        SharedPreferences prefs = appPrefs(settings);
        // The granted tree is stored as its string, alongside the external flag and the card's
        // file path.
        assertEquals(tree.toString(), prefs.getString("file_uri_store_path", null));
        assertTrue(prefs.getBoolean("is_external_storage_selected", false));
        assertEquals("/storage/1A2B-3C4D", prefs.getString("file_store_path", null));
    }

    @Test
    public void otherSettingsRowsActAsTheCodeSays() throws Exception {
        SettingsFragment settings = openSettings();
        click(settings, R.id.pip_switch);
        // Read with default true, so this passes only if the click stored false.
        assertFalse(appPrefs(settings).getBoolean("is_pip_mode_enable", true));

        click(settings, R.id.privacy_layout);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertNotNull(web.getStringExtra("url"));

        // Battery optimisation, rate, share and the contact rows each hand an intent to the system.
        for (int row : new int[]{R.id.battery_switch, R.id.rate_layout, R.id.share_app_layout, R.id.whatsapp_img, R.id.telegram_img, R.id.email_img, R.id.website_tv}) {
            click(settings, row);
            // getNextStartedActivity consumes the intent, so each row is checked against only what
            // its own click started; the message names a failing row by its resource entry name.
            assertNotNull(activity.getResources().getResourceEntryName(row), shadowOf(activity).getNextStartedActivity());
        }
    }
}
