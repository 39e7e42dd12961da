package viewmodel

import app.paging.TaskBlock
import com.telrilio.filetransfer.model.ShareFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Publishes a copy of [files] as the list the transfer screen shows ([kind] names the caller). */
class PostFilesTask(
    private val model: ConnectDataViewModel,
    private val files: LinkedHashMap<String, ShareFile>,
    completion: Continuation<*>?,
    private val kind: Int
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        model.transferFiles.postValue(synchronized(model.fileMap) { LinkedHashMap(files) })
    }
}
