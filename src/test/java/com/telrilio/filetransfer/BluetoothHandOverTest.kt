/*
 * Runs both ends of the hotspot hand-over. A bare BluetoothServerService names its adapter from
 * the saved profile and listens. On a connection it writes an int and a serialized HotspotNetwork
 * with the SSID and key of HotSpotFragment.wifiConfiguration, then listens anew. MainActivity,
 * bound to a directly created BluetoothClientService, lists a discovered device on the search
 * screen, connects on a tap and, after reading the same framing, requests that Wi-Fi network; a
 * failed connect instead is reported and discovery retries. Static state outlives each test, so
 * tearDown clears it after destroying each service kept in services.
 */
package com.telrilio.filetransfer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.model.HotspotNetwork
import com.telrilio.filetransfer.room.AppDatabase
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The hotspot's hand-over over Bluetooth (Robolectric's Bluetooth shadows stand in for the radio). */
@RunWith(RobolectricTestRunner::class)
class BluetoothHandOverTest {
    /**
     * Every service controller a test creates; tearDown destroys each one before clearing the
     * shared state those services read.
     */
    private val services = ArrayList<ServiceController<*>>()

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        HotSpotFragment.wifiConfiguration = null
        shadowOf(Looper.getMainLooper()).idle()
        // The database singleton lives in a static field named instance; setting it to null by
        // reflection (null receiver for a static) makes the next test build its own database.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Koin is started by the application, so it is stopped and its holder cleared for the next
        // test's application to start it again.
        GlobalContext.stopKoin()
        di.KoinContext.current = null
    }

    /**
     * Polls done, idling the main looper between 50 ms sleeps so results posted from service
     * threads are delivered; fails after 20 s, which is roughly 400 tries.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * A remote device with a fixed address; the search list shows its name Pixel Friend-3 as Pixel
     * Friend, without the dash suffix.
     */
    private fun phone(): BluetoothDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also {
        shadowOf(it).setName("Pixel Friend-3")
    }

    @Test
    fun theReceiverRenamesTheAdapterAndHandsTheHotspotToASender() {
        val app = RuntimeEnvironment.getApplication()
        // The receiver's adapter name joins these two keys with a dash: Kitchen Tab and avatar 4
        // give Kitchen Tab-4. commit writes them before the service is created.
        app.getSharedPreferences("share_in_preferences", Context.MODE_PRIVATE).edit()
            .putString("user_device_name", "Kitchen Tab").putInt("user_avatar", 4).commit()
        // The receiver hands over whatever this static holds, so SSID and key are set here
        // directly; tearDown resets it.
        HotSpotFragment.wifiConfiguration = WifiConfiguration().apply {
            SSID = "AndroidShare_4711"; preSharedKey = "s3cret-pass"
        }
        // create() runs only onCreate; listening starts off the main thread, hence the wait for
        // serverSocket.
        val controller = Robolectric.buildService(BluetoothServerService::class.java).create()
        services += controller
        val receiver = controller.get()
        assertEquals("Kitchen Tab-4", receiver.bluetoothAdapter!!.name)
        assertTrue(receiver.bluetoothAdapter!!.isEnabled)
        waitFor("the RFCOMM listener") { receiver.serverSocket != null }
        val listening = receiver.serverSocket!!

        val socket = shadowOf(listening).deviceConnected(phone())
        // ObjectOutputStream writes its stream header on construction; flushing that header into
        // the receiver's input lets the receiver's ObjectInputStream constructor, which blocks
        // until it reads a header, return.
        ObjectOutputStream(shadowOf(socket).inputStreamFeeder).flush()
        val fromReceiver = ObjectInputStream(shadowOf(socket).outputStreamSink)
        // The hand-over framing: an int, 120 here, then the HotspotNetwork object carrying the
        // configured SSID and key.
        assertEquals(120, fromReceiver.readInt())
        val network = fromReceiver.readObject() as HotspotNetwork
        assertEquals("AndroidShare_4711", network.ssid)
        assertEquals("s3cret-pass", network.password)
        // After a hand-over the receiver replaces its server socket, so the wait is for a
        // different instance, not just a non-null one.
        waitFor("the receiver to listen again") { receiver.serverSocket.let { it != null && it !== listening } }
    }

    /**
     * Opens the search screen with a working sender: the shadow application hands the directly
     * created BluetoothClientService's binder to bindService, while a bind to ClientService is
     * refused.
     */
    private fun startSearchScreen(): Pair<MainActivity, SearchDeviceFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sender = Robolectric.buildService(BluetoothClientService::class.java).create()
        services += sender
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, BluetoothClientService::class.java), sender.get().onBind(null))
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, ClientService::class.java))
        activity.bindService(Intent(activity, BluetoothClientService::class.java), activity.bluetoothClientConnection, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        NavHostFragment.findNavController(host).navigate(R.id.searchDeviceFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to host.childFragmentManager.primaryNavigationFragment as SearchDeviceFragment
    }

    @Test
    fun theSenderFindsAPhoneTapsItAndJoinsItsHotspot() {
        val (activity, search) = startSearchScreen()
        val sender = activity.bluetoothClientService!!
        assertTrue(sender.bluetoothAdapter!!.isDiscovering)

        // Discovery finds a paired phone: it shows in the list by its name, and a tap connects.
        val friend = phone()
        // BluetoothClass has no public constructor, so reflection builds one from the int 0x20C.
        shadowOf(friend).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
            ClassParameter.from(Int::class.javaPrimitiveType, 0x20C)))
        shadowOf(sender.bluetoothAdapter!!).setBondedDevices(setOf(friend))
        // ACTION_FOUND is the broadcast discovery would send; sending it through the activity
        // reaches the receivers registered for it.
        activity.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, friend))
        val list = search.requireView().findViewById<RecyclerView>(R.id.wifi_rv)!!
        waitFor("the phone in the list") { list.childCount == 1 }
        assertEquals("Pixel Friend", list.getChildAt(0).findViewById<TextView>(R.id.wifi_name)!!.text.toString())
        list.getChildAt(0).performClick()
        waitFor("the Bluetooth socket") { sender.socket != null }
        // Answers the connect with the receiver's framing: stream header, int 120, then the
        // network object.
        ObjectOutputStream(shadowOf(sender.socket!!).inputStreamFeeder).apply {
            writeInt(120)
            writeObject(HotspotNetwork("AndroidShare_4711", null, "s3cret-pass", 1))
            flush()
        }

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Success shows as the search fragment's networkCallback registered with
        // ConnectivityManager, and as the received network kept in the static scannedNetwork.
        waitFor("the Wi-Fi request") { shadowOf(connectivity).networkCallbacks.contains(search.networkCallback) }
        assertEquals("AndroidShare_4711", SearchDeviceFragment.scannedNetwork!!.ssid)
    }

    @Test
    fun aFailedConnectIsReportedAndDiscoveryRetriesWithBackOff() {
        val (activity, _) = startSearchScreen()
        val sender = activity.bluetoothClientService!!
        // With the radio off the socket cannot be made: the connect fails.
        shadowOf(sender.bluetoothAdapter!!).setEnabled(false)
        sender.connect(phone())
        val failed = activity.getString(R.string.connection_failed)
        waitFor("the failure message") { ShadowToast.getTextOfLatestToast()?.toString() == failed }
        assertFalse(sender.running)

        // The end of a discovery round triggers the retry: after the first one retryCount is 1,
        // retryDelay is 1400 ms and discovery runs again.
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        waitFor("discovery to restart") { sender.retryCount == 1 }
        assertEquals(1400L, sender.retryDelay)
        assertTrue(sender.bluetoothAdapter!!.isDiscovering)
    }
}
