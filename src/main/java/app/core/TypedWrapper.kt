/*
 * Wraps one target object behind many callback and adapter interfaces: kind records the variant,
 * and target holds the object each method casts to the type it expects. The constructors choose
 * the target: an explicit pair, a paging holder owned by this wrapper, or an Int code that builds
 * a list, a deque, an accessibility node provider, a default or a lock object. Most methods
 * forward to the target (text view super calls, the WebView provider factory, a layout controller,
 * a recycler animator, a location helper, an ad session), and the rest return fixed values. A
 * method called on a wrapper whose target has another type throws ClassCastException, so each
 * instance only serves the interfaces that match its target. The companion moves scheduler ids
 * from shared preferences into a database.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeProvider
import android.view.textclassifier.TextClassifier
import android.webkit.WebView
import android.widget.Toast

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase

import adview.AdSession

import androidx.lifecycle.o0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase

import anim.ItemInfo

import app.paging.OwnerAbortException
import app.paging.PagingBlock
import app.paging.PagingItemsHolder

import boundary.BoundaryProxies

import clock.ClockSync

import com.google.android.gms.internal.ads.b20
import com.google.android.gms.internal.ads.f10
import com.google.android.gms.internal.ads.ok0
import com.google.android.gms.internal.ads.sa_2
import com.google.android.gms.internal.ads.sy
import com.google.android.gms.internal.ads.ta_2
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment

import dash.SegmentRef

import defaults.Defaults

import encoding.DataWriter
import encoding.ResourceWriter
import encoding.WriteOptions

import events.StateListener

import handler.HandlerCallback

import inapp.DisplayTask

import inappmodel.DismissType

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque

import location.GpsHelper

import measurement.ResponseCallback
import measurement.ResponseHandler

import messaging.DismissListener
import messaging.MessageLog

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import overlay.CallbacksImpl
import overlay.DisplayTarget

import pager.PageListener

import player.PlaybackController
import player.SegmentIndex

import pool.PooledEntry

import provider.DefaultProvider

import recycler.FileRegistry
import recycler.ItemAnimatorBase
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.LayoutController

import registry.WriterEntry

import scanner.ScanCallback
import scanner.ScanResult

import scope.runScoped

import status.ResolvableStatusException
import status.StatusException

import storage.Database

import sync.DispatcherProvider

import tasks.FailureListener

import util.Util

import v4.AssetLoader
import v4.Loader
import v4.LoaderFactory
import v4.LoaderRegistry
import v4.ResourceOpener

import widget.ClickListener
import widget.CompatTextView
import widget.TextCallback

import workprefs.LongPreference

class TypedWrapper :
    StateListener, ResponseCallback, TextCallback, SegmentIndex, FileRegistry, PageListener, ScanCallback, b20, ClickListener, sa_2, FailureListener, DismissListener, LoaderFactory, ResourceOpener, DataWriter {

    /**
     * Variant code. In the code shown it is read only by createLoader, which treats 26 as the
     * Context-backed case and every other value as the Resources-backed case.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object. Most methods cast it with a non-null cast, so it must be set to the
     * matching type before they are called. getPointerIcon, getNodeProvider and getHolder use
     * nullable casts and also accept null.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The paging holder's owner is set to this wrapper, which is the identity that runSuspending
     * compares against when it decides whether to swallow an abort.
     */
    constructor(value: Boolean) {
        kind = 1
        target = PagingItemsHolder().apply {
            this.owner = this@TypedWrapper
            this.enabled = value
            this.dispatcher = DispatcherProvider.create()
        }
    }

    /**
     * The code becomes kind, and it also chooses the target. For example, 7 gives the list that
     * findProvider scans, 29 gives a node provider, and any unlisted code gives the empty deque
     * that recycleEntry fills.
     */
    constructor(value: Int) {
        kind = value
        when (value) {
            7 -> target = ArrayList<Any>()
            // The API 26 provider is picked only when the running SDK is Build.VERSION_CODES.O or
            // newer. Older devices get the base provider, and both receive this wrapper.
            29 -> target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NodeProviderApi26(this)
            } else {
                NodeProviderBase(this)
            }
            17 -> target = Defaults.DEFAULT
            // For code 19 the target is a fresh plain object, and a Handler bound to the main
            // looper is built with a HandlerCallback that references this wrapper.
            19 -> {
                target = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(1, this))
            }
            4 -> target = DefaultProvider.get()
            else -> {
                val chars = Util.CHARS
                target = ArrayDeque<Any>(0)
            }
        }
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? = null
    fun findFocus(focus: Int): NodeInfo? = null

    /**
     * Returns the writer of the first entry whose dataClass is cls or a supertype of it, so list
     * order decides ties. With entries for Any and then String, findProvider(String::class.java)
     * returns the writer for Any. Returns null when nothing matches or the list is empty, and it
     * locks this instance while scanning.
     */
    @Synchronized
    fun findProvider(cls: Class<*>): ResourceWriter? {
        val array = target as ArrayList<WriterEntry>
        val occurrences = array.size
        for (i in 0 until occurrences) {
            val obj = array[i]
            if (obj.dataClass.isAssignableFrom(cls)) {
                return obj.writer
            }
        }
        return null
    }

    /**
     * These accessors and the setters below all route to the CompatTextView super implementations
     * for the target, so they bypass any overrides in the view.
     */
    fun getCount(): Int = CompatTextView.superGetCount(target as CompatTextView)
    fun getOffset(): Int = CompatTextView.superGetOffset(target as CompatTextView)
    fun getLimit(): Int = CompatTextView.superGetLimit(target as CompatTextView)
    override fun onRangeStart(l1: Long, l2: Long): Long = 0L
    fun getIndices(): IntArray? = CompatTextView.superGetIndices(target as CompatTextView)
    fun getFlags(): Int = CompatTextView.superGetFlags(target as CompatTextView)
    /**
     * The nullable casts let a null target come back as null instead of throwing.
     */
    fun getPointerIcon(): Any? = target as PointerIcon?
    fun getNodeProvider(): Any? = target as AccessibilityNodeProvider?
    fun getTextClassifier(): TextClassifier? = CompatTextView.superGetTextClassifier(target as CompatTextView)

    // Hands out the stored id and advances it; an id outside the allowed range resets the counter.
    fun nextSchedulerId(jobSchedulerId: Int): Int {
        var result = 0
        // The lock is the class object, so every wrapper instance serializes id allocation, even
        // when the wrappers hold different databases.
        synchronized(TypedWrapper::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.c()
            var currentId = 0
            try {
                val l1 = workDatabase.u().k("next_job_scheduler_id")
                result = 0
                // A missing stored value counts as 0. The next stored value is one higher, except
                // that Int.MAX_VALUE wraps to 0 so the increment cannot overflow.
                currentId = l1?.toInt() ?: 0
                val nextId = if (currentId == Int.MAX_VALUE) 0 else currentId + 1
                workDatabase.u().m(LongPreference("next_job_scheduler_id", nextId))
                workDatabase.r()
            } finally {
                workDatabase.g()
            }
            // Example: a stored 5 with jobSchedulerId 10 returns 5 and leaves 6 stored. A stored
            // 11 with a limit of 10 first stores 12, then overwrites it with 1, and returns 0.
            if (currentId >= 0 && currentId <= jobSchedulerId) {
                result = currentId
            } else {
                (target as WorkDatabase).u().m(LongPreference("next_job_scheduler_id", 1))
            }
        }
        return result
    }

    /**
     * Reads the synced state and offset together under ClockSync.LOCK, so they cannot come from
     * different updates. When no sync exists, the controller gets the constant
     * -9223372036854775807 instead of an offset, and update(true) runs in both cases.
     */
    fun syncClock() {
        val controller = target as PlaybackController
        controller.clockOffset = synchronized(ClockSync.LOCK) {
            if (ClockSync.isSynced) ClockSync.offsetMs else -9223372036854775807L
        }
        controller.update(true)
    }

    fun lockTarget() {
        synchronized(target!!) {
        }
    }

    fun performAction(
        n1: Int,
        n2: Int,
        n3: Bundle?
    ): Boolean = false

    /**
     * The holder is marked non-recyclable before any animation is queued.
     */
    fun animateAppearance(
        holder: ItemHolder,
        preInfo: ItemInfo?,
        postInfo: ItemInfo?
    ) {
        val recyclerView = target as RecyclerView
        holder.setRecyclable(false)
        val animator = recyclerView.s0 as ItemAnimatorBase

        val animated: Boolean
        // A missing preInfo, or pre and post at the same left and top, counts as an appearance:
        // the view is reset, made fully transparent and queued as a pending addition. When preInfo
        // is present, postInfo must be non-null or the !! throws.
        if (preInfo == null || (preInfo.left == postInfo!!.left && preInfo.top == postInfo.top)) {
            animator.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.pendingAdditions.add(holder)
            animated = true
        } else {
            // A real position change is delegated to the animator's animateMove, and its result
            // decides whether Y is called on the recycler.
            val toX = postInfo.left
            val toY = postInfo.top
            animated = animator.animateMove(holder, preInfo.left, preInfo.top, toX, toY)
        }

        if (animated) {
            recyclerView.Y()
        }
    }


    override fun hasStableIds(): Boolean = true
    override fun getItemId(): Long = 0L

    /**
     * Handles a view that is leaving. The holder is passed to F.m and to h on the recycler, and is
     * marked non-recyclable, before the animation is chosen.
     */
    fun animateMove(
        holder: ItemHolder,
        preInfo: ItemInfo,
        postInfo: ItemInfo?
    ) {
        val recyclerView = target as RecyclerView
        val itemHolder = recyclerView.F
        itemHolder.m(holder)
        recyclerView.h(holder)
        holder.setRecyclable(false)
        val mDefaultSpanSizeLookup = recyclerView.s0 as ItemAnimatorBase

        val fromX = preInfo.left
        val fromY = preInfo.top
        val itemView: View = holder.itemView

        // A null postInfo falls back to the view's current left and top.
        val toX = postInfo?.left ?: itemView.left
        val toY = postInfo?.top ?: itemView.top

        // An invalid holder, or one with no position change, is reset and queued as a pending
        // removal, which counts as animated.
        val moved = if (holder.isInvalid() || (fromX == toX && fromY == toY)) {
            mDefaultSpanSizeLookup.resetAnimation(holder)
            mDefaultSpanSizeLookup.pendingRemovals.add(holder)
            true
        } else {

            // The view is laid out at its destination first, and the move animates from the old
            // coordinates. Example: pre (0,0) and post (0,120) lay the view out at top 120, then
            // animate from 0 to 120.
            itemView.layout(toX, toY, toX + itemView.width, toY + itemView.height)
            mDefaultSpanSizeLookup.animateMove(holder, fromX, fromY, toX, toY)
        }

        if (moved) {
            recyclerView.Y()
        }
    }


    /**
     * Key and value are nulled before the entry is queued, so pooled entries keep no references.
     * The synchronization guards the shared deque.
     */
    @Synchronized
    fun recycleEntry(p0: PooledEntry) {
        p0.key = null
        p0.value = null
        (target as ArrayDeque<Any>).offer(p0)
    }

    override fun getTimeout(p0: Long): Long = 1L

    override fun getDelay(uptimeMillis: Long, p2: Long): Long = 1L

    override fun getResourceClass(): Class<*> = Drawable::class.java

    /**
     * Only code 6 and code 8502 are handled, and every other status code does nothing. The
     * helper's context must be an Activity for both branches.
     */
    override fun resolveLocationSettings(exception: Exception) {
        val wrapper = target as GpsHelper
        val context = wrapper.context
        val statusCode = (exception as StatusException).status.statusCode
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.e(
                    "GpsUtils",
                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                )
                Toast.makeText(
                    context as Activity,
                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                    Toast.LENGTH_LONG,
                ).show()
                context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        } else {
            // If the exception is not a ResolvableStatusException, the ClassCastException is
            // caught here along with any failure of startResolution, and the location settings
            // screen opens instead.
            try {
                val resolvable: StatusException = exception as ResolvableStatusException
                val activity = context as Activity
                resolvable.status.startResolution(activity)
            } catch (sendEx: Exception) {
                Log.i("GpsUtils", "PendingIntent unable to execute request.")
                context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        }
    }

    override fun onReset() {}

    // An abort raised on behalf of this owner ends the block quietly; any other abort is passed on.
    suspend fun runSuspending(function2: PagingBlock) {
        try {
            runScoped(o0_2(this, function2, null, 9))
        } catch (abort: OwnerAbortException) {
            // The check uses reference identity, so an abort that carries another owner, even an
            // equal one, is rethrown.
            if (abort.owner !== this) {
                throw abort
            }
        }
    }

    override fun getSize(p2: Long): Long = 0L

    fun setPadding(n: Int, n2: Int, n3: Int, n4: Int) {
        CompatTextView.superSetPadding(target as CompatTextView, n, n2, n3, n4)
    }

    /**
     * This method, getProfileStore and getStatics each pass the factory target's result to
     * BoundaryProxies.castTo with the wanted interface class, then return it as that interface.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface =
        BoundaryProxies.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface

    /**
     * Only the code, the throwable and the body bytes reach the handler. The string and map
     * arguments are dropped.
     */
    override fun onFailure(s1: String?, n1: Int, ex: Throwable?, b: ByteArray?, map: Map<*, *>?) {
        (target as ResponseHandler).handleResponse(n1, ex, b)
    }

    fun setIndices(intArray: IntArray?, n: Int) {
        CompatTextView.superSetIndices(target as CompatTextView, intArray, n)
    }

    /**
     * Copies the input stream to the file in chunks. It returns true only when the whole copy and
     * the first close succeed, and an IOException makes it return false.
     */
    override fun writeStreamToFile(output: Any, file: File, p2: WriteOptions?): Boolean {
        val inputStream = output as InputStream
        val okVar = target as ok0
        // The buffer comes from the target's e with the argument 65536, and it is given back
        // through the target's i on both the normal path and the throwing path.
        val byteArray = okVar.e(65536, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null
        var s = false
        try {
            try {
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(byteArray)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(byteArray, 0, read)
                }
                outputStream.close()
                val b3 = true
                s = b3
            } catch (ioException: IOException) {
                // Level 3 is the value of Log.DEBUG, so the failure is logged only when debug
                // logging is enabled for the tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ioException)
                }
            }
        } catch (e: Throwable) {
            // Throwables that are not IOExceptions close the stream quietly, hand the buffer back
            // and are rethrown unchanged.
            try {
                outputStream?.close()
            } catch (ioException4: IOException) {
            }
            okVar.i(byteArray)
            throw e
        }
        // A second close after a successful copy is harmless for FileOutputStream, and here it
        // also closes a stream that was left open by an IOException.
        try {
            outputStream?.close()
        } catch (ioException3: IOException) {
        }
        okVar.i(byteArray)
        return s
    }

    fun setFlags(n: Int) {
        CompatTextView.superSetFlags(target as CompatTextView, n)
    }

    override fun onResourceReady(p: Any?) {
        val drawable = p as Drawable?
    }

    fun setTextClassifier(textClassifier: TextClassifier?) {
        CompatTextView.superSetTextClassifier(target as CompatTextView, textClassifier)
    }

    /**
     * An automatic dismissal is reported only when a message is showing and callbacks are
     * registered.
     */
    override fun dismissDialog() {
        val displayTask = target as DisplayTask
        val display = displayTask.display
        if (display.currentMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                val dismissType = DismissType.AUTO
                (callbacks as CallbacksImpl).messageDismissed(dismissType)
            }
        }
        // Removal and clearing happen in every case, so a repeated call finds no message and
        // reports nothing.
        val activity = displayTask.activity
        MessageLog.log("Dismissing fiam")
        display.removeFromActivity(activity)
        display.currentMessage = null
        display.callbacks = null
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface =
        BoundaryProxies.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface

    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryProxies.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface

    /**
     * Subtracts the decoration inset and the left margin from the view's left edge. Example: left
     * 40, inset 8 and margin 16 give 16.
     */
    override fun getViewLeft(p0: View): Int {
        val layoutParams2: ViewGroup.MarginLayoutParams = p0.layoutParams as ItemLayoutParams
        return p0.left - (p0.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams2.leftMargin
    }

    override fun onTextResult(result: ScanResult) {
        val wrapperTarget = target as SearchDeviceFragment
        val text = result.rawResult.text
        wrapperTarget.handleScanResult(text)
    }

    /**
     * Always returns the second argument and ignores the first.
     */
    override fun clampValue(l1: Long, l2: Long): Long = l2

    /**
     * Kind 26 builds an AssetLoader from the Context target, with this wrapper as its opener.
     * Every other kind needs a Resources target and a Uri-to-AssetFileDescriptor loader built by
     * the registry.
     */
    override fun createLoader(factory: LoaderRegistry): Loader {
        return when (this.kind) {
            26 -> AssetLoader(target as Context, this)
            else -> {
                val wrapperTarget = target as Resources
                AssetLoader(wrapperTarget, factory.build(Uri::class.java, AssetFileDescriptor::class.java))
            }
        }
    }

    override fun onResultPoints(list: List<*>) {}

    override fun getVersion(): Int = (target as LayoutController).getStartPadding()

    override fun n(eventsVar: ta_2) {
        (target as sy).c(eventsVar)
    }

    override fun getSupportedFeatures2(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()

    override fun onPageChanged(p0: Int) {}

    override fun getMinimum(p2: Long, l1: Long): Long = 0L

    override fun getMaximum(p2: Long, l1: Long): Long = -9223372036854775807L

    /**
     * The space left after the end padding. For example, a width of 1080 with an end padding of 48
     * gives 1032.
     */
    override fun getRemaining(): Int {
        val layout = target as LayoutController
        return layout.width - layout.getEndPadding()
    }

    override fun onScrollPositionChanged(p0: Int) {}

    /**
     * Hands the window manager's default display to the target.
     */
    override fun attachDisplay(p0: DisplayTarget) {
        (target as WindowManager).also {
            p0.setDisplay(it.defaultDisplay)
        }
    }

    /**
     * The target context is passed as both context arguments together with the requested id and
     * theme.
     */
    override fun loadDrawable(n: Int, theme: Resources.Theme?, resources: Resources?): Any? {
        val context = target as Context
        return com.bumptech.glide.c_2.n(context, context, n, theme)
    }

    override fun getViewAt(p0: Int): View? = (target as LayoutController).getChildAt(p0)

    override fun getHolder(p2: Long): SegmentRef? = target as SegmentRef?

    override fun A(s1: String?, n1: Int, s2: String?, b2: Boolean) {
        // t0 is called only when the session has an ad listener, and the arguments are not read.
        val listener: f10? = (target as AdSession).adListener
        if (listener != null) {
            listener.t0()
        }
    }

    override fun onVolumeChanged(p2: Int, p3: Float) {
    }

    /**
     * Mirrors getViewLeft on the right edge by adding the inset and the margin. Example: right
     * 200, inset 8 and margin 16 give 224.
     */
    override fun getViewRight(p0: View): Int {
        val layoutParams2: ViewGroup.MarginLayoutParams = p0.layoutParams as ItemLayoutParams
        return p0.right + (p0.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams2.rightMargin
    }

    companion object {
        @JvmField
        var instance: TypedWrapper? = null

        // Moves the ids kept in the old shared preferences into the database and clears them.
        @JvmStatic
        fun migrateLegacyIds(context: Context, database: Database) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("androidx.work.util.id", 0)
            // Returns early only when neither key exists. If only one key exists, the other is
            // written as 0.
            if (!sharedPreferences.contains("next_job_scheduler_id") && !sharedPreferences.contains("next_alarm_manager_id")) {
                return
            }
            val jobSchedulerId = sharedPreferences.getInt("next_job_scheduler_id", 0)
            val alarmManagerId = sharedPreferences.getInt("next_alarm_manager_id", 0)
            // Both ids are written inside one transaction. The preferences are cleared before the
            // transaction is marked successful, so if either execute throws, the clear is not
            // reached.
            database.beginTransaction()
            try {
                database.execute(arrayOf<Any>("next_job_scheduler_id", jobSchedulerId))
                database.execute(arrayOf<Any>("next_alarm_manager_id", alarmManagerId))
                sharedPreferences.edit().clear().apply()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

}
