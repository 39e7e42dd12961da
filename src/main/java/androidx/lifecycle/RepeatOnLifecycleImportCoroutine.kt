package androidx.lifecycle

import android.net.Uri
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.DashboardFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import reporting.CrashReporter
import app.paging.SuspendActions
import app.paging.SuspendTask
import app.util.AppUtils

suspend fun LifecycleRegistry.repeatOnLifecycle(
    scope: CoroutineScope,
      actions: SuspendActions
) {
    if (currentState === Lifecycle.State.DESTROYED) return
    // Shared with the observer, which stores the job it launches here
    val launchedJob = Ref.ObjectRef<Job?>();
    val observerHolder = Ref.ObjectRef<z_2?>();
    try {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->

              val mutex = Mutex()
              val observer = u0_2(
                  Lifecycle.Event.ON_START,
                  launchedJob,
                  scope,
                  Lifecycle.Event.ON_STOP, cancellableContinuation, mutex, actions
              )
            // Stored before addObserver, which can deliver catch-up events at once, so the finally
            // block can always remove this observer.
            observerHolder.element = observer; addObserver(observer)

        }
    } finally {
        // Runs on completion or cancellation; stops the launched job and detaches the observer so
        // neither outlives this call.
        launchedJob.element?.cancel()
        observerHolder.element?.let {
            removeObserver(it)
        }
    }
}

private suspend inline fun DashboardFragment.importFiles(filesToImport: ArrayList<Parcelable>) {
    val files = ArrayList<ShareFile>()

    try {
        filesToImport.forEach {
            // A non-Uri element throws here; the catch below then skips navigation for the whole
            // batch.
            val uri = it as Uri
            withContext(Dispatchers.IO) {
                SuspendTask(uri, this@importFiles).buildShareFile()
            }?.apply {
                files.add(this)
            }
        }

        for (shareFile in files) {
            val fileChooserCompanion = FileChooserFragment.selectionCache
            AppUtils.storeSelectedFile(
                shareFile.filePath, shareFile
            )
        }

        DashboardFragment.sendIntentFilterEvent(files.size, "multiple_images")
        findNavController().navigate(R.id.action_dashboardFragment_to_allPermissionsFragment)
        // Cleared only after navigation; any exception above leaves the intent data set.
        activity?.intent?.data = null
    } catch (e: Exception) {
        CrashReporter.getInstance().logException(e)
    }
}
