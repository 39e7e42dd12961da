package connecteddata

import androidx.activity.OnBackPressedCallback
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/** Back on the transfer screen asks first: the server or client disconnect dialog. */
class BackPressCallback(private val kind: Int, private val fragment: ConnectedDataFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.viewModel.isServer.get()) {
            fragment.showServerDialog()
        } else {
            fragment.showClientDialog()
        }
    }
}
