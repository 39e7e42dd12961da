package connecteddata

import app.paging.TaskBlock
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A file was cancelled (by either side): its row shows it. */
class CancelTask(
    private val fragment: ConnectedDataFragment,
    private val filePath: String,
    completion: Continuation<*>?,
    private val kind: Int
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        fragment.adapter.markCancelled(filePath)
    }
}
