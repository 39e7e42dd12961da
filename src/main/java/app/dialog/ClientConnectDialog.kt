/*
 * Joins the device to a hotspot described by a HotspotNetwork and then starts the client service
 * through the hosting MainActivity. connectToWifi picks the path. On Q and later it files a
 * NetworkRequest with a WifiNetworkSpecifier, and networkCallback binds the process to the granted
 * network and starts the client. Below Q it builds a WifiConfiguration and adds it through
 * WifiManager, and connectToNetwork enables it and starts the client on O and later. The dialog
 * view offers close, a location permission request and a back action, and onDestroyView clears the
 * binding and the pending handler callback.
 */
package app.dialog

import android.Manifest
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.PermissionChecker
import p1.q_2 as DialogFragment
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ShareInApp
import com.telrilio.filetransfer.databinding.ClientDisconnectDialogLayoutBinding
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import logging.AppLogger
import analytics.Analytics
import toast.ToastUtils
import app.filemanager.model.HotspotNetwork
import java.util.Locale

class ClientConnectDialog() : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onCreateView and
     * onViewCreated rely on that window.
     */
    private var binding: ClientDisconnectDialogLayoutBinding? = null

    /**
     * Lazy so requireContext() is not reached before attachment; the first use must happen while
     * attached or requireContext throws IllegalStateException.
     */
    private val connectivityManager by lazy { requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val wifiManager by lazy { requireContext().getSystemService(android.content.Context.WIFI_SERVICE) as WifiManager }

    private val state by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) requireContext().getSystemService(
            WifiManager.LocalOnlyHotspotCallback::class.java
        )
    }
    /**
     * A Handler built with no Looper binds to the looper of the thread constructing the fragment;
     * here it only posts and removes checkRunnable.
     */
    private val handler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and a full-width dialog style; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullWidthDialog)
        // The event carries the version string, manufacturer and SDK level, and a null
        // MANUFACTURER falls back to an empty value.
        val data = Bundle()
        data.putString("v", "2.2.4")
        data.putString("device", Build.MANUFACTURER ?: "")
        data.putString("sdk", Build.VERSION.SDK_INT.toString())
        ShareInApp.instance
        Analytics.getInstance().logEvent("ClientConnectDialog", data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Pins the window to the top centre; dialog is null when the fragment is not shown as a
        // dialog, and then both window tweaks are skipped.
        dialog?.let { d ->
            d.window?.let { w ->
                w.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            }
        }

        dialog?.let { d ->
            d.window?.let { w ->
                w.setWindowAnimations(R.style.DialogAnimation)
            }
        }

        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = ClientDisconnectDialogLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a pending checkRunnable so it cannot fire after the view is gone, then drops the
        // binding so the view hierarchy can be released.
        handler.removeCallbacks(checkRunnable)
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.closeImg.setOnClickListener { dismiss() }

        // Requests fine and coarse location together; the result only reaches the logger in
        // requestLauncher, so a grant does not retry a connection by itself.
        binding!!.reConnectBtn.setOnClickListener {
            AppLogger.logger.i()
            requestLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

        // Hands control to MainActivity's back handling; under any other host the button does
        // nothing.
        binding!!.scanBtn.setOnClickListener {
            AppLogger.logger.i()
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity)!!.onBackPressed()
            }

        }

    }


    fun connectToWifi(hotspotNetwork: HotspotNetwork) {
        val ssid: String = hotspotNetwork.ssid
        val passPhase = hotspotNetwork.password
        val isShareInHotspot = ssid.lowercase(Locale.getDefault())
            .contains("ShareIn_App".lowercase(Locale.getDefault()))
        // A case-insensitive substring test in the default locale: "AB-ShareIn_App-01" matches,
        // while "ShareInApp" does not because the underscore is part of the searched text.
        if (isShareInHotspot) {
            // Only coarse location is checked; without it a toast is shown and the method returns
            // before touching Wi-Fi.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                AppLogger.logger.w()
                ToastUtils.showToast(
                    requireActivity(),
                    "Please enable Location permission for this app in settings"
                )
                return
            }

            // On Q and later both branches defer to connectViaSpecifier, so the WifiConfiguration
            // code below runs only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                connectViaSpecifier(hotspotNetwork)
                return;
            }
            wifiManager.disconnect()

            val wifiConfigList = wifiManager!!.configuredNetworks
            if (wifiConfigList != null) {
                for (wifiConfig in wifiConfigList) {
                }
            }

            // The app's own hotspot may be open or protected by a passphrase
            val wifiConfig = WifiConfiguration()
            // SSID and preSharedKey are stored inside double quotes, the WifiConfiguration form
            // for a plain-text name or passphrase; the name AB is stored with the quote characters
            // around it.
            wifiConfig.SSID = "\"" + ssid + "\""
            wifiConfig.priority = 40
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            // Open case clears the auth algorithms and keeps key management at NONE; otherwise the
            // passphrase is set and key management becomes WPA_PSK only.
            if (passPhase == null || passPhase.isEmpty()) {
                wifiConfig.allowedAuthAlgorithms.clear()
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            } else {
                wifiConfig.preSharedKey = "\"" + passPhase + "\""
                wifiConfig.allowedKeyManagement.clear()
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }

            // addNetwork returns the new network id, or -1 when the system rejects the
            // configuration; the value is passed on as is.
            val netId = wifiManager!!.addNetwork(wifiConfig)
            AppLogger.logger.i()

            connectToNetwork(netId)
            return;
        }

        // Other SSIDs take the same split: Q and later go through the specifier path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectViaSpecifier(hotspotNetwork);
            return;
        }


        wifiManager.disconnect()
        val wifiConfigList = wifiManager!!.configuredNetworks

        // Removes every saved network whose SSID contains the target case-insensitively; the saved
        // SSID keeps its quotes, yet "AB" with quotes still contains ab, and so would "ABC".
        if (wifiConfigList != null) {
            for (wifiConfig in wifiConfigList) {
                if (!wifiConfig.SSID.lowercase(Locale.getDefault())
                        .contains(ssid.lowercase(Locale.getDefault()))
                ) {
                } else {
                    wifiManager!!.removeNetwork(wifiConfig.networkId)
                }
            }
        }

        // Key management is WPA_PSK and is reset to NONE only when the passphrase is null or
        // empty, so an open network ends with NONE alone.
        val wifiConfig = WifiConfiguration()
        wifiConfig.SSID = "\"" + ssid + "\""
        if (!passPhase.isNullOrEmpty()) wifiConfig.preSharedKey = "\"" + passPhase + "\""
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        wifiConfig.status = WifiConfiguration.Status.ENABLED
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
        if (passPhase.isNullOrEmpty()) {
            wifiConfig.allowedKeyManagement.clear()
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        val netId = wifiManager!!.addNetwork(wifiConfig)

        connectToNetwork(netId);

        // checkRunnable runs 1300 ms after the connect call unless onDestroyView removes it first.
        handler.postDelayed(checkRunnable, 1300)


    }


    /**
     * Requests Wi-Fi transport with the INTERNET capability removed, so a hotspot with no upstream
     * can satisfy it; the system answers through networkCallback.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun connectViaSpecifier(hotspotNetwork: HotspotNetwork) {

        val wifiNetworkSpecifierBuilder: WifiNetworkSpecifier.Builder =
            WifiNetworkSpecifier.Builder()
        val password = hotspotNetwork.password
        wifiNetworkSpecifierBuilder.setSsid(hotspotNetwork.ssid)
        // The BSSID pins the request to one access point and is used only when non-blank and not
        // the literal text null; MacAddress.fromString throws IllegalArgumentException on a
        // malformed value.
        val bssid = hotspotNetwork.bssid
        if (!bssid.isNullOrEmpty()
            && !bssid.isNullOrBlank()
            && !bssid.equals("null")
        ) {
            AppLogger.logger.i()
            wifiNetworkSpecifierBuilder.setBssid(MacAddress.fromString(bssid))
        }


        // Without a passphrase the specifier describes an open network.
        if (!password.isNullOrEmpty()) {
            wifiNetworkSpecifierBuilder.setWpa2Passphrase(password)
        }


        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.setNetworkSpecifier(wifiNetworkSpecifierBuilder.build())

        // With the 50000 ms timeout, onUnavailable is called if no matching network shows up in
        // that time.
        connectivityManager!!.requestNetwork(builder.build(), networkCallback, 50000)
        AppLogger.logger.i()
    }


    /**
     * Kept in a field so requestNetwork always receives the same callback instance.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                AppLogger.logger.i()

                // Binding the whole process sends all its sockets over the hotspot even though it
                // lacks internet; M and later use bindProcessToNetwork, older releases the static
                // setter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager!!.bindProcessToNetwork(network)
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(network)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The fragment may be detached when the system delivers this callback.
                    val host = activity
                    // A null activity or a host other than MainActivity skips starting the client.
                    if (host is MainActivity) {
                        AppLogger.logger.i()
                        ClientService.startClient(
                            host.clientService,
                            null,
                            1
                        )
                    }

                }

            }

            override fun onUnavailable() {
                AppLogger.logger.i()
                // Returns silently when the fragment is detached, because the toast needs a
                // context.
                val ctx = context ?: return
                ToastUtils.showToast(
                    ctx, "${ctx.getString(R.string.disconnected)} "
                )
            }
        }


    /**
     * Posted after the pre-Q connect; it only writes a log entry.
     */
    private val checkRunnable = Runnable {
        AppLogger.logger.i()
    }

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is started.
     */
    private val requestLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            AppLogger.logger.i("$result")
        }


    /**
     * Disconnect, enable with disableOthers true, save, then reconnect; on O and later the client
     * starts at once without waiting for the link, and the host must be MainActivity or the cast
     * throws ClassCastException.
     */
    fun connectToNetwork(netId: Int) {
        wifiManager.disconnect()
        wifiManager.enableNetwork(netId, true)
        wifiManager.saveConfiguration()
        wifiManager.reconnect()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ClientService.startClient(
                (activity as MainActivity).clientService,
                null,
                1
            )
        }
        AppLogger.logger.i()
    }


}
