/*
 * Runs the sending end as a bound service. On creation it renames the local Bluetooth adapter from
 * saved preferences, turns the adapter on if needed, and starts accepting a connection.
 * acceptConnection cancels any running acceptJob, clears outputStream and launches the accept
 * routine on the IO dispatcher with a handler that only prints failures. start calls closeServer
 * first, so the old server socket is closed and its job cancelled before a new accept begins.
 */
package com.telrilio.filetransfer.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import app.util.AppUtils
import com.telrilio.filetransfer.R
import crash.CrashReporter
import app.filetransfer.net.BluetoothServerBinder
import logging.Logger2
import prefs.AppPreferences as PreferencesHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.ObjectOutputStream
import kotlin.coroutines.CoroutineContext

class BluetoothServerService : Service(), CoroutineScope {

    /**
     * A CoroutineExceptionHandler: an exception thrown in the accept coroutine is printed, not
     * passed to the thread's default handler.
     */
    private val ioDispatcher = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }


    private val binder: IBinder = BluetoothServerBinder(this@BluetoothServerService)

    /**
     * Cleared at the start of each acceptConnection so a stream from an earlier connection is not
     * reused.
     */
    var outputStream: ObjectOutputStream? = null

    private lateinit var notificationManager: NotificationManager
    private lateinit var currentNotification: NotificationCompat.Builder


    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Closed by closeServer; this class never assigns it.
     */
    var serverSocket: BluetoothServerSocket? = null

    /**
     * Starts as a bare SupervisorJob so closeServer can cancel it before any accept has run.
     */
    private var acceptJob: Job = SupervisorJob()

    private val scope = CoroutineScope(coroutineContext)

    /**
     * Created on first use in onCreate, once the service can act as a Context.
     */
    private val nameLazy: PreferencesHolder by lazy {
        PreferencesHolder(this)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    fun acceptConnection() {
        if (acceptJob.isActive) acceptJob.cancel()

        outputStream = null
        Log.d(TAG22, "acceptBluetoothConnection")

        acceptJob = scope.launch(ioDispatcher) {
            acceptBluetoothConnection()
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    // Listens again for a sender that wants the hotspot credentials (the earlier socket is closed).
    fun start() {
        // closeServer also cancels acceptJob, so the isActive check in acceptConnection then finds
        // it inactive.
        closeServer()
        acceptConnection()
    }

    // The body is app.paging.acceptBluetoothConnection: send command 120 and the network, listen again.
    private suspend fun acceptBluetoothConnection() {
        app.paging.acceptBluetoothConnection(this)
    }

    companion object {
        private const val TAG22 = "BluetoothServerService"

    }

    /**
     * If close throws, acceptJob is not cancelled here; the exception is logged and reported.
     */
    fun closeServer() {
        Logger2.e()
        try {
            serverSocket?.close()
            acceptJob.cancel()
        } catch (exception: Exception) {
            Logger2.j()
            CrashReporter.get().report(exception)
        }
    }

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

        if (AppUtils.isAtLeastAndroidS()) {
            val notification = currentNotification.build()
            startForeground(128, notification)
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()


        // Where isAtLeastAndroidS holds, renaming, enabling and accepting all need
        // BLUETOOTH_CONNECT; without it onCreate ends after getting the adapter.
        if (!AppUtils.isAtLeastAndroidS() || (AppUtils.isAtLeastAndroidS() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            try {


                val model = Build.MODEL
                // Example: a saved name Desk with avatar 3 gives Desk-3; with nothing saved, the
                // model is used, giving the model followed by -0.
                val deviceName = nameLazy.preferences.getString("user_device_name", model)
                val deviceAvatar = nameLazy.preferences.getInt("user_avatar", 0)
                bluetoothAdapter?.name = if (deviceName == null) model else "$deviceName-$deviceAvatar"
            } catch (exception: Exception) {
                CrashReporter.get().report(exception)
            }
            Log.d(TAG22, "deviceName is: ${bluetoothAdapter?.name}")


            // enable() only requests the change; accepting starts right after without waiting for
            // it.
            if (bluetoothAdapter?.isEnabled == false) {
               bluetoothAdapter?.enable()

            }
            // The receiver's screen bound this service: senders nearby can ask for the hotspot now.
            acceptConnection()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the server socket and cancels the accept job.
        closeServer()

    }

}
