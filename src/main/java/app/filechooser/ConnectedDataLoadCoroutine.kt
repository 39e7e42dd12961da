/*
 * Switches to the main thread and runs a BackgroundTaskContinuation built from the source value
 * and fragment, suspending until that block finishes.
 */
package app.filechooser

import app.paging.BackgroundTaskContinuation
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun connectedDataLoad(
    source: Int,
    fragment: ConnectedDataFragment
) {
    withContext(Dispatchers.Main, BackgroundTaskContinuation(source, fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
}
