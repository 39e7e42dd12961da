/*
 * Runs the receiving end of a Bluetooth handoff as a bound service: it discovers nearby devices,
 * opens an RFCOMM socket to a chosen one, and reads int-tagged messages until a HotspotNetwork
 * object arrives. connect cancels the previous connectJob and launches connectToDevice on the IO
 * dispatcher; that closes earlier streams, connects, and hands the socket to handleConnection. A
 * received network is stored on SearchDeviceFragment and passed to the visible fragment's
 * connectToWifi on the main thread, then the connection is closed. onCreate must run first, since
 * it sets bluetoothAdapter and registers the two receivers that onDestroy unregisters.
 */
package com.telrilio.filetransfer.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.util.AppUtils
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import crash.CrashReporter
import app.filetransfer.net.BluetoothClientBinder
import app.filetransfer.net.BluetoothStateReceiver
import app.filetransfer.net.ConnectFailureHandler
import java.util.UUID
import android.os.Bundle
import logging.Logger2
import app.filemanager.model.HotspotNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.ObjectOutputStream
import kotlin.coroutines.CoroutineContext

class BluetoothClientService : Service(), CoroutineScope {


    /**
     * Added as extra context to each launch in connect; it is given this service.
     */
    private val connectDispatcher = ConnectFailureHandler(this)


    /**
     * Not assigned in this class; stopDiscovery cancels whatever job is stored here and skips a
     * null.
     */
    @JvmField
    var discoveryJob: Job? = null

    /**
     * Returned from onBind; it wraps this service instance.
     */
    private val binder: IBinder = BluetoothClientBinder(this@BluetoothClientService)

    private lateinit var notificationManager: NotificationManager
    private lateinit var currentNotification: NotificationCompat.Builder



    @JvmField
    var bluetoothAdapter: BluetoothAdapter? = null


    /**
     * Set only after socket.connect() succeeds; disconnectCurrent closes and clears it, and
     * closeConnection closes it.
     */
    @JvmField
    var socket: BluetoothSocket? = null

    /**
     * Created in handleConnection over the socket's input stream, and cleared by disconnectCurrent
     * before each new attempt.
     */
    private var inputStream: ObjectInputStream? = null


    /**
     * Starts as a bare SupervisorJob so the first cancel in connect has a job to cancel; each
     * connect replaces it with the launched job.
     */
    @JvmField
    var connectJob: Job = SupervisorJob()

    private val scope = CoroutineScope(coroutineContext)


    /**
     * Set true when a socket connects; nothing in this class sets it back to false.
     */
    @JvmField
    var running: Boolean = false

    /**
     * Reset to 0 by connect and stopDiscovery, set to 1 by a fresh startDiscovery, and incremented
     * by each retrying one.
     */
    @JvmField
    var retryCount = 0

    /**
     * Put back to 1000 by a fresh startDiscovery and by stopDiscovery; nothing in this class
     * lengthens it.
     */
    @JvmField
    var retryDelay = 1000L

    /**
     * startDiscovery clears it even when it then returns early; stopDiscovery sets it back to
     * true.
     */
    @JvmField
    var discoveryEnabled: Boolean = true


    @JvmField
    val statusLiveData =  MutableLiveData<Any>()

    @JvmField
    val discoveredDevices = HashMap<String, BluetoothDevice>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Closes the socket, then cancels connectJob; if close throws, the exception is reported and
     * the cancel is not reached. handleConnection and onDestroy both call it.
     */
    fun closeConnection() {
        Logger2.e()
        try {
            socket?.close()
            connectJob.cancel()
        } catch (exception: Exception) {
            Logger2.j()
            CrashReporter.get().report(exception)
        }
    }


