/*
 * Drives a setup screen that shows whether system-settings write access, GPS location and
 * Bluetooth access are in place, and lets the user open each one. onCreateView builds the binding
 * by hand and registers a receiver for location provider changes. onViewCreated fills the
 * greeting, hides the Bluetooth row for some clients and wires four click handlers. onResume,
 * permissionLauncher results and onActivityResult all lead to refreshPermissionViews, which
 * toggles each row's action text and check image; GPS state comes from updateGpsViews, reached
 * from that refresh and from the receiver. The binding exists only between onCreateView and
 * onDestroyView, and every refresh path dereferences it.
 */
package com.telrilio.filetransfer.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import p1.y_2 as Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.telrilio.filetransfer.R
import databinding.FragmentAllPermissionsBinding
import kotlinx.coroutines.launch
import logging.Logging
import permissions.PermissionClickListener
import prefs.AppPreferences
import crash.CrashReporter
import app.util.AppUtils as SdkChecks

class AllPermissionsFragment : Fragment() {
    private var binding: FragmentAllPermissionsBinding? = null
    /**
     * Overwritten from LocationManager on every updateGpsViews call, so a value set in
     * onActivityResult lasts only until the next refresh.
     */
    private var gpsEnabled: Boolean = false
    /**
     * Set only in onActivityResult and never cleared; for non-clients it alone decides whether the
     * Bluetooth row shows its action text or its check image.
     */
    private var settingsGranted: Boolean = false
    private lateinit var locationManager: LocationManager
    /**
     * Read once from the "is_client" argument in onCreate, defaulting to false when there are no
     * arguments; it selects which Bluetooth logic refreshPermissionViews applies.
     */
    private var isClient = false
    /**
     * Uses requireContext, so the first access must come after the fragment is attached.
     */
    private val prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppPreferences(requireContext())
    }

    /**
     * Any result from an activity started through this launcher, OK or cancelled, triggers a full
     * refresh so the rows match the current system state.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshPermissionViews()
        }

    private val providerReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Runs when location providers change, so the GPS row updates while the screen is
                // open without waiting for onResume.
                updateGpsViews(this@AllPermissionsFragment)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back button press
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled and its body is empty, so back presses are consumed
                // while this fragment's lifecycle is active.
                override fun handleOnBackPressed() {
                }
            },
        )

        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // The safe call covers fragments created without arguments.
        isClient = arguments?.getBoolean("is_client", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_all_permissions, container, false)
        // Each lookup throws from missingViewError if its id is absent, so a layout lacking any of
        // these views fails here instead of during a later refresh.
        val bluetoothPermission =
            ViewBindings.findChildViewById<TextView>(view, R.id.bluetooth_permission)
                ?: throw missingViewError(view, R.id.bluetooth_permission)
        val btImg =
            ViewBindings.findChildViewById<ImageView>(view, R.id.bt_img)
                ?: throw missingViewError(view, R.id.bt_img)
        val btPermissionDesc =
            ViewBindings.findChildViewById<TextView>(view, R.id.bt_permission_desc)
                ?: throw missingViewError(view, R.id.bt_permission_desc)
        val helloUser =
            ViewBindings.findChildViewById<TextView>(view, R.id.hello_user)
                ?: throw missingViewError(view, R.id.hello_user)
        val locationImg =
            ViewBindings.findChildViewById<ImageView>(view, R.id.location_img)
                ?: throw missingViewError(view, R.id.location_img)
        // These lookups are not stored, but the layout must still contain these views or inflation
        // of this screen fails.
        ViewBindings.findChildViewById<TextView>(view, R.id.location_permission)
            ?: throw missingViewError(view, R.id.location_permission)
        ViewBindings.findChildViewById<TextView>(view, R.id.location_permission_desc)
            ?: throw missingViewError(view, R.id.location_permission_desc)
        ViewBindings.findChildViewById<ProgressBar>(view, R.id.location_progressbar)
            ?: throw missingViewError(view, R.id.location_progressbar)
        ViewBindings.findChildViewById<TextView>(view, R.id.modify_system_settings)
            ?: throw missingViewError(view, R.id.modify_system_settings)
        ViewBindings.findChildViewById<TextView>(view, R.id.modify_system_settings_desc)
            ?: throw missingViewError(view, R.id.modify_system_settings_desc)
        val modifySystemSettingsImg =
            ViewBindings.findChildViewById<ImageView>(view, R.id.modify_system_settings_img)
                ?: throw missingViewError(view, R.id.modify_system_settings_img)
        val nextBtn =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.next_btn)
                ?: throw missingViewError(view, R.id.next_btn)
        val openBtTv =
            ViewBindings.findChildViewById<TextView>(view, R.id.open_bt_tv)
                ?: throw missingViewError(view, R.id.open_bt_tv)
        val openLocationTv =
            ViewBindings.findChildViewById<TextView>(view, R.id.open_location_tv)
                ?: throw missingViewError(view, R.id.open_location_tv)
        val openModifySettingsTv =
            ViewBindings.findChildViewById<TextView>(view, R.id.open_modify_settings_tv)
                ?: throw missingViewError(view, R.id.open_modify_settings_tv)
        ViewBindings.findChildViewById<TextView>(view, R.id.permission_desc)
            ?: throw missingViewError(view, R.id.permission_desc)
        binding =
            FragmentAllPermissionsBinding(
                view as ConstraintLayout,
                bluetoothPermission,
                btImg,
                btPermissionDesc,
                helloUser,
                locationImg,
                modifySystemSettingsImg,
                nextBtn,
                openBtTv,
                openLocationTv,
                openModifySettingsTv,
            )

        // Listens for both provider-change actions, so either broadcast triggers updateGpsViews.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply { addAction(Intent.ACTION_PROVIDER_CHANGED) }

        // From API 26 the three-argument overload is used with the exported flag; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.registerReceiver(providerReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(providerReceiver, filter)
        }

        return binding!!.root
    }

    // Error raised when a required child view is missing from the inflated layout
    private fun missingViewError(
        view: View,
        id: Int,
    ): NullPointerException = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView, so each created view registers the receiver
        // once and removes it before the binding is cleared.
        activity?.unregisterReceiver(providerReceiver)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks everything when the user returns, including from settings screens opened by
        // openAppSettings, whose results do not arrive through the launcher.
        refreshPermissionViews()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Falls back to the device model when no name has been saved.
        val userName = prefs.sharedPreferences.getString("user_device_name", Build.MODEL)
        binding!!.helloUser.text = String.format(getString(R.string.hello_user), userName)

        // For a client, the Bluetooth row is hidden when the device is below Android S or both
        // Bluetooth permissions are already granted; non-clients always keep it.
        if ((!SdkChecks.isAtLeastAndroidS() || hasBluetoothPermissions()) && isClient) {
            binding!!.bluetoothPermission.visibility = View.GONE
            binding!!.btPermissionDesc.visibility = View.GONE
            binding!!.openBtTv.visibility = View.GONE
        }

        // All four handlers share one listener type and are told apart only by the integer passed
        // with this fragment.
        binding!!.openLocationTv.setOnClickListener(PermissionClickListener(this, 0))
        binding!!.openModifySettingsTv.setOnClickListener(PermissionClickListener(this, 1))
        binding!!.openBtTv.setOnClickListener(PermissionClickListener(this, 2))
        binding!!.nextBtn.setOnClickListener(PermissionClickListener(this, 3))
    }

    fun refreshPermissionViews() {
        val hasWriteSettings = Settings.System.canWrite(requireContext())

        // modify settings
        binding!!.openModifySettingsTv.visibility =
            if (hasWriteSettings) View.INVISIBLE else View.VISIBLE
        binding!!.modifySystemSettingsImg.visibility =
            if (hasWriteSettings) View.VISIBLE else View.GONE

        // bluetooth
        if (!isClient) {
            // Non-clients rely on the remembered settingsGranted flag rather than a live
            // permission check.
            binding!!.openBtTv.visibility =
                if (!settingsGranted) View.VISIBLE else View.GONE
            binding!!.btImg.visibility =
                if (settingsGranted) View.VISIBLE else View.GONE
        }

        if (SdkChecks.isAtLeastAndroidS() && isClient) {
            val granted = hasBluetoothPermissions()
            binding!!.openBtTv.visibility =
                if (!granted) View.VISIBLE else View.GONE
            // The image also needs the description to be visible. Example: a client on S who was
            // granted access at creation had the description hidden, so the image stays GONE; one
            // granted later, after the screen opened, sees it appear.
            binding!!.btImg.visibility =
                if (granted && binding!!.btPermissionDesc.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // location
        lifecycleScope.launch {
            // The GPS check runs in a coroutine tied to the fragment's lifecycle rather than
            // inline with the other rows.
            updateGpsViews(this@AllPermissionsFragment)
        }
    }

    /**
     * Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must return 0, the granted value; one missing
     * permission makes the result false.
     */
    fun hasBluetoothPermissions(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            "android.permission.BLUETOOTH_SCAN",
        ) == 0 &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.BLUETOOTH_CONNECT",
            ) == 0

    fun openAppSettings() {
        try {
            // Opens this app's details page in system settings; the package URI selects the app,
            // and NEW_TASK lets the settings screen start in its own task.
            val intent =
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", activity?.packageName, null)
                }
            startActivity(intent)
        } catch (e: Exception) {
            // A failure to start the screen is recorded and swallowed, so the user stays on this
            // fragment.
            CrashReporter.getInstance().recordException(e)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Logging.tree.e()

        // Request code 200 marks settings as granted and 121 marks GPS as enabled; the views are
        // refreshed only while the fragment is still attached.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                200 -> {
                    settingsGranted = true
                }
                121 -> {
                    gpsEnabled = true
                }
            }
            // Check if the fragment is attached to an activity before updating views
            if (isAdded && context != null) {
                refreshPermissionViews()
            }
        } else if (resultCode > 0) {
            if (requestCode == 200) {
                settingsGranted = true
                if (isAdded && context != null) {
                    refreshPermissionViews()
                }
            }
        }
    }

    companion object {
        /**
         * Reads the live GPS provider state, stores it in gpsEnabled, and shows either the
         * open-location text or the location check image.
         */
        private fun updateGpsViews(fragment: AllPermissionsFragment) {
            fragment.gpsEnabled =
                fragment.locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER,
                )
            fragment.binding!!.openLocationTv.visibility =
                if (fragment.gpsEnabled) View.INVISIBLE else View.VISIBLE
            fragment.binding!!.locationImg.visibility =
                if (fragment.gpsEnabled) View.VISIBLE else View.GONE
        }
    }
}
