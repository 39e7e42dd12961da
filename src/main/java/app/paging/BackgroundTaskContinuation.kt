/*
 * Runs the app's short background jobs from one coroutine block. The class's run method switches
 * on kind and casts target to the screen or service that kind expects. It then calls one of the
 * private suspend functions below, each of which reads and writes that object's fields directly.
 * Several jobs first wait a fixed delay, so their effect lands after the screen or trace they
 * touch has had time to settle. The internal Bluetooth server routine is not reached through run;
 * it sends stored hotspot credentials to a connecting client and then listens again.
 */
package app.paging

import analytics.Analytics
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.ads.n10
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import com.telrilio.filetransfer.ui.fragment.SplashFragment
import com.telrilio.filetransfer.ui.fragment.ftp.FTPFragment
import crash.CrashReporter
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.filemanager.model.HotspotNetwork
import navigation.FragmentHelper
import app.filechooser.HistoryFragment
import app.dialog.ValidQrDialog
import app.filepicker.TransferRepositoryViewModel
import app.filemanager.model.HistoryFile
import android.content.Intent
import com.google.firebase.perf.metrics.Trace
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import wifi.keyManagementOf

/**
 * The app's background bodies, run as a coroutine block; [kind] picks the body and [target] is the
 * object it works on: 1 = Bluetooth discovery retry (BluetoothClientService), 5 = end of the start
 * trace (MainActivity), 6 = find the app's own APK to share (ValidQrDialog), 9 = history list
 * (HistoryFragment), 10 = splash to dashboard (SplashFragment), 12 = the FTP screen's address and
 * Wi-Fi status, every 1.8 s while the screen's scope lives (FTPFragment), 16 = the sender's build
 * number came to the transfer screen (ConnectedDataFragment, ConnectedDataLoadCoroutine).
 */
class BackgroundTaskContinuation(
    private val kind: Int,
    private val target: Any?,
    completion: Continuation<*>?
) : TaskBlock() {

    /**
     * Only the secondary constructor sets this; the primary constructor leaves it at 0, so a
     * kind-16 task built that way never passes the 204 check below.
     */
    private var progress = 0

    /**
     * Always builds kind 16 and keeps the given progress for showConnectedDataAfterDelay.
     */
    constructor(progress: Int, fragment: ConnectedDataFragment, completion: Continuation<*>?) : this(16, fragment as Any?, completion) {
        this.progress = progress
    }

    /**
     * A kind not listed throws IllegalArgumentException; kinds 14 and 15 are handed to a
     * FileLoadContinuation with the same kind and target.
     */
    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            1 -> restartBluetoothDiscovery(target as BluetoothClientService)
            5 -> notifyMainActivity(target as MainActivity)
            6 -> findShareApk(target as ValidQrDialog)
            9 -> loadHistory(target as HistoryFragment)
            10 -> openSplashDashboard(target as SplashFragment)
            // This loop has no exit of its own; each pass ends in a 1.8 s delay, and because delay
            // is cancellable the loop stops only when the coroutine is cancelled.
            12 -> while (true) refreshWifiStatus(target as FTPFragment)
            16 -> showConnectedDataAfterDelay(target as ConnectedDataFragment, progress)
            // 14 and 15 are the chooser's music and image loads.
            14, 15 -> app.fileload.FileLoadContinuation(kind, target, null).invoke(scope)
            else -> throw IllegalArgumentException("No background task of kind $kind")
        }
    }
}

private suspend fun restartBluetoothDiscovery(service: BluetoothClientService) {
    // Waits the current retryDelay, then lengthens it by 400 ms while it is below 5000, so 4800
    // becomes 5200 and then stays there.
    delay(service.retryDelay)
    val maxDelay = service.retryDelay
    if (maxDelay < 5000L) {
        service.retryDelay = maxDelay + 400
    }
    Log.d(
        "BluetoothClientService",
        "restarted: Bt Discovery, isConnected: " +
            service.running + ", count: " + service.retryCount
    )

    val retryCount = service.retryCount
    // Discovery is restarted only if the service is not running, discovery is not enabled, and a
    // discovery job exists and is still active.
    val isDiscovery = !service.running && !service.discoveryEnabled &&
        service.discoveryJob != null && service.discoveryJob!!.isActive

    // retryCount is only read here; while it is 8 or less and the discovery condition holds,
    // discovery restarts and the function returns before the give-up path.
    if (retryCount <= 8 && isDiscovery) {
        service.startDiscovery(true)
        return
    }

    // On giving up, a visible SearchDeviceFragment gets its loading view toggled on the main
    // thread through its own lifecycleScope, so the call is dropped once that lifecycle has ended.
    val fragment = SearchDeviceFragment.visibleInstance
    if (fragment != null) {
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) { fragment.toggleLoadingView(true) }
    }

    Log.d(
        "BluetoothClientService",
        "restarted: Bt Discovery stop, isConnected: " +
            service.running + ", count: " + service.retryCount
    )
}

