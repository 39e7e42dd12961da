package androidx.lifecycle

import app.filepicker.FileScanner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * App coroutine bodies R8 merged under this lifecycle name, run as a coroutine block; [kind] picks
 * the body: 16 = file search ([first] the FileScanner, [second] the lower-case query).
 * Kind 14 (new folder in the file manager: query, FileFoldersFragment, Dialog) belongs to the file
 * manager's screen.
 */
class o0_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> (first as FileScanner).search(second as String)
            else -> throw IllegalArgumentException("No body of kind $kind")
        }
    }
}
