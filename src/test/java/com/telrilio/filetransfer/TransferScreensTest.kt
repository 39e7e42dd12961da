package com.telrilio.filetransfer

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Bundle
import android.provider.Settings
import app.dialog.MusicPlayFragment
import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import app.util.AppUtils
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.DashboardFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.net.Socket
import kotlin.random.Random
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dialog.ValidQrDialog
import app.filechooser.HotspotCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.telrilio.filetransfer.room.AppDatabase
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The receiver's hotspot screen and the sender's scan screen, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class TransferScreensTest {
    private var server: ServiceController<ServerService>? = null
    private var bluetooth: ServiceController<BluetoothServerService>? = null

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    @After
    fun tearDown() {
        // The screens go first, so the services' last callbacks reach none of a later test.
        SearchDeviceFragment.activeInstance = null
        SearchDeviceFragment.visibleInstance = null
        ConnectedDataFragment.instance = null
        ConnectedDataFragment.backgroundInstance = null
        server?.destroy()
        bluetooth?.destroy()
        System.clearProperty("sharein.receiver.address")
        FileChooserFragment.selectionCache.value = LinkedHashMap()
        HotSpotFragment.reservation = null
        HotSpotFragment.wifiConfiguration = null
        shadowOf(Looper.getMainLooper()).idle()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GlobalContext.stopKoin()
        di.KoinContext.current = null
    }

    private fun startApp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun navigateTo(activity: MainActivity, destination: Int): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        NavHostFragment.findNavController(host).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun bindable(activity: MainActivity, service: Class<*>, binder: android.os.IBinder?) =
        shadowOf(activity.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(activity, service), ComponentName(activity, service), binder)

    private fun unbindable(activity: MainActivity, vararg services: Class<*>) {
        services.forEach {
            shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, it))
        }
    }

    @Test
    fun aBadQrCodeShowsTheInvalidQrDialog() {
        val activity = startApp()
        unbindable(activity, ClientService::class.java, BluetoothClientService::class.java)
        val search = navigateTo(activity, R.id.searchDeviceFragment) as SearchDeviceFragment

        search.handleScanResult("not the receiver's code")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = search.parentFragmentManager.findFragmentByTag("InvalidQrCodeDialog_0")
        assertTrue(dialog is ValidQrDialog)
        assertTrue((dialog as ValidQrDialog).dialog!!.isShowing)
    }

    /** The hotspot screen binds ServerService (which then listens) and shows the QR of the hotspot. */
    @Test
    fun theHotspotScreenShowsTheCredentialsAsQrCode() {
        val activity = startApp()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        server = Robolectric.buildService(ServerService::class.java).create()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, ServerService::class.java), server!!.get().onBind(null))
        unbindable(activity, BluetoothServerService::class.java)

        val hotSpot = navigateTo(activity, R.id.hotSpotFragment) as HotSpotFragment
        assertTrue(activity.serverService === server!!.get())

        startHotspot(activity, hotSpot)

        val view = hotSpot.requireView()
        assertEquals("AndroidShare_4711", view.findViewById<TextView>(R.id.wifi_name)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.qr_code_layoout)!!.visibility)
        val bitmap = (view.findViewById<ImageView>(R.id.qr_code_img)!!.drawable as BitmapDrawable).bitmap
        val json = JSONObject(decode(bitmap))
        assertEquals("AndroidShare_4711", json.getString("WIFI_NAME"))
        assertEquals("s3cret-pass", json.getString("WIFI_PASSWORD"))
        assertEquals(224, json.getInt("APP_VERSION"))
        assertTrue(server!!.get().serverSocket?.isBound == true)
    }

    /**
     * The sender from its start: chooser -> search; the receiver's code is scanned, the network
     * joined and ClientService connects; the transfer screen lists the file until it is done; send
     * more goes through the chooser and back, and that file reaches the receiver too.
     */
    @Test
    fun theSenderScansConnectsSendsAndSendsMore() {
        val (activity, transfer) = sendNotesFromTheChooser()
        val receiver = server!!.get()
        waitFor("the file at the receiver") { shareIn("Others/notes.txt").length() == 20_000L }
        waitFor("the list and the end of the transfer") {
            row(transfer, "notes.txt") != null && transfer.binding.transferTitle.text.toString() == "Sent"
        }
        assertEnded(transfer)

        transfer.binding.sendMoreFiles.performClick()
        idle()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent send_more_files") })
        pick(sentFile("more.txt", 7_000))
        (screen(activity) as FileChooserFragment).binding!!.actionButton.performClick()
        idle()
        assertTrue(screen(activity) is ConnectedDataFragment)
        waitFor("the second file at the receiver") { shareIn("Others/more.txt").length() == 7_000L }

        // The receiver goes away: the sender offers its reconnect dialog.
        receiver.clientSocket!!.close()
        waitFor("the client dialog") { transfer.parentFragmentManager.findFragmentByTag("ClientDialog") != null }
    }

    /**
     * The sender from its start, with the receiver's ServerService listening on loopback: a picked
     * notes.txt, the scanned QR code and the joined hotspot lead to the transfer screen.
     */
    private fun sendNotesFromTheChooser(): Pair<MainActivity, ConnectedDataFragment> {
        System.setProperty("sharein.receiver.address", "127.0.0.1")
        server = Robolectric.buildService(ServerService::class.java).create()
        waitFor("the receiver to listen") { server!!.get().serverSocket?.isBound == true }
        val activity = startApp()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        bindable(activity, ClientService::class.java, Robolectric.buildService(ClientService::class.java).create().get().onBind(null))
        unbindable(activity, BluetoothClientService::class.java)
        DashboardFragment.navigateToFileChooser(screen(activity) as DashboardFragment)
        idle()
        pick(sentFile("notes.txt", 20_000))
        (screen(activity) as FileChooserFragment).binding!!.actionButton.performClick()
        idle()
        (screen(activity) as SearchDeviceFragment).handleScanResult("{\"WIFI_NAME\":\"AndroidShare_4711\",\"WIFI_PASSWORD\":\"s3cret-pass\"}")
        idle()
        // The system answers the network request: the hotspot is joined.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
            .onAvailable(ShadowNetwork.newInstance(100))
        waitFor("the transfer screen") { screen(activity) is ConnectedDataFragment }
        return activity to screen(activity) as ConnectedDataFragment
    }

    /** The end of a transfer: the role's title, the complete text and a full bar. */
    private fun assertEnded(transfer: ConnectedDataFragment) {
        assertEquals("Transfer complete", transfer.binding.timeLeft.text.toString())
        assertEquals(100, transfer.binding.mainProgressbar.progress)
    }

    /**
     * After a transfer, back on the transfer screen asks to leave: Cancel stays; Scan again in the
     * reconnect dialog asks the same, and OK closes that dialog and goes to the dashboard, which
     * shows that transfer's size and time once (the screen may turn off again); a rating closes it
     * for good.
     */
    @Test
    fun backLeavesForTheDashboardWhichShowsTheSummaryOnce() {
        val (activity, transfer) = sendNotesFromTheChooser()
        waitFor("the end of the transfer") { transfer.viewModel.isCompleted.get() }
        idle()
        val size = transfer.viewModel.totalSize.value
        val time = transfer.getTimeTaken()

        fun leaveDialog(): AlertDialog {
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.leave_transfer_desc),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            return dialog
        }
        val keepScreenOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        assertEquals(keepScreenOn, activity.window.attributes.flags and keepScreenOn)
        activity.onBackPressedDispatcher.onBackPressed()
        leaveDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(screen(activity) is ConnectedDataFragment)
        // Scan again in the reconnect dialog (shown as on a lost connection) asks to leave too.
        transfer.showClientDialog()
        idle()
        transfer.parentFragmentManager.findFragmentByTag("ClientDialog")!!.requireView().findViewById<View>(R.id.scan_btn)!!.performClick()
        leaveDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val dashboard = screen(activity) as DashboardFragment
        assertEquals(0, activity.window.attributes.flags and keepScreenOn)
        assertEquals(null, dashboard.parentFragmentManager.findFragmentByTag("ClientDialog"))
        val summary = dashboard.childFragmentManager.findFragmentByTag("TransferSummaryDialog")!!.requireView()
        assertEquals(size, summary.findViewById<TextView>(R.id.data_tv)!!.text.toString())
        assertEquals(time, summary.findViewById<TextView>(R.id.time_tv)!!.text.toString())
        summary.findViewById<View>(R.id.emoji_four)!!.performClick()
        idle()
        assertEquals(null, dashboard.childFragmentManager.findFragmentByTag("TransferSummaryDialog"))
        // Back to the dashboard from the chooser: the summary is not shown again.
        DashboardFragment.navigateToFileChooser(dashboard)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen(activity) === dashboard)
        assertEquals(null, dashboard.childFragmentManager.findFragmentByTag("TransferSummaryDialog"))
    }

    /**
     * The receiver from its start: the hotspot screen binds ServerService and BluetoothServerService
     * (listening for a hand-over); a sender connects, the transfer screen shows the received file
     * until it can be opened, its row opens it, send more takes a file back to the sender, and the
     * sender leaving brings up the reconnect dialog.
     */
    @Test
    fun theReceiverGetsAFileOpensItAndSendsOneBack() {
        System.setProperty("sharein.receiver.address", "127.0.0.1")
        val activity = startApp()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        server = Robolectric.buildService(ServerService::class.java).create()
        bindable(activity, ServerService::class.java, server!!.get().onBind(null))
        bluetooth = Robolectric.buildService(BluetoothServerService::class.java).create()
        bindable(activity, BluetoothServerService::class.java, bluetooth!!.get().onBind(null))
        startHotspot(activity, navigateTo(activity, R.id.hotSpotFragment) as HotSpotFragment)
        assertTrue(activity.bluetoothServerService === bluetooth!!.get())
        waitFor("the Bluetooth listener") { bluetooth!!.get().serverSocket != null }
        waitFor("the receiver to listen") { server!!.get().serverSocket?.isBound == true }

        // The sender's phone: its selection and its ClientService.
        pick(sentFile("report.txt", 12_000))
        val client = Robolectric.setupService(ClientService::class.java)
        client.establish(Socket())
        waitFor("the transfer screen") { screen(activity) is ConnectedDataFragment }
        val transfer = screen(activity) as ConnectedDataFragment
        waitFor("the end of the transfer") { transfer.binding.transferTitle.text.toString() == "Received" }
        assertEnded(transfer)
        openButton(transfer, "report.txt")!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(shareIn("Others/report.txt").path, opened.data!!.path)

        unbindable(activity, ClientService::class.java, BluetoothClientService::class.java)
        transfer.binding.sendMoreFiles.performClick()
        idle()
        pick(sentFile("reply.txt", 5_000))
        (screen(activity) as FileChooserFragment).binding!!.actionButton.performClick()
        idle()
        waitFor("the reply at the sender") { shareIn("Others/reply.txt").length() == 5_000L }

        // The sender goes away: the receiver says so and only closes its preparing dialog.
        client.socket.close()
        waitFor("the disconnect message") { ShadowToast.getTextOfLatestToast() == "Your friend disconnected" }
        idle()
        assertNull(transfer.parentFragmentManager.findFragmentByTag("ServerDialog"))
    }

    /**
     * A received file opens as the transfer screen routes it: a folder in the file manager, an MP3
     * in the music sheet, an APK first asks to allow installs.
     */
    @Test
    fun receivedFilesOpenByType() {
        val activity = startApp()
        val transfer = receiverScreen(activity)
        val received = File(Environment.getExternalStorageDirectory(), "ShareIn/Received").apply { mkdirs() }
        val folder = File(received, "album").apply { mkdirs() }
        val song = File(received, "song.mp3").apply { writeBytes(ByteArray(16)) }
        val apk = File(received, "app.apk").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        fun receivedFile(file: File, type: String) = ShareFile(file.path, file.name, 16, 16, false, false, true,
            null, null, file.path, file.path, type, false, 0, 0)

        transfer.openFile(receivedFile(folder, "FOLDER"))
        val manager = shadowOf(activity).nextStartedActivity
        assertEquals(FileManagerActivity::class.java.name, manager.component!!.className)
        assertEquals(folder.path, manager.getStringExtra("folder_path"))
        transfer.openFile(receivedFile(song, "MUSIC"))
        idle()
        assertTrue(transfer.parentFragmentManager.findFragmentByTag("MusicPlayFragment") is MusicPlayFragment)
        transfer.openFile(receivedFile(apk, "APK"))
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)
    }

    /** With the storage 95% used the transfer screen warns of low space. */
    @Test
    fun aNearlyFullStorageShowsTheLowSpaceWarning() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 5, 5)
        val transfer = receiverScreen(startApp())
        waitFor("the low-space warning") { transfer.binding.lowSpaceTv.visibility == View.VISIBLE }
        assertTrue(transfer.binding.lowSpaceTv.text.startsWith("Device running on low space."))
    }

    /** The hotspot screen, then the move ServerService makes once a sender is connected. */
    private fun receiverScreen(activity: MainActivity): ConnectedDataFragment {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        server = Robolectric.buildService(ServerService::class.java).create()
        bindable(activity, ServerService::class.java, server!!.get().onBind(null))
        unbindable(activity, BluetoothServerService::class.java)
        NavHostFragment.findNavController(navigateTo(activity, R.id.hotSpotFragment))
            .navigate(R.id.action_hotSpotFragment_to_connectedDataFragment, Bundle().apply { putBoolean("isServer", true) })
        idle()
        return screen(activity) as ConnectedDataFragment
    }

    /**
     * The received file's open button. In one process the sender's list reaches this screen first,
     * so the row is drawn as the sender's and keeps the button hidden; it still opens the file.
     */
    private fun openButton(transfer: ConnectedDataFragment, name: String): View? =
        row(transfer, name)?.findViewById(R.id.respond_btn)

    /** Robolectric has no local-only hotspot: the system's callback is handed the reservation. */
    private fun startHotspot(activity: MainActivity, hotSpot: HotSpotFragment) {
        val softAp = ReflectionHelpers.callConstructor(Class.forName("android.net.wifi.SoftApConfiguration\$Builder"))
        ReflectionHelpers.callInstanceMethod<Any>(softAp, "setSsid", ClassParameter.from(String::class.java, "AndroidShare_4711"))
        ReflectionHelpers.callInstanceMethod<Any>(softAp, "setPassphrase",
            ClassParameter.from(String::class.java, "s3cret-pass"), ClassParameter.from(Int::class.javaPrimitiveType, 1))
        val config = ReflectionHelpers.callInstanceMethod<Any>(softAp, "build")
        val wifi = activity.applicationContext.getSystemService(WifiManager::class.java)
        val reservation = ReflectionHelpers.callConstructor(WifiManager.LocalOnlyHotspotReservation::class.java,
            ClassParameter.from(WifiManager::class.java, wifi), ClassParameter(Class.forName("android.net.wifi.SoftApConfiguration"), config))
        HotspotCallback(hotSpot).onStarted(reservation)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper (the services post to Main) until [done] holds, at most 20 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
            Thread.sleep(50)
        }
    }

    private fun sentFile(name: String, size: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(Random(size).nextBytes(size)) }

    /** The selection as a ticked row stores it. */
    private fun pick(file: File) = AppUtils.addSelectedFile(file.path, ShareFile(file.path, file.name, file.length(),
        0, false, false, false, null, null, null, file.path, "others", true, 0, 0))

    private fun shareIn(relative: String) = File(Environment.getExternalStorageDirectory(), "ShareIn/$relative")

    /** The transfer list's row that shows this file name. */
    private fun row(transfer: ConnectedDataFragment, name: String): View? {
        val list = transfer.binding.dataRv
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.file_name)?.text?.toString() == name }
    }

    private fun decode(bitmap: Bitmap): String {
        val scaled = Bitmap.createScaledBitmap(bitmap, bitmap.width * 4, bitmap.height * 4, false)
        val pixels = IntArray(scaled.width * scaled.height)
        scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)
        val source = RGBLuminanceSource(scaled.width, scaled.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
