/*
 * Joins another phone's hotspot, either from a scanned QR code or from phones found by Bluetooth
 * discovery, and shows the search screen while that runs. handleScanResult parses the scanned JSON
 * into a HotspotNetwork, stores it in the companion's scannedNetwork and passes it to
 * connectToWifi. On API 29+ connectToWifi requests the network through a WifiNetworkSpecifier; on
 * older releases it writes a WifiConfiguration and enables it. When the requested network comes
 * up, networkCallback opens a socket on it and hands that socket to MainActivity's client service.
 * The binding, the receiver and the handler tasks live from onCreateView until onDestroy, so
 * methods that read binding must be called inside that window.
 */
package com.telrilio.filetransfer.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import p1.y_2 as Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.MultiTypeAdapter
import app.filechooser.ConnectDeviceHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.databinding.FragmentSearchDeviceBinding
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import dialogs.ConnectDialog
import app.dialog.ValidQrDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2
import app.filemanager.model.HotspotNetwork
import org.json.JSONObject
import toast.ToastUtils
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

class SearchDeviceFragment : Fragment() {


  /**
   * Backing field for binding. It is null before onCreateView and after onDestroy, and binding's
   * getter throws while it is null.
   */
  var _binding: FragmentSearchDeviceBinding? = null
  var deviceAdapter: MultiTypeAdapter? = null
  lateinit var connectivityManager: ConnectivityManager
  lateinit var wifiManager: WifiManager
  /**
   * SSID being joined on the pre-API-29 paths; connectRetryTask reads it to decide whether to
   * reconnect.
   */
  var pendingSsid: String? = null
  /**
   * Coroutine that refreshes the device grid; it is cancelled before being relaunched in
   * onViewCreated and again in onDestroy.
   */
  var searchJob: Job? = null

  /**
   * Appended to each invalid-QR dialog's fragment tag so successive shows get distinct tags, e.g.
   * InvalidQrCodeDialog_0 and then InvalidQrCodeDialog_1.
   */
  var invalidQrDialogCount: Int = 0
  var invalidQrDialog: ValidQrDialog? = null



