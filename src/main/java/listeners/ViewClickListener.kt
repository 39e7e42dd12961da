package listeners

import android.view.View
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/**
 * Clicks on the transfer screen, by [kind]: 11 "send more files" opens the file chooser, which
 * reports the new selection back through the "isFromFileChooser" result.
 */
class ViewClickListener(private val kind: Int, private val fragment: ConnectedDataFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_connectedDataFragment_to_fileChooserFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
