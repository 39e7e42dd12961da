package connecteddata

import app.paging.TaskBlock
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The transfer screen's coroutine bodies, by [kind]: 0 free space again, 1 the connection is lost
 * (the role's disconnect dialog), 2 redraw the list, 3 a file finished, 4 the transfer ended (the
 * Play review, when due).
 */
class FragmentTask(
    private val kind: Int,
    private val fragment: ConnectedDataFragment,
    completion: Continuation<*>?
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.viewModel.refreshFreeSpace(0L)
            else -> withContext(Dispatchers.Main) {
                when (kind) {
                    1 -> {
                        fragment.viewModel.isTransferring.set(false)
                        if (fragment.viewModel.isServer.get()) {
                            fragment.showServerDialog()
                        } else {
                            fragment.showClientDialog()
                        }
                    }
                    2 -> fragment.adapter.d()
                    3 -> fragment.dismissPreparingDialog()
                    4 -> ConnectedDataFragment.requestReviewIfDue(fragment)
                }
            }
        }
    }
}
