/*
 * Pages a SQL query by position. Each load first counts the query's rows, then works out a
 * LIMIT/OFFSET window from the load type and key. It binds those two numbers after the query's own
 * arguments and hands the wrapped query to the subclass's convertRows. Keys are absolute row
 * positions. The first load registers a weak table observer that invalidates the source, and a
 * load that ends after invalidation returns Invalid.
 */
package com.telrilio.filetransfer.room

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.CoroutinesRoom
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.delegates.HistoryFileQuery
import app.fileload.f0_2
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stands for room-paging's LimitOffsetPagingSource (room-paging is not served at 2.6.1): pages a
 * query with LIMIT/OFFSET and invalidates itself when one of its tables changes.
 */
abstract class LimitOffsetPagingSource<T : Any>(
    private val sourceQuery: f0_2,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, T>() {

    /**
     * The query's own arguments fill the first placeholders. The history query has two, so LIMIT
     * binds at 3 and OFFSET at 4.
     */
    private val argCount = sourceQuery.a.count { it == '?' }
    private val registered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    /**
     * True, because each page reports itemsBefore and itemsAfter. A jump then reloads through
     * getRefreshKey.
     */
    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // compareAndSet lets only one load register, even when loads run at once. The tracker
        // keeps only a weak reference, so this field keeps the observer alive.
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        // The count wraps the same query with the same binder, so it counts only the filtered
        // rows.
        val countQuery = f0_2("SELECT COUNT(*) FROM ( ${sourceQuery.a} )", sourceQuery.b)
        val itemCount = CoroutinesRoom.execute(db, false, Callable {
            val statement = v2.a_2(db.openHelper.writableDatabase).N(countQuery.a)
            try {
                HistoryFileQuery(countQuery, 1).b(statement) as Int
            } finally {
                statement.close()
            }
        })
        val key = params.key ?: 0
        val limit: Int
        val offset: Int
        if (params is LoadParams.Prepend) {
            // Prepend reads the rows just before key. With key 30 and loadSize 20 it reads 20 rows
            // from 10. With key 10 it reads 10 rows from 0, so it never passes the key row.
            limit = minOf(key, params.loadSize)
            offset = maxOf(0, key - params.loadSize)
        } else {
            limit = params.loadSize
            // A refresh key past the end shows the last page instead of an empty one. With 50
            // rows, key 60 and loadSize 20, the offset is 30.
            offset = if (params is LoadParams.Refresh && key >= itemCount) {
                maxOf(0, itemCount - params.loadSize)
            } else {
                key
            }
        }
        val binder = object : tj.l_2 {
            override fun b(value: Any?): Any? {
                sourceQuery.b.b(value)
                (value as v2.c_2).bindLong(argCount + 1, limit.toLong())
                value.bindLong(argCount + 2, offset.toLong())
                return ej.x_2.a
            }
        }
        val rows = convertRows(f0_2("SELECT * FROM ( ${sourceQuery.a} ) LIMIT ? OFFSET ?", binder), itemCount)
        // With offset 30, 20 rows and itemCount 50, nextPosition is 50, so nextKey is null and
        // itemsAfter is 0.
        val nextPosition = offset + rows.size
        val result = LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (rows.isEmpty() || nextPosition >= itemCount) null else nextPosition,
            itemsBefore = offset,
            itemsAfter = maxOf(0, itemCount - nextPosition)
        )
        return if (invalid) LoadResult.Invalid() else result
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val anchor = state.anchorPosition ?: return null
        // Centres the new first page on the anchor. With anchor 100 and initialLoadSize 60, the
        // key is 70; near the top it stays at 0.
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    /** Reads the rows of the limited query. */
    protected abstract suspend fun convertRows(limitOffsetQuery: f0_2, itemCount: Int): List<T>
}
