/*
 * Exercises the app's viewer screens under Robolectric, using files written by the test itself: a
 * 4×4 PNG, a short WAV, a small clip.mp4 and empty files. Each activity is built from the intent
 * the app or the system would send. Clicks are performed on it, and results are read from its
 * views, started intents, the shadow media player or the shadow log. Work that ends off the main
 * thread is awaited with settle. Checks whose result is posted straight back use a single idle.
 * After each test Koin is stopped, so the next activity setup can start it again.
 */
package com.telrilio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.acitivity.VideoPlayerActivity;
import com.telrilio.filetransfer.ui.acitivity.ViewPhotoActivity;
import com.telrilio.filetransfer.ui.acitivity.WebViewActivity;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.dialog.MusicPlayFragment;
import app.filechooser.PlayerFragment;
import app.util.AppUtils;
import launcher.FileManagerLauncher;

/**
 * The photo viewer, video and music players, opening a file by type, the web page and the
 * file manager, each on files made here, reached the way the app (or Android) reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Before
    public void giveTheDeviceExternalStorage() {
        // The file manager test lists getExternalStorageDirectory, which needs an external dir to
        // exist.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        // Each test's application starts Koin, and a second start fails while the first is still
        // running.
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    /** Runs the main looper until background work (IO dispatcher, Glide) has posted back, or 2 s. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 40 rounds of 50 ms gives the 2 s limit; the loop stops early once done holds.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // There is no failure on timeout: the final idle runs either way, and the caller's own
        // assert reports a miss.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File png(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real encoded bitmap, so the viewer and the thumbnail loader have an image they can
            // decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A short PCM WAV: 44-byte header and 0.1 s of silence at 8 kHz mono 8-bit. */
    private static File wav(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // 800 samples at 8000 Hz last 0.1 s.
        int samples = 800;
        // WAV fields are little-endian, so the buffer order is set before any put.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + 800 = 836, the 844-byte file less its 8-byte RIFF header. The two
        // 8000 values are the sample rate and the byte rate (8000 × 1 channel × 1 byte). Block
        // align is 1 and the sample size is 8 bits.
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        // 8-bit PCM is unsigned, so 0x80 is the midpoint, which is silence.
        for (int i = 0; i < samples; i++) b.put((byte) 0x80);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** The photo's name shows, its info dialog shows name, path and size, and share sends it as a content URI of the file provider. */
    @Test
    public void photoShowsWithItsInfoAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = png(app.getExternalFilesDir(null), "cat.png");
        Intent intent = new Intent(app, ViewPhotoActivity.class).putExtra("path", photo.getPath());
        ViewPhotoActivity activity = Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
        assertEquals("cat.png", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.info_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the tag the activity shows the dialog under; null here would mean the click
        // showed nothing.
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileInfoFragment");
        assertNotNull(info);
        View view = info.getView();
        TextView size = view.findViewById(R.id.file_size_value_tv);
        // The size text is filled in later than the dialog appears, so the test settles until it
        // reads as the byte count followed by " B".
        settle(() -> size.getText().toString().equals(photo.length() + " B"));
        assertEquals("cat.png", ((TextView) view.findViewById(R.id.file_name_value_tv)).getText().toString());
        assertEquals(photo.getPath(), ((TextView) view.findViewById(R.id.file_path_value_tv)).getText().toString());
        assertEquals(photo.length() + " B", size.getText().toString());

        activity.findViewById(R.id.share_img).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected URI is built with the same provider authority, so the match shows the photo
        // was shared as a content URI rather than its path.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(app, "com.telrilio.filetransfer.fileprovider", photo),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Opened from outside by a VIEW intent with a file URI: the info dialog shows the photo's path, and share sends its file URI. */
    @Test
    public void photoFromAFileUriShowsItsPathAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = png(app.getExternalFilesDir(null), "dog.png");
        // setClass lets Robolectric build this activity while the action and data stay as an
        // outside app would send them.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(photo)).setClass(app, ViewPhotoActivity.class);
        ViewPhotoActivity activity = Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();

        activity.findViewById(R.id.info_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FileInfoFragment")).getView();
        TextView path = view.findViewById(R.id.file_path_value_tv);
        // The path comes from the file URI and appears later, hence the settle.
        settle(() -> path.getText().toString().equals(photo.getPath()));
        assertEquals(photo.getPath(), path.getText().toString());

        activity.findViewById(R.id.share_img).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // A photo opened by file URI is shared with that same file URI, not converted to a content
        // URI.
        assertEquals(android.net.Uri.fromFile(photo), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The player activity puts PlayerFragment in its container with the file as its one item; its controls turn and close. */
    @Test
    public void videoPlaysInPlayerFragment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getExternalFilesDir(null), "clip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // The video player reads path_arg, not the photo viewer's path extra.
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("path_arg", video.getPath());
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Lets the activity's fragment transaction commit before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerFragment fragment = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        assertEquals(1, fragment.getPlayer().getMediaItemCount());
        // true here means playback was requested without any user action.
        assertTrue(fragment.getPlayer().getPlayWhenReady());
        View screen = fragment.getView();
        assertEquals("clip.mp4", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        // The orientation button switches to landscape.
        screen.findViewById(R.id.ibOrientation).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        screen.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The music sheet, shown over MainActivity as MusicFragment shows it, plays, pauses and completes. */
    @Test
    public void musicPlaysPausesAndCompletes() throws Exception {
        // The sheet needs a host FragmentActivity, and MainActivity serves as that host.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File song = wav(activity.getExternalFilesDir(null), "song.wav");
        // The shadow player has no decoder, so it is given a 185 500 ms duration and a preparation
        // delay of 0 for this path; otherwise preparing the file would not succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(185500, 0));

        MusicPlayFragment sheet = new MusicPlayFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("path", song.getPath());
        args.putLong("album_id", 0L);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "MusicPlayFragment");
        shadowOf(Looper.getMainLooper()).idle();

        View view = sheet.getView();
        assertEquals("song.wav", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        // 185 500 ms gives a max of 185, so the bar runs in whole seconds and the half second is
        // dropped.
        assertEquals(185, ((SeekBar) view.findViewById(R.id.seek_bar)).getMax());
        // Printed only; the duration text is not asserted.
        System.out.println("max duration text: " + ((TextView) view.findViewById(R.id.max_duration_tv)).getText());
        assertTrue(sheet.mediaPlayer.isPlaying());
        // The rotation exists while music plays, and completion clears it, as the last assert
        // checks.
        assertNotNull(sheet.rotateAnimation);

        View playPause = view.findViewById(R.id.pause_stop_img);
        playPause.performClick();
        assertFalse(sheet.mediaPlayer.isPlaying());
        playPause.performClick();
        assertTrue(sheet.mediaPlayer.isPlaying());

        // Fires the completion listener as if the track had reached its end.
        shadowOf(sheet.mediaPlayer).invokeCompletionListener();
        assertNull(sheet.rotateAnimation);
    }

    /** openFile sends images and videos to the in-app viewers, APKs to the installer, others to VIEW. */
    @Test
    public void openFileRoutesByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        dir.mkdirs();
        // Each file is created empty, so the extension is the only thing that tells them apart for
        // openFile.
        String[] names = {"a.png", "b.mp4", "c.pdf", "d.apk", "e.mp3"};
        Intent[] started = new Intent[names.length];
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            f.createNewFile();
            AppUtils.openFile(app, f);
            // Started intents are taken in order from the application, so started[i] belongs to
            // names[i].
            started[i] = shadowOf(app).getNextStartedActivity();
            System.out.println(names[i] + " -> " + started[i] + " extras=" + started[i].getExtras());
        }
        assertEquals(ViewPhotoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(VideoPlayerActivity.class.getName(), started[1].getComponent().getClassName());
        // The video viewer receives the absolute path in path_arg.
        assertEquals(new File(dir, "b.mp4").getAbsolutePath(), started[1].getStringExtra("path_arg"));
        // A PDF has no in-app viewer and leaves with its MIME type set.
        assertEquals("application/pdf", started[2].getType());
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started[3].getAction());
        // An APK is handed to the installer as a content URI from the app's file provider.
        assertEquals("content", started[3].getData().getScheme());
        assertEquals("com.telrilio.filetransfer.fileprovider", started[3].getData().getAuthority());
        assertEquals(Intent.ACTION_VIEW, started[4].getAction());
        // Only the audio/ prefix is pinned, not the exact subtype.
        assertTrue(started[4].getType().startsWith("audio/"));
    }

    /** The web page activity loads its url extra. */
    @Test
    public void webViewLoadsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/privacy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals("http://127.0.0.1/privacy", shadowOf((WebView) activity.binding.webView).getLastLoadedUrl());
    }

    /** Launched as the dashboard launches it, the file manager lists, enters (a photo shows its thumbnail), adds a folder and goes back up. */
    @Test
    public void fileManagerListsEntersAddsAndGoesBack() throws Exception {
        // The root holds Music, Pictures and notes.txt (3 rows); Pictures holds Holiday and
        // cat.png (2 rows).
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Music").mkdirs();
        new File(root, "Pictures/Holiday").mkdirs();
        new File(root, "notes.txt").createNewFile();
        png(new File(root, "Pictures"), "cat.png");
        Application app = RuntimeEnvironment.getApplication();
        // The launcher builds the intent; the test captures it and builds the activity from it, so
        // the toolbar title comes from the launcher's extra.
        FileManagerLauncher.openFolder(app, root.getPath(), "Internal Storage");
        Intent intent = shadowOf(app).getNextStartedActivity();
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv);
        // The listing arrives asynchronously, so the test waits for the adapter to show all three
        // rows.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Internal Storage", ((TextView) activity.findViewById(R.id.tool_bar)).getText().toString());

        // Without a measure and layout pass, the RecyclerView creates no child views for
        // findViewByPosition to return; 1000×2000 is room enough for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View pictures = rows.getLayoutManager().findViewByPosition(1);   // sorted: Music, Pictures, notes.txt
        assertEquals("Pictures", ((TextView) pictures.findViewById(R.id.title)).getText().toString());
        pictures.performClick();
        settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The photo's row keeps the thumbnail that its bind loads.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        ImageView cover = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Found by title, because the order of rows inside Pictures is not asserted.
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals("cat.png")) cover = row.findViewById(R.id.cover_img);
        }
        // A final copy is needed because the lambda below cannot capture the reassigned variable.
        ImageView catCover = cover;
        // The thumbnail is loaded off the main thread, so the test settles until a bitmap drawable
        // is set.
        settle(() -> catCover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(catCover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        RecyclerView crumbs = activity.findViewById(R.id.folder_indicator_rv);
        // Printed only; the breadcrumb count is not asserted.
        System.out.println("breadcrumbs: " + crumbs.getAdapter().getItemCount());

        activity.findViewById(R.id.add_folder_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Trip");
        dialog.findViewById(R.id.okay_btn).performClick();
        settle(() -> rows.getAdapter().getItemCount() == 3);
        // Trip joins Holiday and cat.png, which makes 3 rows.
        assertTrue(new File(root, "Pictures/Trip").isDirectory());
        assertEquals(3, rows.getAdapter().getItemCount());

        // The root also lists 3 rows, so isFinishing being false is what shows that back went up a
        // folder instead of closing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    /**
     * A USB attach, delivered to the running MainActivity as Android delivers it to a singleTop
     * activity, is logged and loads the storage files: that load (BackgroundTaskContinuation kind 5)
     * only ends the activity's "main_loadStorageFiles" trace, which the start-up load has already
     * ended, so the stand-in trace warns that it is not running.
     */
    @Test
    public void usbAttachLoadsStorageFiles() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the start-up load finish before the log is cleared, so only lines from the USB
        // intent remain.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        org.robolectric.shadows.ShadowLog.clear();
        // newIntent delivers the intent through onNewIntent, as Android does for an activity that
        // is already running.
        controller.newIntent(new Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        StringBuilder log = new StringBuilder();
        // The collected messages are joined into one string, which is also passed as the failure
        // message so a miss shows the whole log.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("logEvent usb_receiver ")
                && log.toString().contains("source=" + android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED));
        assertTrue(log.toString(), log.toString().contains("Trace 'main_loadStorageFiles' has not been started"));
    }
}
