package connecteddata

import android.view.View
import androidx.lifecycle.Observer
import app.filemanager.model.FileType
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import recycler.FileListDiffer

/**
 * The transfer screen's observers, by [kind]: 0 the file chooser came back (it has started the
 * transfer of the new selection): the preparing dialog goes, 1 total size text, 2 percent done, 3 time left, 4 free space, 5 the file list,
 * 6 files the activity received to show, 7 the activity's picture-in-picture state: the small
 * window shows only the progress text.
 */
class FragmentObserver(private val fragment: ConnectedDataFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == true) {
                fragment.dismissPreparingDialog()
            }
            1 -> fragment.binding.totalSizeTv.text = value as String?
            2 -> {
                val percent = value as Int? ?: 0
                fragment.binding.mainProgressbar.progress = percent
                fragment.binding.transferSizeTv.text = "$percent%"
                fragment.binding.pipTv.text = "$percent%"
            }
            3 -> fragment.binding.timeLeft.text = value as String?
            4 -> fragment.binding.spaceTv.text = value as String?
            5 -> {
                val files = value as LinkedHashMap<String, ShareFile>? ?: return
                (fragment.adapter.items as FileListDiffer).submitList(ArrayList<Any>(files.values))
            }
            6 -> {
                val files = value as HashMap<String, ShareFile>? ?: return
                fragment.addFiles(files)
            }
            7 -> {
                val inPip = value == true
                fragment.binding.pipTv.visibility = if (inPip) View.VISIBLE else View.GONE
                fragment.binding.mainLayout.visibility = if (inPip) View.GONE else View.VISIBLE
            }
        }
    }
}
