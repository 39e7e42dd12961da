/*
 * Exercises FTP sharing end to end. After the app starts through AppStartTest's helper, the test
 * sets up a Wi-Fi connection at the loopback address, writes a file to the storage root, opens the
 * FTP screen and checks its texts. It then talks to the server with a real Apache Commons Net
 * client over TCP. Backing out must close the port, shown by a plain socket being refused.
 */
package com.telrilio.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * FTP sharing, from the app's start: the dashboard's FTP entry opens the FTP screen, whose server on
 * port 2221 serves the storage root to an anonymous client until the screen goes.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpTest {

    @Before
    public void giveTheDeviceExternalStorage() {
        // The server's root and the file written below both sit in this storage directory.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopKoin() {
        // Stops Koin and clears its holder so the next test's application starts it afresh.
        GlobalContext.INSTANCE.stopKoin();
        di.KoinContext.current = null;
    }

    private static String screenOf(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return activity.getResources().getResourceEntryName(
                NavHostFragment.findNavController(host).getCurrentDestination().getId());
    }

    @Test
    public void ftpEntryServesTheStorageUntilTheScreenGoes() throws Exception {
        MainActivity[] started = new MainActivity[1];
        AppStartTest.startAndReportScreen(started);
        MainActivity activity = started[0];
        // The phone is on Wi-Fi; its address there is this machine's loopback address.
        Context app = activity.getApplicationContext();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // A connected Wi-Fi NetworkInfo is what the status line reports as Connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        byte[] bytes = new byte[300_000];
        // A fixed seed gives the same 300,000 bytes on every run, compared byte for byte after the
        // download.
        new Random(15).nextBytes(bytes);
        Files.write(new File(Environment.getExternalStorageDirectory(), "shared.bin").toPath(), bytes);

        activity.findViewById(R.id.ftp_btn).performClick();
        // Idles the main looper and advances its clock by 1.9 s, so work the screen posts with a
        // delay up to then also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("ftpFragment", screenOf(activity));
        assertEquals("Address: ftp://127.0.0.1:2221",
                ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        assertEquals("Wifi Status: Connected",
                ((TextView) activity.findViewById(R.id.status_text)).getText().toString());

        FTPClient ftp = new FTPClient();
        ftp.connect("127.0.0.1", 2221);
        assertTrue(ftp.login("anonymous", "guest@"));
        // Passive mode has the client open each data connection to the server, so nothing has to
        // connect back to the test.
        ftp.enterLocalPassiveMode();
        // Binary type keeps the bytes unchanged; ASCII mode may rewrite line endings.
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        boolean listed = false;
        for (FTPFile file : ftp.listFiles()) {
            // Set once any entry matches both the name and the 300,000-byte size.
            listed |= file.getName().equals("shared.bin") && file.getSize() == bytes.length;
        }
        assertTrue(listed);
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        assertTrue(ftp.retrieveFile("shared.bin", download));
        assertArrayEquals(bytes, download.toByteArray());
        assertFalse(ftp.retrieveFile("missing.bin", new ByteArrayOutputStream()));
        // 550 is the FTP reply for a requested file that is unavailable.
        assertEquals(550, ftp.getReplyCode());
        ftp.disconnect();

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dashboardFragment", screenOf(activity));
        // A connect succeeds only while something listens; a ConnectException means the port is
        // closed.
        try (Socket socket = new Socket("127.0.0.1", 2221)) {
            fail("the server still accepts connections after the FTP screen went");
        } catch (ConnectException expected) {
            // refused: the server stopped with the screen
        }
    }
}
