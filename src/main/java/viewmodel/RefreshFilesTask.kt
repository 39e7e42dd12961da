package viewmodel

import app.paging.TaskBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Publishes the model's current files again, after a cancel (1) or the end of a transfer (0). */
class RefreshFilesTask(
    private val model: ConnectDataViewModel,
    completion: Continuation<*>?,
    private val kind: Int
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        val files = model.snapshot()
        model.transferFiles.postValue(files)
        if (kind == 1) {
            model.queuedFiles.postValue(files)
        }
    }
}
