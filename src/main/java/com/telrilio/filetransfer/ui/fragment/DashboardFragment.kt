package com.telrilio.filetransfer.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardBinding
import app.dialog.PermissionDialog
import app.dialog.StoragePermissionDialog
import app.dialog.TransferSummaryDialog
import app.filechooser.DashboardClickListener
import app.filechooser.DashboardListCallback
import app.filechooser.ForceUpdateClickListener
import app.filepicker.LargeFilesViewModel
import app.ui.adapter.ProgressPagerAdapter
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ShareInApp
import com.telrilio.filetransfer.model.ShareFile
import crash.CrashReporter
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import p1.y_2

/**
 * Home screen after the splash: cards for the storage volumes (a pager, one card per volume that
 * opens it in the file manager) and the ways on: send (file chooser), receive (permissions, then
 * the hotspot), FTP sharing, settings, history and the invite dialog. Files shared into the app from elsewhere
 * are picked up here and go straight to sending.
 */
class DashboardFragment : y_2() {
    @JvmField
    var binding: DashboardBinding? = null

    @JvmField
    var pagerAdapter: ProgressPagerAdapter? = null

    /** This app's own APK, which the invite dialog's share_apk row sends. */
    @JvmField
    var storageDir: File? = null

    /** Scans the storage volumes; shared with the activity so the scan outlives this screen. */
    private val storageViewModel by activityViewModel<LargeFilesViewModel>()

    /** Set while the storage access sheet has asked; onResume then loads the storage once it is given. */
    private var awaitingStorageAccess = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val dashboardBinding = DashboardBinding.inflate(inflater, container)
        binding = dashboardBinding
        return dashboardBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dashboardBinding = binding!!
        dashboardBinding.sendBtn.setOnClickListener(DashboardClickListener(this, 0))
        dashboardBinding.receiveBtn.setOnClickListener(DashboardClickListener(this, 1))
        dashboardBinding.settingsImg.setOnClickListener(DashboardClickListener(this, 2))
        dashboardBinding.inviteImg.setOnClickListener(DashboardClickListener(this, 3))
        dashboardBinding.historyImg.setOnClickListener(DashboardClickListener(this, 4))
        dashboardBinding.ftpBtn.setOnClickListener(DashboardClickListener(this, 5))

        // One card per storage volume; a tap opens the volume in the file manager.
        val adapter = ProgressPagerAdapter(DashboardListCallback(this, 0))
        pagerAdapter = adapter
        dashboardBinding.storagePager.adapter = adapter
        (dashboardBinding.tabLayout as TabLayout).setupWithViewPager(dashboardBinding.storagePager)
        val listCallback = DashboardListCallback(this, 1)
        storageViewModel.largeFiles.observe(viewLifecycleOwner) { volumes ->
            if (volumes != null) {
                listCallback.invoke(volumes)
            }
        }
        if (hasStorageAccess()) {
            storageViewModel.startScan()
        } else {
            awaitingStorageAccess = true
            showOnce(StoragePermissionDialog(), "StoragePermissionDialog")
        }
        if (!hasPermissions()) {
            showOnce(PermissionDialog(), "PermissionDialog")
        }