internal suspend fun acceptBluetoothConnection(service: BluetoothServerService) {
    Log.d("BluetoothServerService", "inside acceptBluetoothConnection")
    val adapter: BluetoothAdapter? = service.bluetoothAdapter
    val server: BluetoothServerSocket? = adapter?.listenUsingInsecureRfcommWithServiceRecord(
        "ShareIn_App",
        UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    )
    service.serverSocket = server

    var socket = null as BluetoothSocket?
    if (server != null) {
        try {
            // accept blocks until a client connects; a failure is reported and leaves socket null,
            // which skips everything after the log line.
            socket = server.accept()
        } catch (e: Exception) {
            CrashReporter.getInstance().record(e)
            e.printStackTrace()
        }
    }
    Log.d("BluetoothServerService", "server Bluetooth connected")
    if (socket != null) {
        // The analytics event carries the manufacturer, or an empty string if it is null, and the
        // SDK level as text.
        val bundle: Bundle = bundleOf("v" to "2.2.4")
        val manufacturerOf = Build.MANUFACTURER
        bundle.putString("device", manufacturerOf ?: "")
        bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
        Analytics.get().logEvent("Server Bluetooth connected", bundle)
        Log.d("BluetoothServerService", " isConnected Socket: " + socket.isConnected)

        // The output stream is created before the input stream because an ObjectInputStream blocks
        // while reading the peer's stream header; if both ends opened input first, each would wait
        // for the other.
        service.outputStream = ObjectOutputStream(socket.getOutputStream())
        ObjectInputStream(socket.getInputStream())

        // Credentials go out only when HotSpotFragment holds a configuration: the int 120 is
        // written and flushed first, then the HotspotNetwork object.
        if (HotSpotFragment.wifiConfiguration != null) {
            Log.d("BluetoothServerService", "sending wifi credentials: -- ")
            service.outputStream?.writeInt(120)
            service.outputStream?.flush()

            val wifiInfo: WifiConfiguration? = HotSpotFragment.wifiConfiguration
            var ssid = wifiInfo?.SSID
            // A null SSID is sent as an empty string, while the password and BSSID may stay null.
            ssid = if (ssid == null) "" else ssid
            val password = wifiInfo?.preSharedKey
            val bssid = wifiInfo?.BSSID
            val security = keyManagementOf(wifiInfo)
            val network = HotspotNetwork(ssid, bssid, password, security)
            service.outputStream?.writeObject(network)
            service.outputStream?.flush()
        }

        // The current server socket is closed before acceptConnection is called, so listening
        // starts afresh for the next client.
        service.closeServer()
        service.acceptConnection()
    }
}

private suspend fun notifyMainActivity(activity: MainActivity) {
    // Waits 700 ms before stopping the Trace held in appStateLazy; reading the Lazy's value
    // creates the trace if it did not exist yet.
    delay(700L)
    ((activity.appStateLazy as Lazy<*>).value as Trace).stop()
    AppLogger.log()
}

private suspend fun showConnectedDataAfterDelay(fragment: ConnectedDataFragment, progress: Int) {
    // The complete view is shown once progress reaches 204; any lower value leaves the view as it
    // is.
    if (progress >= 204) {
        val binding = fragment.binding
        binding.completeView.setVisibility(View.VISIBLE)
    }
}

/**
 * Each history emission replaces the paging data in the adapter's pager; collectLatest cancels an
 * unfinished submitData when newer data arrives, and nothing is submitted while the adapter is
 * null.
 */
private suspend fun loadHistory(fragment: HistoryFragment) {
    ((fragment.viewModel as Lazy<*>).value as TransferRepositoryViewModel).loadHistory(fragment.isReceiver)
        .collectLatest { (fragment.adapter?.pager as AsyncPager<HistoryFile>?)?.submitData(it) }
}

private suspend fun openSplashDashboard(fragment: SplashFragment) {
    // The splash stays for 1.9 s before navigating to the dashboard; a navigation failure is only
    // printed, leaving the splash on screen.
    delay(1900L)
    try {
        FragmentHelper.findNavController(fragment)
            .navigate(R.id.action_splashFragment_to_dashboardFragment, null, null)
    } catch (error: Exception) {
        error.printStackTrace()
    }
}

private suspend fun refreshWifiStatus(fragment: FTPFragment) {
    // When the fragment is not bound, or not visible, nothing is read or shown, but the 1.8 s
    // delay at the end still runs.
    if (fragment.isBound) {
        val networkInfo: NetworkInfo? = (fragment.connectivityManager.value as ConnectivityManager)
            .getNetworkInfo(1)
        // Counts as connected only if the network info exists and reports itself connected.
        val connected = networkInfo != null && networkInfo.isConnected
        if (fragment.isVisibleNow()) {
            try {
                val address = FTPFragment.hostAddress(fragment)
                val addressView: n10? = fragment.binding
                if (addressView != null) {
                    (addressView.D as TextView).setText("Address: ftp://$address:2221")
                }
                val statusView: n10? = fragment.binding
                if (statusView != null) {
                    val value = if (connected) "Connected" else "Not Connected"
                    (statusView.E as TextView).setText("Wifi Status: $value")
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().record(e)
            }
        }
    }
    delay(1800L)
}

// Looks among the launcher activities for this app and keeps its APK for the share button.
private suspend fun findShareApk(dialog: ValidQrDialog) {
    // The package manager query runs on the IO dispatcher rather than the caller's.
    withContext(Dispatchers.IO) {
        val launchers = dialog.requireContext().packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), 0
        )
        for (resolveInfo in launchers) {
            if (resolveInfo.activityInfo.packageName.equals("com.telrilio.filetransfer", ignoreCase = true)) {
                // The first matching launcher entry wins; with no match, shareApkFile keeps its
                // previous value.
                dialog.shareApkFile = File(resolveInfo.activityInfo.applicationInfo.publicSourceDir)
                break
            }
        }
    }
}
