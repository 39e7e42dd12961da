package connecteddata

import android.view.View
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import recycler.FileListDiffer

/**
 * Posted on the transfer screen's views, by [kind]: 0 the connection is gone: no more sending, and
 * the role's reconnect dialog (refreshState), 1 the transfer ended, 2 a file finished ([filePath]):
 * its row is brought into view.
 */
class FragmentRunnable(
    private val fragment: ConnectedDataFragment,
    private val kind: Int,
    private val filePath: String? = null
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.binding.sendMoreFiles.visibility = View.GONE
                fragment.refreshState()
            }
            1 -> fragment.dismissPreparingDialog()
            2 -> {
                val position = (fragment.adapter.items as FileListDiffer).currentList.indexOfFirst { (it as ShareFile).filePath == filePath }
                if (position >= 0) {
                    fragment.binding.dataRv.scrollToPosition(position)
                }
            }
        }
    }
}
