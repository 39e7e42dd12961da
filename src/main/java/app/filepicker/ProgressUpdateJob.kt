/*
 * Turns a transferred byte count into a percentage, a formatted size and a remaining-time text and
 * pushes each to a view model state. Nothing is published unless both progress and the total are
 * positive.
 */
package app.filepicker

import app.paging.TaskBlock
import app.util.AppUtils
import com.telrilio.filetransfer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Publishes the transfer percentage, the transferred size and the remaining-time text

class ProgressUpdateJob(
    private val viewModel: FilePickerViewModel,
    private val progress: Long
) : TaskBlock() {
    // The transfer screen launches it as UpdateTotalSizeTask(viewModel, bytes, null).
    constructor(viewModel: FilePickerViewModel, progress: Long, completion: Continuation<*>?) : this(viewModel, progress)

    override suspend fun run(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        if (progress > 0 && viewModel.totalBytes.get() > 0) {
            // Integer division truncates: 50000 of 200000 bytes gives 25.
            val percentage = (progress * 100) / viewModel.totalBytes.get()
            val s = AppUtils.formatFileSize(progress)

            viewModel.foldersState.f(percentage.toInt())
            viewModel.messageState.f(s)

            try {
                // With total 100000 and progress 50000, left is 50000 / 8192 = 6; below 1 the
                // completion string is shown instead.
                val left = (viewModel.totalBytes.get() - progress) / 8192

                val time = if (left < 1) {
                    viewModel.context.getString(R.string.transfer_complete)
                } else {
                    AppUtils.formatRemainingTime(left)
                }

                if (time != null) {
                    viewModel.loadingState.f(time)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
