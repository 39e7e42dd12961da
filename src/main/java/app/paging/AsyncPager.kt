package app.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.ListUpdateCallback
import flow.MutableStateFlowHolder
import kotlinx.coroutines.launch
import paging.LoadStateListener
import paging.PagedSnapshot
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Stands for paging-runtime's AsyncPagingDataDiffer (not served), on paging-common's presenter.
 * The fields are the ones the paging adapter's inlined code reads.
 */
class AsyncPager<T : Any>(
    @Suppress("UNUSED_PARAMETER") diffCallback: Any?,
    updateCallback: ListUpdateCallback,
    mainDispatcher: CoroutineContext,
    @Suppress("UNUSED_PARAMETER") workerDispatcher: CoroutineContext
) {
    @JvmField
    val presenter = PagingPresenter<T>(updateCallback, mainDispatcher)

    /** A list kept while a new one is applied; null here, as events are applied at once. */
    @JvmField
    val snapshot = AtomicReference<PagedSnapshot?>(null)

    @JvmField
    val inGetItem = MutableStateFlowHolder(false)

    @JvmField
    var lastAccessedIndex = 0

    @JvmField
    val childListeners = CopyOnWriteArrayList<Any>()

    @JvmField
    val parentListener = AtomicReference<LoadStateListener?>(null)

    @JvmField
    val internalListener = LoadStateListener(childListeners)

    private val submitDataId = AtomicInteger(0)

    /** Presents the data in the lifecycle's scope; a later call replaces an earlier one. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        val id = submitDataId.incrementAndGet()
        lifecycle.coroutineScope.launch {
            if (submitDataId.get() == id) {
                presenter.collectFrom(pagingData)
            }
        }
    }

    /** Presents the data; suspends until it is replaced. */
    suspend fun submitData(pagingData: PagingData<T>) {
        submitDataId.incrementAndGet()
        presenter.collectFrom(pagingData)
    }
}
