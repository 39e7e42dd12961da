package connecteddata

import android.view.View
import app.paging.TaskBlock
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the free space again; with less than [needed] bytes free the low-space warning shows. */
class ProgressTask(
    private val needed: Long,
    private val fragment: ConnectedDataFragment,
    completion: Continuation<*>?
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        val enough = fragment.viewModel.refreshFreeSpace(needed)
        withContext(Dispatchers.Main) {
            if (fragment.view != null) {
                fragment.binding.lowSpaceTv.visibility = if (enough) View.GONE else View.VISIBLE
            }
        }
    }
}
