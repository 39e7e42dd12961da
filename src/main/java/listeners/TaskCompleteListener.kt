package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/**
 * The review request of the transfer screen ([kind] 16) came back: with a review info the Play
 * review flow is launched over the activity; a failed request is dropped.
 */
class TaskCompleteListener(
    private val kind: Int,
    private val fragment: ConnectedDataFragment,
    private val reviewManager: ReviewManager
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val activity = fragment.activity ?: return
        if (task.isSuccessful) {
            val info = task.result as? ReviewInfo ?: return
            reviewManager.launchReviewFlow(activity, info)
        }
    }
}
