package com.telrilio.filetransfer.ui.fragment.ftp

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.paging.BackgroundTaskContinuation
import com.google.android.gms.internal.ads.n10
import com.telrilio.filetransfer.R
import crash.CrashReporter
import kotlinx.coroutines.launch
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission
import p1.y_2

/**
 * FTP sharing: while this screen shows, an FTP server on port 2221 serves the device's storage
 * root to anonymous clients (read only); the screen shows the address to open and whether Wi-Fi is
 * connected, refreshed by BackgroundTaskContinuation kind 12. The server stops with the view.
 */
class FTPFragment : y_2() {
    /** fragment_ftp: D is the address text, E the Wi-Fi status text. */
    @JvmField
    var binding: n10? = null

    /** True while the server holds its port. */
    @JvmField
    var isBound = false

    val connectivityManager = lazy {
        requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private var server: FtpServer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.fragment_ftp, container, false)
        binding = n10(
            root.findViewById(R.id.address_text), root, null, null, null, null, null,
            root.findViewById(R.id.status_text)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startServer()
        viewLifecycleOwner.lifecycleScope.launch {
            BackgroundTaskContinuation(12, this@FTPFragment, null).run(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isBound = false
        server?.stop()
        server = null
        binding = null
    }

    fun isVisibleNow(): Boolean = isVisible

    private fun startServer() {
        try {
            val factory = FtpServerFactory()
            val listener = ListenerFactory()
            listener.port = PORT
            factory.addListener("default", listener.createListener())
            val user = BaseUser()
            user.name = "anonymous"
            user.homeDirectory = Environment.getExternalStorageDirectory().absolutePath
            user.authorities = listOf(ConcurrentLoginPermission(0, 0))
            factory.userManager.save(user)
            server = factory.createServer().also { it.start() }
            isBound = true
            Log.d(TAG, "FTP server started on port $PORT")
        } catch (e: Exception) {
            CrashReporter.getInstance().record(e)
        }
    }

    companion object {
        private const val TAG = "FTPFragment"
        private const val PORT = 2221

        /** This device's address on the Wi-Fi network. */
        @JvmStatic
        fun hostAddress(fragment: FTPFragment): String {
            val wifiManager = fragment.requireContext().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            return Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
        }
    }
}