    /**
     * Gives up without any signal when isAtLeastAndroidS holds and BLUETOOTH_CONNECT is not
     * granted; otherwise cancels the previous attempt before launching a new one.
     */
    fun connect(device: BluetoothDevice) {
        retryCount = 0


        if (AppUtils.isAtLeastAndroidS() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        Log.d(TAG22, " connect method called: ${device.name}")
        connectJob.cancel()

        val connectedFragment = SearchDeviceFragment.visibleInstance

        if (connectedFragment != null) {
            // A null device name is shown as an empty string.
            val deviceName = device.name ?: ""
            // Runs on the main thread in the fragment's own lifecycle scope, so the update is
            // dropped if that fragment is destroyed first.
            connectedFragment.lifecycleScope.launch(Dispatchers.Main) {
                connectedFragment.showDeviceName(deviceName)
            }
        }

        // The job is kept so a later connect or closeConnection can cancel this attempt.
        connectJob = scope.launch(connectDispatcher) {
            connectToDevice(device)
        }


    }


    // Connects to a bonded phone and reads the hotspot network it sends (handleConnection).
    private suspend fun connectToDevice(device: BluetoothDevice) {
            val svc = this
            // Closes any earlier stream and socket first, so a new attempt never reads from an old
            // connection.
            svc.disconnectCurrent()
            val lazySocket = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { svc.bluetoothSocketFor(device) }
            Log.d("BluetoothClientService", "connecting bt to: " + device.name)
            // Creating the socket does not connect it; connect() blocks this IO thread until the
            // link is up, or throws IOException, which leaves this coroutine.
            val socket = lazySocket.value
            if (socket != null) {
                // use closes the socket when handleConnection returns or throws, so the socket
                // stored in svc.socket is closed on every exit from this block.
                socket.use {
                    socket.connect()
                    svc.running = true
                    svc.socket = socket
                    Log.d("BluetoothClientService", "connected bluetooth to: " + device.name)
                    val bundle = Bundle()
                    bundle.putString("v", "2.2.4")
                    bundle.putString("device", Build.MANUFACTURER ?: "")
                    bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
                    Analytics.get().logEvent("Client Bluetooth connected", bundle)
                    // Blocks until a network arrives or the stream fails; only a normal return
                    // reaches the fragment callback below.
                    svc.handleConnection(socket)
                    // Looked up again here; when no fragment is visible, nothing is reported.
                    val f = SearchDeviceFragment.visibleInstance
                    f?.reportBluetoothConnected()
                }
            }
    }

    // Closes the socket of an earlier attempt before a new connect.
    private fun disconnectCurrent() {
        // An IOException from the stream close skips the socket close, but both fields are still
        // cleared below.
        try {
            inputStream?.close()
            socket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        inputStream = null
        socket = null
    }

    private fun bluetoothSocketFor(device: BluetoothDevice): BluetoothSocket? {
            // This is the standard Serial Port Profile UUID. The returned socket is not connected
            // yet.
                return device.createInsecureRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
                )
    }


    /**
     * Registered in onCreate for discovery started, finished and device found broadcasts;
     * unregistered in onDestroy.
     */
    private val discoveryReceiver = BluetoothStateReceiver(this@BluetoothClientService, 1)

    /**
     * Registered in onCreate for bond state changes only.
     */
    private val bondReceiver = BluetoothStateReceiver(this@BluetoothClientService, 0)

    /**
     * Starts Bluetooth device discovery, enabling the adapter first if needed.
     *
     * @param discoveryStarted true when this call retries a running discovery,
     *        which increments the retry count; false resets the retry state.
     */

    fun startDiscovery(discoveryStarted: Boolean) {
        Logger2.e()

        // The loading view is hidden before any check, so it is hidden even when discovery then
        // cannot start.
        val connectedFragment = SearchDeviceFragment.visibleInstance
        if (connectedFragment != null) {
            connectedFragment.lifecycleScope.launch(Dispatchers.Main) {
                connectedFragment.toggleLoadingView(false)
            }
        }


       // Cleared before the early returns, so a call with no adapter or no permission still leaves
       // this false.
       discoveryEnabled = false
        if (bluetoothAdapter == null) return

        if (AppUtils.isAtLeastAndroidS() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        Log.d(TAG22, "isEnabled: ${bluetoothAdapter?.isEnabled}")
        if (bluetoothAdapter?.isEnabled ==false){
            // enable() only requests the change; its result is logged and discovery is started
            // anyway.
            Log.d(TAG22, "isEnableSuccess: ${bluetoothAdapter?.enable()}")
        }



        // A discovery already in progress is cancelled and started again, not left running.
        if (bluetoothAdapter?.isDiscovering == true) {


            bluetoothAdapter?.cancelDiscovery()
        }
        bluetoothAdapter?.startDiscovery()
        // Example: a fresh call sets retryCount to 1, and two retrying calls after it bring it to
        // 3.
        if (discoveryStarted) {
            retryCount++
        } else {
            retryDelay = 1000
            retryCount = 1
        }
    }

    /**
     * Returns without resetting anything when the permission is missing; otherwise restores the
     * state a fresh startDiscovery sets, except that retryCount goes to 0 instead of 1.
     */
    fun stopDiscovery(){
        if (AppUtils.isAtLeastAndroidS() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        if (bluetoothAdapter?.isDiscovering == true) {


            bluetoothAdapter?.cancelDiscovery()
        }

        discoveryJob?.cancel()
        retryCount = 0
        retryDelay = 1000L
        discoveryEnabled = true

    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    companion object {


        /**
         * Extension on the service, so it writes the service's inputStream field. Each message
         * starts with an int tag: 121 reads one UTF string, 122 reads two, 126 reads an int, 124
         * reads and logs a string, and 120 reads a serialized HotspotNetwork. Any other tag reads
         * nothing more, so the next readInt takes the following bytes as a tag.
         */
        @Throws(IOException::class, ClassNotFoundException::class)
        private fun BluetoothClientService.handleConnection(bluetoothSocket: BluetoothSocket) {

            // Created before the input stream because the ObjectOutputStream constructor writes
            // the serialization header, while the ObjectInputStream constructor blocks until it
            // reads the peer's header; opening input first on both ends would leave each side
            // waiting.
            var objectOutputStream = ObjectOutputStream(bluetoothSocket.outputStream)

            // A class outside isAllowedClass throws InvalidClassException, which ends the loop and
            // leaves this method by exception.
            inputStream = object : ObjectInputStream(bluetoothSocket.inputStream) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    if (!isAllowedClass(desc.name)) throw InvalidClassException(desc.name)
                    return super.resolveClass(desc)
                }
            }


            while (true) {
                when (inputStream?.readInt()) {

                    121 -> {
                        inputStream?.readUTF()

                    }

                    122 -> {
                        inputStream?.readUTF()
                        inputStream?.readUTF()
                    }

                    126 -> {
                        val appVersion = inputStream?.readInt()
                        Log.d(TAG22, "app version is: $appVersion")
                    }

                    124 -> {
                        val message = inputStream?.readUTF()
                        Log.d(TAG22, "message is: $message")

                    }

                    120 -> {

                        // The cast accepts null, and a null object sends the loop back to reading
                        // tags.
                        val networkData = inputStream?.readObject() as HotspotNetwork?

                        Log.d(TAG22, "name is: $networkData")

                        if (networkData != null) {

                            val fragment = SearchDeviceFragment.visibleInstance

                            // With no visible fragment the network is not kept, but the connection
                            // is still closed and the loop ends.
                            if (fragment != null) {
                                Analytics.get().logEvent("onWifiCredReceived", bundleOf("v" to "2.2.4",
                                    "device" to (Build.MANUFACTURER ?: ""),
                                    "sdk" to (Build.VERSION.SDK_INT.toString())))
                                SearchDeviceFragment.scannedNetwork = networkData
                                // The Wi-Fi join shows dialogs, so it runs on the main thread.
                                fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.connectToWifi(networkData) }
                            }
                            // Also cancels connectJob, the coroutine running this loop; the break
                            // then returns normally into the use block.
                            closeConnection()
                            break
                        }
                    }

                }
            }


        }

        /**
         * Always a fresh start: retryCount becomes 1 and retryDelay 1000.
         */
        fun restartDiscovery(service: BluetoothClientService) {
            service.startDiscovery(false)
        }

        private const val TAG22 = "BluetoothClientService"

        /**
         * Exact names only. Number and Enum are needed because serialized boxed numbers and enum
         * values also carry their superclass descriptors.
         */
        private val ALLOWED_CLASSES = setOf(
            "java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Long",
            "java.lang.Boolean", "java.lang.Double", "java.lang.Float", "java.lang.Enum"
        )

        /**
         * Accepts HotspotNetwork, its nested classes, any class whose name starts with its package
         * name and a dot, and the listed JDK types. Example: java.util.ArrayList or an array
         * descriptor such as [Ljava.lang.String; returns false.
         */
        private fun isAllowedClass(name: String): Boolean =
            name == HotspotNetwork::class.java.name ||
                name.startsWith(HotspotNetwork::class.java.name + "$") ||
                name.startsWith(HotspotNetwork::class.java.`package`?.name + ".") ||
                name in ALLOWED_CLASSES


    }


    /**
     * Sets up the notification and, where isAtLeastAndroidS holds, enters the foreground before
     * touching Bluetooth. It then sets bluetoothAdapter and registers both receivers.
     */
    override fun onCreate() {
        super.onCreate()

        Log.d(TAG22, "onCreate")

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        currentNotification = NotificationCompat.Builder(this, "sharein_channel_id")
            .setContentTitle("ShareIn").setContentText("File Transfer is Active")
            .setSmallIcon(R.mipmap.ic_launcher)
        // Create the notification channel for Android 8.0 and above devices
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "sharein_channel_id",
                "ShareIn",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        if (AppUtils.isAtLeastAndroidS()){
            val notification = currentNotification.build()
            startForeground(128, notification)

        }
        // Null on a device without Bluetooth, and startDiscovery then returns early.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_FOUND)
        }

        // Register the receiver
        registerReceiver(discoveryReceiver, filter)

        // Register the receiver
        val bondFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        registerReceiver(bondReceiver, bondFilter)





    }

    /**
     * Closing the socket makes a blocking read in handleConnection fail, so its coroutine ends;
     * then both receivers from onCreate are unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeConnection()
        unregisterReceiver(discoveryReceiver)
        unregisterReceiver(bondReceiver)
    }

}
