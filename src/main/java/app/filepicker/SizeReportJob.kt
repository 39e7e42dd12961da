/*
 * Queries the history count and summed size, for received entries when type is 0 and sent entries
 * otherwise, and publishes them together to one of two view model states.
 */
package app.filepicker

import app.filemanager.model.HistoryStatsModel
import app.util.AppUtils

// Loads the item count and total size of the received (type 0) or sent history

class SizeReportJob(
    private val type: Int,
    private val viewModel: DatabaseViewModel
) {
    private var count: Int? = null

    suspend fun invoke() {
        val isReceived = type == 0

        count = viewModel.dao.countHistory(isReceived)

        be.b_2.e()

        val size = viewModel.dao.sumHistorySize(isReceived)
        // A null sum shows as 0 KB, and a null count becomes 0 below.
        val sizeReport = size?.let { AppUtils.formatFileSize(it) } ?: "0 KB"

        (if (isReceived) "receiver size: " else "sender size: ").plus(sizeReport)
        be.b_2.e()

        val stats = HistoryStatsModel(
            count ?: 0,
            sizeReport
        )

        if (isReceived) {
            viewModel.progressLiveData.f(stats)
        } else {
            viewModel.itemsLiveData.f(stats)
        }
    }
}
