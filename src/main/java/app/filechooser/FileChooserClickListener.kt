/*
 * Handles taps on the file chooser screen, with the action fixed by the `mode` given at
 * construction. Mode 0 shows an ad dialog and logs an analytics event. Modes 1 and 2 read the
 * shared `FileChooserFragment.selectionCache`: mode 1 confirms the selection and mode 2 lists the
 * selected files. Any other mode pushes a search fragment over the chooser. When the chooser was
 * opened from an existing transfer, mode 1 starts the transfer through the host `MainActivity` and
 * returns to the previous screen. Otherwise it moves on to device search or to the permissions
 * screen.
 */
package app.filechooser

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import app.dialog.OnDemandAdDialog
import logging.AppLogger
import toast.ToastUtils

class FileChooserClickListener(
    private val fragment: FileChooserFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0, 1 and 2 are matched explicitly, so any other value, negative ones included,
        // falls through to the search branch.
        when (mode) {
            0 -> {
                val onDemandAdDialog: OnDemandAdDialog = OnDemandAdDialog()
                // Showing the dialog through the child fragment manager ties it to this fragment's
                // lifecycle; the tag lets it be found again by name.
                onDemandAdDialog.show(
                    fragment.childFragmentManager,
                    "OnDemandAdAlertFragment"
                )
                // The title is read from Remote Config at click time, so the logged value is
                // whatever was last fetched and activated. A null manufacturer is logged as an
                // empty string.
                val bundle = Bundle().apply {
                    putString(
                        "on_demand_ad_title",
                        Firebase.remoteConfig.getString("on_demand_ad_title")
                    )
                    putString("v", "2.2.4")
                    putString("device", Build.MANUFACTURER ?: "")
                    putString("sdk", Build.VERSION.SDK_INT.toString())
                }
                Firebase.analytics.logEvent("on_demand_ad_view_clicked", bundle)
            }
            1 -> {
                // A null cache does nothing at all, while an empty map shows the "please select
                // files" toast; only a non-empty map proceeds.
                val map = FileChooserFragment.selectionCache.value
                if (map != null) {
                    if (map.size > 0) {
                        Firebase.analytics.logEvent("selected_file_count",
                            Bundle().apply {
                                putInt("count", map.size)
                                putString("v", "2.2.4")
                                putString("device", Build.MANUFACTURER ?: "")
                                putString("sdk", Build.VERSION.SDK_INT.toString())
                            })
                        if (fragment.fromSource) {
                            val isServer: Boolean =
                                fragment.arguments?.getBoolean("IS_SERVER", false) ?: false
                            AppLogger.e()
                            if (isServer) {
                                // The cast throws `ClassCastException` if the fragment is hosted
                                // by any other activity. The same applies to the client branch
                                // below.
                                val serverService: ServerService = (fragment.activity as MainActivity).serverService
                                serverService.startTransfer(true)
                            } else {
                                (fragment.activity as MainActivity).clientService.startTransfer(
                                    true
                                )
                            }
                            // Lets the previous screen know it was reached from the file chooser.
                            fragment.findNavController().previousBackStackEntry
                                ?.savedStateHandle
                                ?.set("isFromFileChooser", true)
                            // The flag has to be written before popping, because
                            // `previousBackStackEntry` refers to a different entry once the pop
                            // has happened.
                            fragment.findNavController().popBackStack()
                        } else {
                            // The GPS provider state picks the destination. If GPS is enabled,
                            // device search opens directly; otherwise the permissions screen opens
                            // with `is_client` set to true.
                            if ((fragment.requireContext()
                                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
                            ) {
                                // Any exception from `navigate` is printed and sent to Crashlytics
                                // instead of crashing the app, and the user stays on the chooser.
                                try {
                                    fragment.findNavController()
                                        .navigate(R.id.action_fileChooserFragment_to_searchDeviceFragment, null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            } else {
                                try {
                                    fragment.findNavController().navigate(
                                        R.id.action_fileChooserFragment_to_allPermissionsFragment,
                                        Bundle().apply {
                                            putBoolean("is_client", true)
                                        }, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.please_select_files)
                        )
                    }
                }
            }
            2 -> {
                val map = FileChooserFragment.selectionCache.value
                // Unlike mode 1, a null or empty selection is ignored here without any message.
                if (map != null && map.size > 0) {
                    SelectedFilesFragment().show(
                        fragment.childFragmentManager,
                        "SelectedFilesFragment"
                    )
                }
            }
            else -> {
                val fileSearchFragment = FileSearchFragment()
                // `binding!!` throws if the fragment's view has been destroyed. The transaction
                // goes onto the child back stack, so Back removes the search fragment before
                // leaving the chooser.
                fragment.childFragmentManager.beginTransaction().add(
                    fragment.binding!!.coordinatorLayout.id,
                    fileSearchFragment, FileSearchFragment::class.java.simpleName
                ).addToBackStack(null).commit()
            }
        }
    }
}