        storageDir = File(requireContext().applicationInfo.sourceDir)
        showForceUpdateIfNeeded()
        importSharedFiles()
        showTransferSummary()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
        binding = null
    }

    /** Storage access given while the dashboard was away (settings page, permission dialog): it loads now. */
    override fun onResume() {
        super.onResume()
        if (awaitingStorageAccess && hasStorageAccess()) {
            awaitingStorageAccess = false
            storageViewModel.startScan()
        }
    }

    /** What PermissionDialog's Allow asks for on this Android version. */
    private fun hasPermissions(): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == 0 }
    }

    private fun showOnce(dialog: DialogFragment, tag: String) {
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(childFragmentManager, tag)
        }
    }

    private fun hasStorageAccess(): Boolean =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0
        } else {
            Environment.isExternalStorageManager()
        }

    /** A newer version marked as required in Remote Config blocks the screen until the update. */
    private fun showForceUpdateIfNeeded() {
        val config = Firebase.remoteConfig
        if (config.getBoolean("is_force_update") && config.getLong("app_version_code") > 224) {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_force_update)
            dialog.setCancelable(false)
            dialog.findViewById<View>(R.id.update_btn)
                ?.setOnClickListener(ForceUpdateClickListener(dialog, this, requireContext().packageName))
            dialog.show()
        }
    }

    /**
     * After a completed transfer the transfer screen hands over its size and time with isSeen
     * false: the summary shows once, and isSeen keeps a later return here from showing it again.
     */
    private fun showTransferSummary() {
        val args = arguments ?: return
        val size = args.getString("size") ?: return
        if (args.getBoolean("isSeen")) {
            return
        }
        args.putBoolean("isSeen", true)
        val dialog = TransferSummaryDialog()
        dialog.arguments = Bundle().apply {
            putString("size_arg", size)
            putString("time_arg", args.getString("time"))
        }
        dialog.show(childFragmentManager, "TransferSummaryDialog")
    }

    /** Files another app shared into this one (SEND / SEND_MULTIPLE) are imported and sent. */
    private fun importSharedFiles() {
        val intent = activity?.intent ?: return
        val files: ArrayList<Parcelable>? = when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            Intent.ACTION_SEND -> intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { arrayListOf(it) }
            else -> null
        }
        if (files.isNullOrEmpty()) {
            return
        }
        // Taken once: a later return to the dashboard must not import the same files again.
        intent.action = null
        viewLifecycleOwner.lifecycleScope.launch {
            importFiles(files)
        }
    }

    private suspend fun importFiles(filesToImport: ArrayList<Parcelable>) {
        val files = ArrayList<ShareFile>()

        try {
            filesToImport.forEach {
                // A non-Uri element, or one that fails to convert, is skipped; the rest of the batch
                // still goes on.
                val uri = it as? Uri ?: return@forEach
                try {
                    withContext(Dispatchers.IO) {
                        buildShareFile(uri)
                    }?.apply {
                        files.add(this)
                    }
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }

            for (shareFile in files) {
                AppUtils.storeSelectedFile(
                    shareFile.filePath, shareFile
                )
            }

            sendIntentFilterEvent(files.size, "multiple_images")
            findNavController().navigate(R.id.action_dashboardFragment_to_allPermissionsFragment)
            // Cleared only after navigation; any exception above leaves the intent data set.
            activity?.intent?.data = null
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    /** A shared Uri as a ShareFile: its file path when it has one, else the Uri text. */
    private fun buildShareFile(uri: Uri): ShareFile {
        val path = when {
            File(uri.toString()).exists() -> uri.toString()
            else -> {
                val resolved = AppUtils.getFilePathFromUri(R(), uri)
                    ?: com.bumptech.glide.f_2.t(R(), uri)
                resolved
            }
        } ?: uri.toString()

        Log.d(TAG, "file found: $path")
        val file = File(path)
        val extension = file.extension.lowercase(Locale.ROOT)
        return ShareFile(
            filePath = path,
            name = file.name,
            size = file.length(),
            fileTypeStr = AppUtils.categorizeExtension(extension).name
        ).also {
            Log.d(TAG, it.toString())
        }
    }

    companion object {
        private const val TAG = "DashboardFragment"

        /** Send: the file chooser. */
        @JvmStatic
        fun navigateToFileChooser(fragment: DashboardFragment) {
            try {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_dashboardFragment_to_fileChooserFragment, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Receive: the permissions checklist, which leads on to the hotspot. */
        @JvmStatic
        fun navigateToAllPermissions(fragment: DashboardFragment) {
            try {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_dashboardFragment_to_allPermissionsFragment,
                    Bundle().apply { putBoolean("is_client", false) },
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** FTP sharing: the FTP screen, which serves the storage while it shows. */
        @JvmStatic
        fun navigateToFtp(fragment: DashboardFragment) {
            try {
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_dashboardFragment_to_ftpFragment, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Logs how many files of which kind came in through the share intent. */
        @JvmStatic
        fun sendIntentFilterEvent(count: Int, type: String) {
            val bundle = Bundle()
            bundle.putString("v", "2.2.4")
            bundle.putString("device", Build.MANUFACTURER ?: "")
            bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
            bundle.putInt("count", count)
            bundle.putString("type", type)
            ShareInApp.analytics?.logEvent("intent_filter", bundle)
        }
    }
}
