/*
 * Turns each paging event into list-update calls on the given callback, so a list sees inserts,
 * removals and changes as pages load or drop. PagingDataPresenter runs on mainContext and passes
 * each event to presentPagingDataEvent. The init block mirrors every load-state change into
 * loadStates. pageStore is this same presenter.
 */
package app.paging

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.ListUpdateCallback
import loadstate.PagingDataPresenterState
import paging.LoadStatesSnapshot
import kotlin.coroutines.CoroutineContext

/**
 * Stands for the PagingDataPresenter of paging-runtime's AsyncPagingDataDiffer (paging-runtime is
 * not served; paging-common is): applies each page event to the list-update callback. pageStore
 * gives the size, loadStates the listeners of the load states.
 */
class PagingPresenter<T : Any>(
    private val updateCallback: ListUpdateCallback,
    mainContext: CoroutineContext
) : PagingDataPresenter<T>(mainContext) {

    /**
     * This is the presenter itself, not a copy, so reads through it see the live list.
     */
    @JvmField
    val pageStore: PagingPresenter<T> = this

    @JvmField
    val loadStates = PagingDataPresenterState()

    init {
        // The listener is registered at construction, so loadStates follows the presenter from its
        // first change.
        addLoadStateListener { states -> loadStates.set(LoadStatesSnapshot(states)) }
    }

    override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
        when (event) {
            is PagingDataEvent.Refresh -> {
                val oldSize = event.previousList.size
                val newSize = event.newList.size
                // A refresh marks the overlap as changed and the size difference as inserted or
                // removed at the end. For example, old 5 and new 8 gives onChanged(0,5) and then
                // onInserted(5,3).
                val common = minOf(oldSize, newSize)
                if (common > 0) updateCallback.onChanged(0, common, null)
                if (newSize > oldSize) updateCallback.onInserted(oldSize, newSize - oldSize)
                if (oldSize > newSize) updateCallback.onRemoved(newSize, oldSize - newSize)
            }
            is PagingDataEvent.Prepend -> {
                val changed = minOf(event.oldPlaceholdersBefore, event.inserted.size + event.newPlaceholdersBefore)
                // For example, 3 old placeholders, 2 inserted and 0 new give added -1 and changed
                // 2, so onRemoved(0,1) and then onChanged(0,2).
                val added = event.inserted.size + event.newPlaceholdersBefore - event.oldPlaceholdersBefore
                if (added > 0) updateCallback.onInserted(0, added)
                if (added < 0) updateCallback.onRemoved(0, -added)
                if (changed > 0) updateCallback.onChanged(maxOf(added, 0), changed, null)
            }
            is PagingDataEvent.Append -> {
                val changed = minOf(event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter)
                // For example, startIndex 10, 4 old placeholders, 6 inserted and 0 new give
                // onChanged(10,4) and then onInserted(14,2).
                val added = event.inserted.size + event.newPlaceholdersAfter - event.oldPlaceholdersAfter
                if (changed > 0) updateCallback.onChanged(event.startIndex, changed, null)
                if (added > 0) updateCallback.onInserted(event.startIndex + changed, added)
                if (added < 0) updateCallback.onRemoved(event.startIndex + changed, -added)
            }
            is PagingDataEvent.DropPrepend -> {
                // For example, dropCount 3 with 0 old and 3 new placeholders gives removed 0 and
                // then onChanged(0,3), as the dropped items become placeholders.
                val removed = event.dropCount + event.oldPlaceholdersBefore - event.newPlaceholdersBefore
                if (removed > 0) updateCallback.onRemoved(0, removed)
                if (event.newPlaceholdersBefore > 0) updateCallback.onChanged(event.newPlaceholdersBefore - minOf(event.newPlaceholdersBefore, event.dropCount), minOf(event.newPlaceholdersBefore, event.dropCount), null)
            }
            is PagingDataEvent.DropAppend -> {
                val removed = event.dropCount + event.oldPlaceholdersAfter - event.newPlaceholdersAfter
                if (removed > 0) updateCallback.onRemoved(event.startIndex, removed)
                // For example, dropCount 3 with 0 old and 1 new placeholder removes 2 and then
                // changes 1.
                val changed = event.dropCount - maxOf(removed, 0)
                if (changed > 0) updateCallback.onChanged(event.startIndex, changed, null)
            }
        }
    }
}