  lateinit var vibrator: Vibrator
  val connecting = AtomicBoolean(false)
  /**
   * Both handlers use the no-argument constructor, so they post to the looper of the thread that
   * constructs the fragment.
   */
  val connectHandler = Handler()
  val searchHandler = Handler()
  /**
   * Registered as a field initializer because registerForActivityResult must run before the
   * fragment is created. Any returning settings screen re-checks the camera permission, and the
   * null check covers a view that is already gone.
   */
  val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (_binding != null) {
      updateCameraHint()
    }
  }

  /**
   * Posted 1300 ms after a legacy connect attempt. WifiInfo reports the SSID in quotes, so
   * pendingSsid abc matches only "\"abc\""; any other current network, or none, triggers
   * reconnect. It does nothing when pendingSsid is null.
   */
  val connectRetryTask = Runnable {
    val ssid = pendingSsid ?: return@Runnable

    if (wifiManager.connectionInfo?.ssid != "\"$ssid\"") {
      wifiManager.reconnect()
    }
  }



  /**
   * Passed to requestNetwork on API 29+. Only onAvailable acts; the other callbacks just log.
   */
  val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: android.net.Network) {
      super.onAvailable(network)
      Logger2.e("onAvailable = $network, SSID = ${scannedNetwork?.ssid}")
      // The joined hotspot's socket factory makes the socket ClientService connects with.
      lifecycleScope.launch(Dispatchers.IO) {
            try {
                val socket = network.getSocketFactory().createSocket()
                val f = this@SearchDeviceFragment
                val ctx = f.activity
                // Assumes the host is MainActivity. A null or different activity throws here and
                // ends in the catch, as a failing createSocket does.
                val svc = (ctx as MainActivity).getClientService()
                svc.establish(socket)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
      }
    }

    override fun onUnavailable() {
      super.onUnavailable()
      Logger2.e("onUnavailable")
    }

    override fun onLost(network: android.net.Network) {
      super.onLost(network)
      Logger2.e("onLost = $network, SSID = ${scannedNetwork?.ssid}")
    }
  }

  /**
   * Only logs; onDestroy removes it from searchHandler.
   */
  val searchStopTask = Runnable { Logger2.e() }

  companion object {
    /**
     * Last network decoded from a QR code; handleScanResult writes it and networkCallback's logs
     * read it.
     */
    @JvmField
    var scannedNetwork: HotspotNetwork? = null

    /**
     * Both instance fields point at the fragment from onCreateView until onDestroy clears them.
     */
    @JvmField
    var visibleInstance: SearchDeviceFragment? = null

    @JvmField
    var activeInstance: SearchDeviceFragment? = null

    /**
     * APP_VERSION from the last scanned QR code, or 224 when the code carries none.
     */
    @JvmField
    var appVersionCode: Int = 0


    /**
     * Short haptic tick for a scan: 250 ms through VibrationEffect from API 26, where -1 is the
     * default amplitude, otherwise through the older duration-only call. Devices without a
     * vibrator get nothing.
     */
    @JvmStatic
    fun vibrate(fragment: SearchDeviceFragment) {
      val vibrator = fragment.vibrator
      if (!vibrator.hasVibrator()) {
        return
      }
      if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(
          VibrationEffect.createOneShot(
            250L,
            -1
          )
        )
        return
      }
      vibrator.vibrate(250L)
    }
  }
  private val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // vibrator is lateinit and vibrate reads it, so it must be set here before any scan result can
    // arrive.
    vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    _binding = FragmentSearchDeviceBinding.inflate(inflater, container, false)

    val wifi = wifiManager
    val connectivity = connectivityManager

    if (Build.VERSION.SDK_INT >= 29) {
      // From API 29 setWifiEnabled no longer switches Wi-Fi for ordinary apps, so the state is
      // read again and, if Wi-Fi is still off, a dialog asks the user to turn it on.
      wifi.setWifiEnabled(true)

      if (!isWifiEnabled()){


        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.wifi_on_dialog_layout)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.window?.setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val close = mDialog.findViewById<ImageView>(R.id.close)!!
        val skip = mDialog.findViewById<TextView>(R.id.skip)!!


        // Skip and close appear only if Wi-Fi reads as on at this second check, which can happen
        // when it came on after the check above.
        val wifiEnabled = isWifiEnabled()
        skip.isVisible = wifiEnabled
        close.isVisible = wifiEnabled
        // The Wi-Fi button opens the system Wi-Fi panel through activityLauncher (see
        // HotspotClickListener).
        mDialog.findViewById<MaterialButton>(R.id.turn_wifi)!!.setOnClickListener(HotspotClickListener(mDialog))
        close.setOnClickListener(DismissDialogListener(mDialog))
        skip.setOnClickListener(DismissDialogListener(mDialog))
        mDialog.show()


      }
    } else {
      wifi.setWifiEnabled(true)
    }

    activeInstance = this
    visibleInstance = this

    // Registered here and unregistered in onDestroy; the receiver only logs connection info.
    context?.let { ctx ->
      val filter = IntentFilter().apply {
        addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
      }
      ctx.registerReceiver(wifiStateReceiver, filter)
    }
    return binding.root
  }

  /**
   * binding.root is still read before _binding is cleared. The pending handler tasks and the
   * search job are stopped as well, so no queued work outlives the screen.
   */
  override fun onDestroy() {
    Logger2.e()
    context?.unregisterReceiver(wifiStateReceiver)
    searchJob?.cancel()
    activeInstance = null
    visibleInstance = null
    connectHandler.removeCallbacks(connectRetryTask)
    searchHandler.removeCallbacks(searchStopTask)
    binding.root.removeCallbacks(null)
    _binding = null
    invalidQrDialog = null
    (activity as MainActivity).bluetoothClientService?.stopDiscovery()
    connecting.set(false)
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    Logger2.e()

    // Stops camera decoding while the screen is not in front.
    binding.layoutBarcodeConnectBarcodeView.pause()
  }

  override fun onResume() {
    super.onResume()
    Logger2.e(" " + isWifiEnabled())
    // Restarts decoding through pauseScanner, which resumes the inner barcode view.
    pauseScanner()

    try {
      // Hides the camera-permission hint once the permission has been granted; a hint that is
      // already hidden is left as it is. Failures are recorded instead of thrown.
      if (_binding?.cameraLayout?.isVisible == true) {

        _binding?.cameraLayout?.isVisible = requireContext()
          .checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
      }
    }catch (e : java.lang.Exception){
      FirebaseCrashlytics.getInstance().recordException(e)
    }

  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    Firebase.analytics.logEvent(
      "SearchDeviceFragment",
      Bundle().apply {
        putString("v", "2.2.4")
        putString("device", Build.MANUFACTURER ?: "")
        putString("sdk", "${Build.VERSION.SDK_INT}")
      })

    // A tap on a phone pauses the scanner and bonds or connects to it (ConnectDeviceHandler).
    deviceAdapter = MultiTypeAdapter(ConnectDeviceHandler(this, 1))
      // Decoding stays paused until onResume calls pauseScanner.
      binding.layoutBarcodeConnectBarcodeView.pause()



    // Phones found by discovery are laid out three per row.
    binding.wifiRv.layoutManager =
      GridLayoutManager(requireContext(), 3)
    binding.wifiRv.adapter =  deviceAdapter
    deviceAdapter?.notifyDataSetChanged()


    HotSpotFragment.reservation?.close()

    // decodeContinuous keeps delivering results, so handleScanResult pauses the view first to stop
    // repeated hits on the same code.
    val barcodeScannerCallback = object : BarcodeCallback {
      override fun barcodeResult(result: BarcodeResult) {
        result.text?.let { text ->
          handleScanResult(text)
        }
      }
    }

    binding.layoutBarcodeConnectBarcodeView.decodeContinuous(barcodeScannerCallback)


    binding.includeLatestLayout.latestCloseImg.setOnClickListener { v: View? ->
      binding.includeLatestLayout.latestLayout.isVisible = false
    }


    binding.includeLatestLayout.latestUpdateTv.setOnClickListener { v: View? ->
      try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
      } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    }

    // Retry hides itself and brings back the search animation before discovery restarts.
    binding.retryLayout.setOnClickListener {
      binding.retryLayout.isVisible = false
      binding.searchAnimation.isVisible = true
      // Looks for nearby phones again (SearchDeviceClickListener's retry).
      (activity as MainActivity).bluetoothClientService?.let { BluetoothClientService.restartDiscovery(it) }
    }

    // Opens this app's page in system settings so the user can grant the camera. The return goes
    // through activityLauncher, which refreshes the hint.
    binding.allowBtn.setOnClickListener{
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", requireContext().packageName, null)
        addCategory(Intent.CATEGORY_DEFAULT)
      }
      activityLauncher.launch(intent)
    }




    // Has an effect only below API 26.
    checkForMobileData()

    (activity as MainActivity).bluetoothClientService?.statusLiveData?.observe(
      viewLifecycleOwner
    ) { connected ->
      if (connected == true) {
        // statusLiveData carries mixed values: true means a Bluetooth link came up, and a list
        // carries discovery results. Any other value is ignored.
        reportBluetoothConnected()
      } else if (connected is ArrayList<*>) {
        // The phones discovery found so far.
        ConnectDeviceHandler(this, 0).invoke(connected)
      }
    }

    // Nearby phones running ShareIn can hand over their hotspot over Bluetooth.
    (activity as MainActivity).bluetoothClientService?.startDiscovery(false)

    searchJob?.cancel()
    var searchDelay = 1200L
    // Refreshes the grid every 1200 ms so devices added to the adapter's data appear. It stops
    // when the view lifecycle ends or the binding is gone.
    searchJob = viewLifecycleOwner.lifecycleScope.launch {
      while (isActive) {
        delay(searchDelay)
        if (_binding == null) {
          break
        }
        deviceAdapter?.notifyDataSetChanged()
      }
    }

    updateCameraHint()

    // The "latest version" banner shows only when the remote version code is newer than this build.
    val latestVersionCode = Firebase.remoteConfig.getLong("app_version_code")
    binding.includeLatestLayout.latestLayout.isVisible = 224L < latestVersionCode
  }

  /**
   * Runs only below API 26 and reads the mobile-data state by reflection on ConnectivityManager's
   * hidden getMobileDataEnabled. Any reflection failure counts as off, so no warning shows.
   */
  private fun checkForMobileData() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      val mobileDataEnabled: Boolean = try {
        val cm: ConnectivityManager = requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val cmClass = Class.forName(cm.javaClass.name)
        val method: Method = cmClass.getDeclaredMethod("getMobileDataEnabled")
        method.setAccessible(true)
        method.invoke(cm) as Boolean
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }

      if (mobileDataEnabled) {
        // Both buttons only close the warning; the search goes on either way.
        MaterialAlertDialogBuilder(requireContext())
          .setTitle(getString(R.string.warning))
          .setMessage(getString(R.string.mobile_data_on_desc))
          .setCancelable(false)
          .setPositiveButton(getString(R.string.okay)) { dialog, _ -> dialog.dismiss() }
          .setNegativeButton(getString(R.string.cancel), null)
          .show()
      }
    }
  }

  /**
   * Shows the camera hint exactly when the CAMERA permission is not granted. It needs a live
   * binding and an attached context.
   */
  fun updateCameraHint() {
    val cameraAllowed = requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    binding.cameraLayout.isVisible = cameraAllowed.not()
  }

  /**
   * Request code 110 only logs the returned URI. Any other code is offered to ZXing's
   * IntentIntegrator, which returns null for requests it did not start. Non-null content is logged
   * to analytics and handled like a live scan.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Logger2.e()

    if (requestCode == 110) {
      Logger2.e("retrieved data is: " + data?.data)
      if (resultCode == Activity.RESULT_OK) {
        val uri: Uri? = data?.data
        Logger2.e("retrieved data is: $uri")
        return
      }
    } else {
      val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return

      val content = scanResult.contents
      if (content != null) {
        Logger2.e("content is: $content")

        Firebase.analytics.logEvent("wifi_connect",
          Bundle().apply {
            putString("ScanResult", content)
            putString("v", "2.2.4")
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", "${Build.VERSION.SDK_INT}")
          })

        handleScanResult(content)
      }
    }
  }

  /**
   * Expects a JSON object in which WIFI_NAME is required and WIFI_PASSWORD, WIFI_BSSID,
   * WIFI_KEY_MANAGEMENT and APP_VERSION are optional. For {"WIFI_NAME":"abc"} it yields ssid abc,
   * an empty password, a null bssid, key management 0 and version 224. Non-JSON text or a missing
   * WIFI_NAME throws and takes the invalid-code path.
   */
  fun handleScanResult(content: String) {
    Logger2.e()
    binding.layoutBarcodeConnectBarcodeView.pause()
    Logger2.e()


    try {
      // Vibrates before parsing, so an unreadable code also gives feedback.
      vibrate(this)

      val json = JSONObject(content)
      val password = if (json.has("WIFI_PASSWORD")) {
        json.getString("WIFI_PASSWORD")
      } else {
        ""
      }

      val ssid = json.getString("WIFI_NAME")
      val bssid = if (json.has("WIFI_BSSID")) json.getString("WIFI_BSSID") else null
      val keyManagement =
        if (json.has("WIFI_KEY_MANAGEMENT")) json.getInt("WIFI_KEY_MANAGEMENT") else 0

      val appVersion = if (json.has("APP_VERSION")) {
        json.getInt("APP_VERSION")
      } else {
        224
      }

      appVersionCode = appVersion
      val selectedNetwork = HotspotNetwork(ssid, bssid, password, keyManagement)

      scannedNetwork = selectedNetwork


      // A leftover invalid-code dialog is closed once a valid code is read.
      try{
        invalidQrDialog?.dismiss()
      }catch (e : java.lang.Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
      }

      connectToWifi(selectedNetwork)

    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      Firebase.analytics.logEvent("wifi_scan_error", Bundle().apply {
        putString("ScanError", e.message)
        putString("content", content)
        putString("v", "2.2.4")
        putString("device", Build.MANUFACTURER ?: "")
        putString("sdk", "${Build.VERSION.SDK_INT}")
      })

      try{
        // On the first failure invalidQrDialog is null, so this reads false and a dialog is
        // created. Showing a dialog after state is saved would throw, hence the isStateSaved
        // check.
        val dialogShowing = invalidQrDialog?.dialog?.isShowing == true
          && invalidQrDialog?.isAdded != false
        if (!dialogShowing && !parentFragmentManager.isStateSaved && isAdded) {
          try {
            if(invalidQrDialog == null){
              invalidQrDialog = ValidQrDialog()
            }

            invalidQrDialog?.show(parentFragmentManager, "InvalidQrCodeDialog_${invalidQrDialogCount}")

            invalidQrDialogCount++
          }catch (e : java.lang.Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
          }
        }
      }catch (e : java.lang.Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
      }

     // Scanning restarts after an invalid code so the user can try again.
     pauseScanner()

    }
  }

  /**
   * SSIDs containing a fixed marker, matched case-insensitively, first need coarse-location
   * permission; below API 29 they get a newly added open or WPA-PSK config. Other SSIDs show the
   * connect dialog at once; below API 29, saved configs with a matching SSID are removed, a WPA
   * config is added and a retry is scheduled. On API 29+ both cases go through
   * connectToNetworkApi29.
   */
  fun connectToWifi(network: HotspotNetwork) {

    var ssidString: String = network.ssid
    var capabilities: String = network.password.toString()

    if (ssidString.lowercase().contains("ShareIn_App".lowercase())){



      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
      ) {
        Log.e("SearchDeviceFragment", " Location Permission required for wifi connect")
        ToastUtils.showToast(
          requireActivity(),
          "Please enable Location permission for this app in settings"
        )

      } else {

        if (Build.VERSION.SDK_INT >= 29) {
          showConnectDialog(ssidString)
          connectToNetworkApi29(network)
        } else {
          wifiManager.disconnect()

          val configuredNetworks = wifiManager.configuredNetworks
          if (configuredNetworks != null){
            for (configuration in configuredNetworks) {
            }
          }


          val wifiConfig: WifiConfiguration = WifiConfiguration()
          wifiConfig.SSID = java.lang.String.format("\"%s\"", ssidString)
          wifiConfig.priority = 40
          // These raw indices are AuthAlgorithm.OPEN, Protocol.RSN and WPA, and KeyMgmt.NONE, so
          // the config starts as an open network. A non-empty password below switches key
          // management to WPA-PSK and stores the quoted password as the key.
          wifiConfig.allowedAuthAlgorithms.set(0)
          wifiConfig.allowedProtocols.set(1)
          wifiConfig.allowedProtocols.set(0)
          wifiConfig.allowedKeyManagement.set(0)

          if (!network.password.isNullOrEmpty()) {
            wifiConfig.allowedKeyManagement.clear()
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.preSharedKey = java.lang.String.format(
              "\"%s\"",
              network.password
            )
          }  else {
            wifiConfig.allowedAuthAlgorithms.clear();
            wifiConfig.allowedPairwiseCiphers
              .set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers
              .set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
          }



          // connectToSavedNetwork enables the id that addNetwork returns.
          val networkID = wifiManager.addNetwork(wifiConfig)

          Logger2.e()
          pendingSsid = ssidString
          connectToSavedNetwork(networkID)
        }

      }




    }else{
      showConnectDialog(ssidString)
      if (Build.VERSION.SDK_INT >= 29) {
        connectToNetworkApi29(network)
      }else{
        wifiManager.disconnect()
        pendingSsid = ssidString




        val list = wifiManager.configuredNetworks

        if (list != null) {
          for (wifiConfiguration in list) {
            // The match is a case-insensitive substring test on the quoted stored SSID, so joining
            // abc also removes a saved "\"abcdef\"".
            if (wifiConfiguration.SSID.lowercase().contains(ssidString.lowercase())) {
              wifiManager.removeNetwork(wifiConfiguration.networkId)
            }
          }
        }


          val wifiConfig: WifiConfiguration = WifiConfiguration()
          wifiConfig.SSID = java.lang.String.format("\"%s\"", ssidString)

          // Quotes mark the key as an ASCII passphrase rather than hex.
          if (!network.password.isNullOrEmpty()) {
            wifiConfig.preSharedKey = java.lang.String.format("\"%s\"", capabilities)
          }
          wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
          wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
          wifiConfig.status = WifiConfiguration.Status.ENABLED


          wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
          wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)

          wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)

          wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
          wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)

          wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
          wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)

          // With no password, the WPA-PSK key management set above is replaced by NONE, which
          // makes this an open-network config.
          if (network.password.isNullOrEmpty()) {
            wifiConfig.allowedKeyManagement.clear()
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
          }

          val mNetWorkId = wifiManager.addNetwork(wifiConfig)

          connectToSavedNetwork(mNetWorkId)


           // Gives the join 1300 ms before connectRetryTask checks the SSID and reconnects if
           // needed; onDestroy removes the task.
           connectHandler.postDelayed(connectRetryTask, 1300)

      }
    }


  }


  /**
   * The BSSID is pinned only when present and not the literal text "null", which org.json's
   * getString returns for a JSON null.
   */
  fun connectToNetworkApi29(network: HotspotNetwork) {
    val networkSpecifier = WifiNetworkSpecifier.Builder()
      .setSsid(network.ssid)

    val bssid = network.bssid
    if (!bssid.isNullOrBlank() && bssid != "null") {
      Logger2.e()
      networkSpecifier.setBssid(MacAddress.fromString(bssid))
    }

    val password = network.password
    // Without a password the specifier stays an open network.
    if (!password.isNullOrEmpty()) {
      networkSpecifier.setWpa2Passphrase(password)
    }

    // The Internet capability is removed because the hotspot need not offer internet; with it, the
    // request would not match that network.
    val build: NetworkRequest = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      .setNetworkSpecifier(networkSpecifier.build()).build()
    // requestNetwork throws if this callback is already registered, so any earlier request is
    // dropped first. The IllegalArgumentException for a callback that was never registered is
    // ignored.
    try {
      connectivityManager.unregisterNetworkCallback(networkCallback)
    } catch (e: IllegalArgumentException) {
    }
    // If no matching network appears within 50000 ms, the callback's onUnavailable runs.
    connectivityManager.requestNetwork(build, networkCallback, 50000)

    Logger2.e()
  }


  /**
   * enableNetwork with disableOthers set to true steers the device to this network, and
   * saveConfiguration persists it before the reconnect. On API 26+ the client service is started
   * as well.
   */
  fun connectToSavedNetwork(networkId: Int) {
    wifiManager.disconnect()
    wifiManager.enableNetwork(networkId, true)
    wifiManager.saveConfiguration();
    wifiManager.reconnect()

    if (Build.VERSION.SDK_INT >= 26) {
      ClientService.startClient((activity as MainActivity).clientService, null, 3)
    }
    Logger2.e()
  }


  /**
   * Any earlier connect dialog is removed first, so the container holds only one.
   */
  fun showConnectDialog(deviceName: String) {
    try {
      dismissConnectDialog()


      // A transaction committed after state is saved would throw, so the dialog is skipped
      // instead. fragment_container is in this screen's own layout, so the dialog goes to the
      // child manager (the parent one is the navigator's, which rejects fragments it did not add).
      if(isAdded && !childFragmentManager.isStateSaved){
        val connectDialog = ConnectDialog()
        val args = Bundle()

        args.putString("device_name_arg", deviceName)
        connectDialog.arguments = args


        childFragmentManager.beginTransaction()
          .addToBackStack(null)
          .replace(R.id.fragment_container, connectDialog, "ConnectDialog")
          .commit()

      }

    }catch (e : java.lang.Exception){
      FirebaseCrashlytics.getInstance().recordException(e)
      e.printStackTrace()
    }
  }

  /**
   * Also pops the back stack, undoing the entry that showConnectDialog's addToBackStack created.
   * It does nothing when no fragment carries the tag or state is already saved.
   */
  fun dismissConnectDialog() {
    try{
      if (isAdded && !childFragmentManager.isStateSaved) {
        childFragmentManager.findFragmentByTag("ConnectDialog")?.let {
          try {
            childFragmentManager.beginTransaction()
              .remove(it)
              .commitAllowingStateLoss()

            childFragmentManager.popBackStack()
          } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
          }



        }
      }
    }catch (e : java.lang.Exception){
      FirebaseCrashlytics.getInstance().recordException(e)
    }




  }



  /**
   * Reads the system service each time instead of the wifiManager field.
   */
  fun isWifiEnabled(): Boolean {
    val wifiManager = requireContext().applicationContext.getSystemService( Context.WIFI_SERVICE) as WifiManager
    return wifiManager.isWifiEnabled
  }

  /**
   * Logs the Bluetooth connection and continues on the main thread.
   */
  fun reportBluetoothConnected() {
    Firebase.analytics.logEvent(
      "on_btConnected", Bundle().apply {
        putString("v", "2.2.4")
        putString("device", Build.MANUFACTURER ?: "")
        putString("sdk", "${Build.VERSION.SDK_INT}")
      }
    )
    // Runs in the fragment's lifecycleScope, so the dismissal is dropped if the fragment is
    // destroyed before it runs.
    lifecycleScope.launch(Dispatchers.Main) {
      dismissConnectDialog()
    }
  }

  // A bonded phone is being connected over Bluetooth: the connect dialog names it.
  fun showDeviceName(deviceName: String) {
    showConnectDialog(deviceName)
  }

  // While discovery runs the search animation shows; when it gives up, the retry button does.
  fun toggleLoadingView(showRetry: Boolean) {
    app.filechooser.ToggleLoadingViewJob(this, showRetry, null).n(Unit)
  }

  // The receiver accepted the connection: the transfer screen takes over as the sending side.
  fun zoomInConnectionCompletedIcon() {
    dismissConnectDialog()
    try {
      // navigate throws when the current destination has no such action, for example after this
      // screen has already been left. The exception is recorded, not rethrown.
      findNavController().navigate(
        R.id.action_searchDeviceFragment_to_connectedDataFragment,
        Bundle().apply { putBoolean("isServer", false) }
      )
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      e.printStackTrace()
    }
  }

  /**
   * Settings.Panel.ACTION_WIFI exists from API 29, and this listener is attached only in the API
   * 29+ branch of onCreateView.
   */
  inner class HotspotClickListener(private val mDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
      activityLauncher.launch(Intent(Settings.Panel.ACTION_WIFI))

      mDialog.dismiss()
    }
  }


  private inner class DismissDialogListener(private val mDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
      mDialog.dismiss()
    }
  }

  /**
   * Resumes decoding on the inner barcode view; called from onResume and after an invalid code.
   */
  fun pauseScanner() {
    Logger2.e()
    binding.layoutBarcodeConnectBarcodeView.barcodeView.resume()
  }



  /**
   * Logs the current Wi-Fi info only when the network state turns CONNECTED. Other actions are
   * ignored, including the supplicant change the receiver is also registered for.
   */
  val wifiStateReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)

        if (networkInfo?.state == NetworkInfo.State.CONNECTED) {
          val wifiInfo = wifiManager.connectionInfo

          Logger2.e(" " + wifiInfo + " System.currentTimeMillis = " + System.currentTimeMillis())
        }
      }
    }
  }

}
