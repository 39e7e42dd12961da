/*
 * Handles clicks for SearchDeviceFragment, with i fixed at construction choosing the action: 0
 * hides the file-save info panel, 1 calls ToastUtils.showMessage, 2 passes a "retry_bt_discovery"
 * bundle on and calls BluetoothClientService.restartDiscovery, and any other value handles camera
 * permission.
 */
package app.filechooser

import android.os.Build
import android.view.View

import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment

import app.saveinfo.FileSaveInfoBinding
import toast.ToastUtils

class SearchDeviceClickListener(
    val fragment: SearchDeviceFragment,
    val i: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (i) {
            0 -> {
                // binding!! throws if the fragment's binding is null.
                val binding = fragment.binding
                (binding!!.fileSaveInfo as FileSaveInfoBinding).root.visibility = View.GONE
            }
            1 -> {
                ToastUtils.showMessage(fragment.S())
            }
            2 -> {
                val bundle = i0.s_2.e("v", "2.2.4").apply {
                    putString("device", Build.MANUFACTURER ?: "")
                    putString("sdk", Build.VERSION.SDK_INT.toString())
                }
                ub.b_2.H().a("retry_bt_discovery", bundle)
                // The cast throws ClassCastException if l() is not a MainActivity; a null service
                // skips the restart.
                val service = (fragment.l() as MainActivity).bluetoothClientService
                if (service != null) {
                    BluetoothClientService.restartDiscovery(service)
                }
            }
            else -> {
                // 0 equals PackageManager.PERMISSION_GRANTED, so the scanner is paused and the
                // hint refreshed only when camera access is already granted.
                if (fragment.S().checkSelfPermission("android.permission.CAMERA") == 0) {
                    fragment.pauseScanner()
                    fragment.updateCameraHint()
                }
                // Whether or not access was granted, shows the permission message when i0.c_2.d
                // returns true, and otherwise requests the camera permission through
                // activityLauncher.
                if (i0.c_2.d(fragment.R(), "android.permission.CAMERA")) {
                    ToastUtils.showPermissionMessage(fragment.S())
                } else {
                    fragment.activityLauncher.launch("android.permission.CAMERA")
                }
            }
        }
    }
}
