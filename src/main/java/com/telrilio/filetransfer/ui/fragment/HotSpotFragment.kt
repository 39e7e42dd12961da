/*
 * Shows this device's hotspot credentials as a QR code for another phone to scan, alongside an ad
 * banner, the user's avatar and an update banner. onCreate binds the activity's ServerService and
 * BluetoothServerService connections, and onViewCreated logs analytics and calls startHotspot. On
 * API 26+ that asks WifiManager for a local-only hotspot through a HotspotCallback wrapping this
 * fragment; older releases read the system access point state instead and may send the user to
 * settings. Both paths end in showHotspotQrCode, which packs SSID, passphrase, BSSID and key
 * management into JSON and draws it as a QR bitmap. The companion's instance, reservation and
 * wifiConfiguration are static, so they are shared across fragment instances.
 */
package com.telrilio.filetransfer.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.graphics.createBitmap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.remoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.databinding.FragmentHotSpotBinding
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import wifi.getSecurityType
import app.util.AppUtils
import app.util.AppUtils.reportException
import app.filechooser.HotspotCallback
import kotlinx.coroutines.launch
import app.ads.QrCodeEncoder
import org.json.JSONObject
import p1.y_2 as BaseFragment
import app.avatar.AvatarPalette
import app.filemanager.model.AvatarModel
import timber.log.Timber
import prefs.AppPreferences
import yg.getWifiApConfiguration
import yg.isWifiApEnabled

class HotSpotFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so startHotspot and updateHotspotState must not run before the
     * view exists; their first calls come from onViewCreated and onResume.
     */
    private lateinit var wifiManager: WifiManager
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run later, such as
     * showHotspotQrCode, reaches it through binding?.
     */
    private var binding: FragmentHotSpotBinding? = null
    /**
     * Created in onViewCreated only when ads are enabled, then destroyed and cleared in
     * onDestroyView.
     */
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // for Server
        val mainActivity = activity as MainActivity
        // BIND_AUTO_CREATE starts ServerService if it is not running; the activity's
        // serverConnection receives it, and onResume later reads serverService back from the
        // activity.
        mainActivity.bindService(
            Intent(
                mainActivity.applicationContext,
                ServerService::class.java
            ), mainActivity.serverConnection, Context.BIND_AUTO_CREATE
        )

        //For bluetooth
        val bluetoothActivity = activity as MainActivity
        // Same pattern for the Bluetooth server, delivered to bluetoothServerConnection; both
        // casts throw if the host is not MainActivity.
        bluetoothActivity.bindService(
            Intent(
                bluetoothActivity.applicationContext,
                BluetoothServerService::class.java
            ),
            bluetoothActivity.bluetoothServerConnection,
            Context.BIND_AUTO_CREATE
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        binding = FragmentHotSpotBinding.inflate(inflater, container, false)
        // Publishes the live fragment through the companion; cleared again at the start of
        // onDestroyView.
        instance = this
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down so code reading the companion no longer reaches
        // this fragment once its binding is about to become null.
        instance = null
        super.onDestroyView()
        // Remove all views from the ad parent layout
        binding?.adView?.removeAllViews()

        // Destroy the banner ad
        adView?.destroy()

        // Clear the binding reference
        adView = null
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Below API 26 there is no hotspot callback, so each resume, such as returning from
        // wireless settings, re-reads the access point state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            updateHotspotState()
        }
        // A running server means a peer is already connected, so the screen jumps to the connected
        // screen as server; navigate throws if the current destination lacks this action, and that
        // is reported instead of crashing.
        if ((activity as MainActivity).serverService?.isRunning() == true) {
            try {
                findNavController().navigate(R.id.action_hotSpotFragment_to_connectedDataFragment, Bundle().apply { putBoolean("isServer", true) })
            } catch (e: Exception) {
                reportException(e)
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val analyticsBundle = Bundle()
        analyticsBundle.putString("v", "2.2.4")
        analyticsBundle.putString("device", Build.MANUFACTURER ?: "")
        analyticsBundle.putString("sdk", Build.VERSION.SDK_INT.toString())
        Firebase.analytics.logEvent("HotSpotFragment", analyticsBundle)

        startHotspot()
        binding!!.retryLayout.setOnClickListener {
            startHotspot()
        }
        binding!!.includeLatestLayout.ivCloseIndicatorLatest.setOnClickListener {
            AppUtils.showLatestFileIndicator(requireContext(), false)
            binding!!.includeLatestLayout.containerLatestLayout.visibility = View.GONE
            binding!!.backImg.visibility = View.VISIBLE
        }
        binding!!.includeLatestLayout.tvLatestText.setOnClickListener {
            findNavController().navigate(R.id.action_global_latestFilesFragment)
        }
        binding!!.backImg.setOnClickListener {
            findNavController().navigate(R.id.action_global_latestFilesFragment)
        }


        // Filled in asynchronously; the indicator shows while fewer than 5 phones were visited,
        // e.g. 4 shows it and 5 hides it.
        var visitedPhoneCount = 0
        lifecycleScope.launch {
            visitedPhoneCount = AppUtils.getVisitedPhoneCount(requireContext())
            AppUtils.showTapToStartIndicator(requireContext(), visitedPhoneCount < 5)
        }

        if (!core.AdsConfig.disabled) {
            adView = AdView(requireContext())
            adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView?.setAdUnitId("YOUR_AD_UNIT_ID");

            binding!!.adView.addView(adView)
            // Create an ad request.
            val adRequest = AdRequest.Builder().build();
// Start loading the ad in the background.
            adView?.loadAd(adRequest)
        }

        // Remote Config holds the latest published version code; compare it with this build's
        val isNewerVersionAvailable = Firebase.remoteConfig.getLong("app_version_code") > 224
        // Example: a remote value of 230 shows the update banner and hides backImg; 224, or the
        // default 0 when the key is absent, does the opposite.
        binding!!.includeLatestLayout.containerLatestLayout.visibility =
            if (isNewerVersionAvailable) View.VISIBLE else View.GONE
        binding!!.backImg.visibility = if (isNewerVersionAvailable) View.GONE else View.VISIBLE

        // Avatar index defaults to 0 when the user never chose one.
        val position = prefsLazy.value.sharedPreferences.getInt("user_avatar", 0)
        val borderColor =
            prefsLazy.value.sharedPreferences.getString("user_avatar_boarder_color", "#FFC0B8") ?: ""
        // parseColor throws on a malformed string, including the empty one used when the stored
        // value is null; the error is recorded and the border keeps its layout color.
        try {
            binding!!.profileImg.borderColor = Color.parseColor(borderColor)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // find yields null when no profile has the saved index, and Glide then shows profile_1
        // through its error drawable.
        val getUserAvatar = AvatarPalette.getProfiles().find { (it as AvatarModel).index == position } as AvatarModel?

        Glide.with(this)
            .load(getUserAvatar?.avatar)
            .placeholder(R.drawable.profile_1)
            .error(R.drawable.profile_1)
            .into(binding!!.profileImg)
    }

    /**
     * Lazy so requireContext runs on first use after attachment; a plain initializer would run at
     * construction, when no context exists.
     */
    private val prefsLazy = lazy {
        AppPreferences(requireContext())
    }

    fun startHotspot() {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            try {
                // Without fine location the method just returns; nothing here asks for the
                // permission, so retryLayout is the way to call it again once granted.
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // Handler() binds to the calling thread's Looper, so the callback arrives on the
                // main thread this is called from.
                wifiManager.startLocalOnlyHotspot(HotspotCallback(this), Handler())
            } catch (e: Exception) {
                // On failure, a reservation kept in the companion from an earlier start is reused
                // so the QR code can still be drawn.
                if (reservation != null) {
                    wifiConfiguration = reservation?.wifiConfiguration
                    showHotspotQrCode(reservation)
                }
                Log.e("HotSpotFragment", "message: ${e.message}")
            }
        } else {
            updateHotspotState()
        }
    }

    fun updateHotspotState() {
        try {
            // Only reached below API 26; any reflection or API failure below is swallowed after
            // printing the stack trace.
            if (wifiManager.isWifiApEnabled()) {
                loadWifiApConfiguration()
            } else {
                checkWifiApStateReflectively()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadWifiApConfiguration() {
        try {
            wifiConfiguration = wifiManager.getWifiApConfiguration()
            Log.d(
                "HotSpotFragment",
                "wifi name: ${wifiConfiguration?.SSID}"
            )
            // Passes the companion reservation; below API 30 only wifiConfiguration is read, so a
            // null reservation is harmless there.
            showHotspotQrCode(reservation)
        } catch (e: Exception) {
            Log.e(HotSpotFragment::class.java.toString(), "", e)
        }
    }

    fun checkWifiApStateReflectively() {
        // getMethod throws NoSuchMethodException if the hidden method is absent;
        // updateHotspotState catches it.
        val method = wifiManager.javaClass.getMethod("getWifiApState")
        method.isAccessible = true
        // Hidden WifiManager AP states: 10 disabling, 11 disabled, 12 enabling, 13 enabled, 14 failed
        when (method.invoke(wifiManager) as Int) {

            10, 12 -> {
                // The hotspot is still changing state, nothing to do yet
            }

            // Hotspot off: offer to open settings.
            11 ->
                showTurnOnHotspotDialog()

            13 -> {
                loadWifiApConfiguration()

            }
            // Failed state and any unknown value both fall back to the same dialog.
            14 ->
                showTurnOnHotspotDialog()

            else -> {
                showTurnOnHotspotDialog()
            }
        }
    }


    /**
     * Reads name and password twice: the first pair fills the labels, the second, with BSSID,
     * fills the JSON payload.
     */
    fun showHotspotQrCode(reservation: WifiManager.LocalOnlyHotspotReservation?) {
        val strNetworkName: String?
        val strNetworkPassword: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 and above
            strNetworkName = reservation?.softApConfiguration?.ssid
            strNetworkPassword = reservation?.softApConfiguration?.passphrase
        } else {
            // For Android versions below 11
            strNetworkName = wifiConfiguration?.SSID
            strNetworkPassword = wifiConfiguration?.preSharedKey
        }

        // Nothing is displayed at all while wifiConfiguration is null, whichever API level
        // supplied the names.
        if (wifiConfiguration != null) {
            // May be called from the hotspot callback after the fragment is detached, hence the
            // isAdded and null-safe binding checks.
            if (isAdded) {
                binding?.let {
                    it.wifiName.text = strNetworkName
                    binding?.password?.text = strNetworkPassword
                    binding?.retryLayout?.visibility = View.GONE
                }
            }
            try {
                val strNetworkName: String?
                val strNetworkPassword: String?
                val strNetworkBSSID: String?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+ (API 30+)
                    strNetworkName = reservation?.softApConfiguration?.ssid
                    strNetworkPassword = reservation?.softApConfiguration?.passphrase
                    strNetworkBSSID = reservation?.softApConfiguration?.bssid?.toString()
                } else {
                    // Below Android 11 (API 29 or below)
                    strNetworkName = wifiConfiguration?.SSID
                    strNetworkPassword = wifiConfiguration?.preSharedKey
                    strNetworkBSSID = wifiConfiguration?.BSSID
                }

                // Android's JSONObject.put drops the key when the value is null, e.g. a null BSSID
                // leaves no WIFI_BSSID entry in the payload.
                val jsonObject = JSONObject().apply {
                    put("WIFI_NAME", strNetworkName)
                    put("WIFI_PASSWORD", strNetworkPassword)
                    put("WIFI_BSSID", strNetworkBSSID)
                    put("WIFI_KEY_MANAGEMENT", wifiConfiguration?.getSecurityType())
                    put("APP_VERSION", 224)
                }

                // Convert to string and log the network name
                val hotspotNetwork = jsonObject.toString()
                Timber.e("hotspotNetwork: $strNetworkName")
                val barcodeEncoder = QrCodeEncoder()
                // Only WriterException is caught below; any other exception from encoding or
                // bitmap creation propagates to the caller.
                val bitMatrix = barcodeEncoder.encode(
                    hotspotNetwork,
                    BarcodeFormat.QR_CODE
                )
                val width = bitMatrix.width
                val height = bitMatrix.height
                // Pixels are row-major: for width 200, module (3, 2) lands at index 2 * 200 + 3 =
                // 403.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] =
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                // Bitmap is exactly matrix-sized, one pixel per module; the ImageView does any
                // scaling.
                val bitmap = createBitmap(width, height)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                binding?.qrCodeImg?.setImageBitmap(bitmap)
                binding?.qrCodeLayoout?.visibility = View.VISIBLE
            } catch (e: WriterException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }


    /**
     * Not cancelable, so the user must pick Yes or No; Yes opens wireless settings, and returning
     * triggers onResume, which rechecks the state below API 26.
     */
    fun showTurnOnHotspotDialog() {
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
        alertDialog.setTitle(getString(R.string.confirmation))
        alertDialog.setMessage(getString(R.string.hotspot_turn_on_desc))
        alertDialog.setCancelable(false) // Prevent canceling by tapping outside or pressing back

        alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        // No simply dismisses; the screen stays without a QR code until retryLayout is tapped.
        alertDialog.setNegativeButton(getString(R.string.no), null)
        alertDialog.show()
    }

    /**
     * Static state shared with callbacks and other screens; reservation and wifiConfiguration
     * outlive this fragment's view and can be reused by a later instance.
     */
    companion object {
        var instance: HotSpotFragment? = null
        var reservation : WifiManager.LocalOnlyHotspotReservation? = null
        var wifiConfiguration: WifiConfiguration? = null
    }
}
