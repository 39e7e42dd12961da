package listeners

import android.os.Bundle
import android.view.View
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/**
 * Clicks on the transfer screen, by [kind]: 11 "send more files" opens the file chooser as the
 * source of more files (SOURCE_KEY) for this role (IS_SERVER); the chooser starts their transfer on
 * the running service and comes back with the "isFromFileChooser" result.
 */
class ViewClickListener(private val kind: Int, private val fragment: ConnectedDataFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val args = Bundle()
            args.putBoolean("SOURCE_KEY", true)
            args.putBoolean("IS_SERVER", fragment.viewModel.isServer.get())
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_connectedDataFragment_to_fileChooserFragment, args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
