package observers

import app.paging.TaskBlock
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MainActivity's start-up coroutine body, launched on the IO dispatcher; [kind] picks the body and
 * [target] is the object it works on: 1 = look at the storage once the activity is up (loads the
 * storage list when the storage permission is already granted).
 */
class ObserverCallback(
    private val kind: Int,
    private val target: Any?,
    completion: Continuation<*>?
) : TaskBlock() {

    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val activity = target as MainActivity
                withContext(Dispatchers.Main) {
                    activity.loadStorageFiles()
                }
            }
            else -> throw IllegalArgumentException("No observer body of kind $kind")
        }
    }
}
