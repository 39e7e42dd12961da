package com.telrilio.filetransfer

import android.Manifest
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The receiver's hotspot screen and the sender's scan screen, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class TransferScreensTest {
    private var server: ServiceController<ServerService>? = null

    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    @After
    fun tearDown() {
        server?.destroy()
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

        // Robolectric has no local-only hotspot: the system's callback is handed the reservation.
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

    private fun decode(bitmap: Bitmap): String {
        val scaled = Bitmap.createScaledBitmap(bitmap, bitmap.width * 4, bitmap.height * 4, false)
        val pixels = IntArray(scaled.width * scaled.height)
        scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)
        val source = RGBLuminanceSource(scaled.width, scaled.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
