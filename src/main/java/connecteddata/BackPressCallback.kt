package connecteddata

import androidx.activity.OnBackPressedCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/**
 * Back on the transfer screen (kind 1) asks first: OK leaves for the dashboard, Cancel only closes
 * the dialog. The reconnect dialogs belong to a lost connection, not to back; their Scan again
 * comes here too.
 */
class BackPressCallback(private val kind: Int, private val fragment: ConnectedDataFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.confirmation)
            .setMessage(R.string.leave_transfer_desc)
            // Moved from app/filechooser/DialogClickListener case 0.
            .setPositiveButton(R.string.okay) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                // A reconnect dialog whose Scan again led here would stay over the dashboard.
                fragment.dismissConnectionDialogs()
                fragment.navigateToDashboard()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
