/*
 * Runs one of many unrelated small actions, picked by the integer kind and applied to the untyped
 * target. Each branch casts target to the type it expects, so a kind paired with a target of
 * another type throws ClassCastException when run. The task keeps no state of its own beyond the
 * two constructor values. A few branches hand on further work: activity recreation posts two
 * PairTasks to a main handler, the spring branch posts a new frame callback while animations
 * remain, and the default branch runs a WorkTask on a session executor.
 */
package app.media.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.LocaleList
import android.os.SystemClock
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.activity.RunnableHolder
import app.analytics.EventAction
import app.analytics.EventCollector
import app.appcompat.CompatDelegate
import app.appcompat.CompatDelegateImpl
import app.appcompat.LocaleManagerCalls
import app.appcompat.LocaleTags
import app.camera.CameraStarter
import app.collection.SetIterator
import app.compat.ActivityRecreation
import app.compat.LocaleStorage
import app.compat.RecreationCallbacks
import app.drm.SessionCallback
import app.drm.SessionReference
import app.graphics.FrameListener
import app.ktx.BundleUtils
import app.locale.LocaleSet
import app.locale.PlatformLocales
import app.log.Logs
import logging.Logging
import app.motion.MotionListener
import app.navigation.NavigationUtils
import app.overlay.DelayedAction
import app.paging.PairTask
import app.player.PlaybackFailure
import app.player.PlaybackLoop
import app.player.QueuedMessage
import app.refresh.ScheduledRefresh
import app.scan.BarcodeViewHolder
import app.scan.ScanSession
import app.sheet.SettleTask
import app.spring.SpringFrameCallback
import app.spring.SpringHandler
import app.spring.SpringMotion
import app.support.PopupFactory
import app.support.SessionWatcher
import app.support.StatusUpdater
import app.tasks.PendingCounter
import app.textfield.ClearTextDelegate
import app.textfield.DropdownDelegate
import app.transition.TransitionGroup
import app.util.AppUtils
import app.video.VideoSurface
import app.work.WorkTask

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.gms.internal.ads.fz
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.BarcodeView
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import com.telrilio.filetransfer.ui.fragment.SettingsFragment
import com.telrilio.filetransfer.ui.views.CustomPlayerView
import com.telrilio.filetransfer.ui.views.tooltips.ToolTipLayout

import java.lang.ref.WeakReference
import java.util.ArrayDeque

/**
 * Runs one of several small actions against [target], chosen by [kind].
 */
class DispatchTask(
    val kind: Int,
    val target: Any
) : Runnable {
    /**
     * Builds a kind-2 task that delivers message; owner is accepted but not stored, so only the
     * message decides what run does.
     */
    constructor(owner: PlaybackLoop, message: QueuedMessage) : this(2, message)
    override fun run() {
        // Any kind outside 0 to 27, negative values included, falls to the else branch and treats
        // target as a SessionWatcher.
        when (kind) {
            0 -> {
                val bar = target as DefaultTimeBar
                bar.d(false)
            }
            1 -> (target as PlayerControls).refresh()
            2 -> {
                val msg = target as QueuedMessage
                try {
                    synchronized(msg) {}
                    // markAsProcessed runs in finally, so the message is flagged as processed even
                    // when the recipient throws.
                    try {
                        msg.recipient.handleMessage(msg.type, msg.payload)
                    } finally {
                        msg.markAsProcessed(true)
                    }
                } catch (failure: PlaybackFailure) {
                    // A PlaybackFailure from delivery is logged and then rethrown wrapped in a
                    // RuntimeException, so it still reaches the thread that runs this task.
                    Logs.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        failure
                    )
                    throw RuntimeException(failure)
                }
            }
            3 -> {
                val self = target as EventCollector
                // The event is sent before the listener set is released, so the release does not
                // come ahead of this event.
                self.sendEvent(self.currentEventTime(), 1028, EventAction(3))
                self.listeners.release()
            }
            4 -> {
                val holder = target as RunnableHolder
                val runnable = holder.pendingRunnable
                // A null pendingRunnable makes this a no-op. The field is cleared only after the
                // runnable returns, so if it throws, the holder keeps it.
                if (runnable != null) {
                    runnable.run()
                    holder.pendingRunnable = null
                }
            }
            5 -> {
                val self = target as VideoSurface
                val surface = self.surface
                // Players are detached from the video surface only when a surface exists, and
                // always before the texture and surface are released.
                if (surface != null) {
                    val iterator = self.listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        listener.player.setVideoSurface(null)
                    }
                }
                self.texture?.release()
                surface?.release()
                // Both fields end as null, so running this kind again releases nothing twice.
                self.texture = null
                self.surface = null
            }
            6 -> {
                val self = target as SessionReference
                // The released flag makes this idempotent: a second run skips both the session
                // release and the removal from the owner's reference list.
                if (!self.released) {
                    self.session?.release(self.dispatcher)
                    self.owner.references.remove(self)
                    self.released = true
                }
            }
            7 -> (target as SessionCallback).onResult(null)
            8 -> {
                val activity = target as Activity
                // A finishing activity is left alone. Otherwise a plain recreate is used on SDK 28
                // and later, on SDK 26 or 27 when relaunchMethod is null, and whenever both stop
                // methods are null.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreation.mainHandler
                    val inheritedContextField = ActivityRecreation.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                        return
                    }
                    if ((sdkInt == 26 || sdkInt == 27) && inheritedContextField == null) {
                        activity.recreate()
                        return
                    }
                    if (ActivityRecreation.stopMethod == null && ActivityRecreation.legacyStopMethod == null) {
                        activity.recreate()
                        return
                    }
                    // Reads the values behind tokenField and threadField reflectively. Only when
                    // both are non-null does it take the path with lifecycle callbacks. Any
                    // Throwable here, including one from recreate or the reflective invoke, drops
                    // to the plain recreate below.
                    try {
                        val accessibilityDelegate = ActivityRecreation.tokenField.get(activity)
                        if (accessibilityDelegate != null) {
                            val attrsPath = ActivityRecreation.threadField.get(activity)
                            if (attrsPath != null) {
                                val application = activity.application
                                val lifecycleCallbacks = RecreationCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                // The PairTask that registers the callbacks with the token value
                                // is posted first. The PairTask posted in finally, which gets the
                                // application and the callbacks, is queued even if the relaunch
                                // throws.
                                handler.post(
                                    PairTask(
                                        18,
                                        lifecycleCallbacks,
                                        accessibilityDelegate,
                                        false
                                    )
                                )
                                try {
                                    // For example, on SDK 27 with both fields readable, the
                                    // reflective relaunch is invoked with the thread value and
                                    // token. On SDK 25 the same path calls recreate between the
                                    // two posted tasks.
                                    if (sdkInt != 26 && sdkInt != 27) {
                                        activity.recreate()
                                    } else {
                                        inheritedContextField?.invoke(
                                            attrsPath, accessibilityDelegate, null, null, 0,
                                            false, null, null, false, false
                                        )
                                    }
                                } finally {
                                    handler.post(
                                        PairTask(
                                            19,
                                            application,
                                            lifecycleCallbacks,
                                            false
                                        )
                                    )
                                }
                                return
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                    activity.recreate()
                }
            }
            9 -> {
                val context = target as Context
                val sdkInt = Build.VERSION.SDK_INT
                // The whole sync runs only on SDK 33 and later. localesSynced is still set on
                // older versions, so callers see it as done there too.
                if (sdkInt >= 33) {
                    val component = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    val state = context.packageManager.getComponentEnabledSetting(component)
                    // State 1 is the platform's enabled state. The component is enabled at the end
                    // of this block, so once the sync has run, later runs skip it.
                    if (state != 1) {
                        val locales: LocaleSet
                        if (sdkInt >= 33) {
                            locales = run {
                                val iterator = SetIterator(CompatDelegate.activeDelegates)
                                while (iterator.hasNext()) {
                                    // Weak references whose delegate has been collected, and
                                    // delegates without a context, are skipped. This moves the
                                    // loop on to the next entry.
                                    val delegate =
                                        (iterator.next() as WeakReference<*>).get() as CompatDelegate? ?: continue
                                    val delegateContext =
                                        (delegate as CompatDelegateImpl).context ?: continue
                                    val service = delegateContext.getSystemService("locale")
                                    if (service != null) {
                                        val localeList: LocaleList =
                                            LocaleManagerCalls.getApplicationLocales(service)
                                        return@run LocaleSet(PlatformLocales(localeList))
                                    }
                                    // Only the first delegate with a context is consulted.
                                    break
                                }
                                // Reached when no delegate with a context exists, so the platform
                                // check below sees an empty set.
                                LocaleSet.EMPTY
                            }
                        } else {
                            locales = CompatDelegate.storedLocales ?: LocaleSet.EMPTY
                        }
                        // Stored tags are pushed to the platform only when it reports no
                        // application locales, so locales already set there are not overwritten.
                        if (locales.entries.isEmpty()) {
                            val tags = LocaleStorage.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleTags.parse(tags))
                            }
                        }
                        // Enabling the component uses flag 1 together with state 1. This records
                        // that the stored locales have been handed over.
                        context.packageManager.setComponentEnabledSetting(
                            component,
                            1,
                            1
                        )
                    }
                }
                CompatDelegate.localesSynced = true
            }
            10 -> {
                // The handler whose animations are stepped is the target of callbackTask, not the
                // target passed to this task.
                val chore = (target as SpringHandler).callbackTask.target as SpringHandler
                // One frame time is read before the loop and shared by every animation stepped in
                // this frame.
                val frameTimeMs = SystemClock.uptimeMillis()
                val animations = chore.animations
                val currentTimeMs = SystemClock.uptimeMillis()
                var i = 0
                while (i < animations.size) {
                    val spr = animations[i] as SpringMotion?
                    if (spr != null) run frame@{
                        val delays = chore.delays
                        val delay = delays.get(spr) as Long?
                        if (delay != null) {
                            // An animation whose start delay has not yet passed is skipped for
                            // this frame. Once the delay passes, its entry is removed so it is
                            // never checked again.
                            if (delay >= currentTimeMs) return@frame
                            delays.remove(spr)
                        }
                        val lastFrameTime = spr.lastFrameTime
                        // On the first frame after a start, the frame time is only recorded and
                        // the current value applied, with no physics step, because there is no
                        // elapsed time yet.
                        if (lastFrameTime == 0L) {
                            spr.lastFrameTime = frameTimeMs
                            spr.applyValue(spr.value)
                            return@frame
                        }
                        spr.lastFrameTime = frameTimeMs
                        val sprEff = SpringHandler.getInstance()
                        val spf = sprEff.durationScale
                        // Elapsed time is scaled by the duration scale: from 1000 to 1016 ms at
                        // scale 0.5 gives dt 32. A scale of 0 gives Int.MAX_VALUE ms, so the
                        // spring jumps straight to rest.
                        val dt = if (spf == 0f)
                            2147483647L
                        else
                            ((frameTimeMs - lastFrameTime) / spf).toLong()
                        val stopped: Boolean
                        // A requested end snaps the value to the final position, first applying
                        // any pending target. It zeroes velocity and stops without stepping.
                        if (spr.endRequested) {
                            val pendingPosition = spr.pendingFinalPosition
                            if (pendingPosition != Float.MAX_VALUE) {
                                spr.spring.finalPosition = pendingPosition.toDouble()
                                spr.pendingFinalPosition = Float.MAX_VALUE
                            }
                            spr.value = spr.spring.finalPosition.toFloat()
                            spr.velocity = 0f
                            spr.endRequested = false
                            stopped = true
                        } else {
                            // Float.MAX_VALUE marks that no target change is pending. With a
                            // change pending, the first half of dt steps toward the old target and
                            // the second half toward the new one. Integer halving drops an odd
                            // millisecond: dt 33 gives two 16 ms steps.
                            if (spr.pendingFinalPosition != Float.MAX_VALUE) {
                                val force = spr.spring
                                val startValue = spr.value.toDouble()
                                val startVelocity = spr.velocity.toDouble()
                                val total = dt
                                val half = force.update(startValue, startVelocity, total / 2)
                                val nextForce = spr.spring
                                nextForce.finalPosition = spr.pendingFinalPosition.toDouble()
                                spr.pendingFinalPosition = Float.MAX_VALUE
                                val settled = nextForce.update(
                                    half.value.toDouble(), half.velocity.toDouble(),
                                    total / 2
                                )
                                spr.value = settled.value
                                spr.velocity = settled.velocity
                            } else {
                                val result = spr.spring.update(
                                    spr.value.toDouble(),
                                    spr.velocity.toDouble(), dt
                                )
                                spr.value = result.value
                                spr.velocity = result.velocity
                            }
                            // Clamping comes before the rest test, so a value pushed past a bound
                            // is judged at the bound.
                            spr.value = Math.max(spr.value, spr.minValue)
                            spr.value = Math.min(spr.value, spr.maxValue)
                            val currentPos = spr.value
                            val currentVel = spr.velocity
                            val force = spr.spring
                            // The spring counts as settled only when both speed and distance to
                            // the final position are under their thresholds. It then snaps exactly
                            // to the final position.
                            if (Math.abs(
                                    currentVel
                                ) < force.velocityThreshold && Math.abs(
                                    currentPos - force.finalPosition.toFloat()
                                ) < force.valueThreshold
                            ) {
                                spr.value = spr.spring.finalPosition.toFloat()
                                spr.velocity = 0f
                                stopped = true
                            } else {
                                stopped = false
                            }
                        }
                        // Clamps again because a snap to the final position can land outside the
                        // min and max range.
                        spr.value = Math.min(spr.value, spr.maxValue)
                        spr.value = Math.max(spr.value, spr.minValue)
                        spr.applyValue(spr.value)
                        if (stopped) {
                            val col = spr.endListeners
                            spr.running = false
                            val activeCanvases = SpringHandler.getInstance()
                            activeCanvases.delays.remove(spr)
                            val canvasPool = activeCanvases.animations
                            val indexInCanvasList = canvasPool.indexOf(spr)
                            // The slot is set to null rather than removed, so index i in the outer
                            // loop still points at the same entries. listDirty defers compaction
                            // until the loop ends.
                            if (indexInCanvasList >= 0) {
                                canvasPool[indexInCanvasList] = null
                                activeCanvases.listDirty = true
                            }
                            // Resetting lastFrameTime to 0 makes a later restart take the no-step
                            // first-frame path.
                            spr.lastFrameTime = 0L
                            spr.started = false
                            for (i2 in 0 until col.size) {
                                if (col[i2] != null) {
                                    val listener = col[i2] as MotionListener
                                    val pos = spr.value
                                    if (pos >= 1.0f) throw NullPointerException()
                                    throw NullPointerException()
                                }
                            }
                            // Cleared listener slots are removed from the end backward, so each
                            // removal leaves the indexes still to be visited unchanged.
                            var idx = col.size - 1
                            while (idx >= 0) {
                                if (col[idx] == null) col.removeAt(idx)
                                idx--
                            }
                        }
                    }
                    i++
                }
                // Compacts the animation list backward after all stepping. When it becomes empty
                // on SDK 33 and later, the duration-scale observer is unregistered.
                if (chore.listDirty) {
                    var idx = animations.size - 1
                    while (idx >= 0) {
                        if (animations[idx] == null) animations.removeAt(idx)
                        idx--
                    }
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        chore.durationScaleObserver.unregister()
                    }
                    chore.listDirty = false
                }
                // A new frame callback is posted only while animations remain, so an empty list
                // ends the frame loop.
                if (animations.size > 0) {
                    val ch = chore.frameProvider
                    val spr2 = chore.frameTask
                    val choreographer = ch.choreographer as Choreographer
                    choreographer.postFrameCallback(SpringFrameCallback(spr2))
                }
            }
            11 -> (target as ScanSession).restart()
            12 -> {
                val self = target as SearchDeviceFragment
                // prepareForConnection sits outside the try, so its exceptions propagate.
                // Navigation failures are reported and printed instead.
                self.prepareForConnection()
                try {
                    // isServer is false on this path, and the bundle goes with the navigation to
                    // the connected-data destination.
                    val args: Bundle = BundleUtils.createBundle(Pair("isServer", false))
                    NavigationUtils.controllerFor(self)
                        .navigate(
                            R.id.action_searchDeviceFragment_to_connectedDataFragment,
                            args, null
                        )
                } catch (exception: Exception) {
                    AppUtils.reportException(exception)
                    exception.printStackTrace()
                }
            }
            13 -> {
                val self = target as SettingsFragment
                // binding is forced non-null, so running this after the fragment's binding is
                // cleared throws.
                val view = self.binding!!.profileView
                val context = view.context
                val inflater = LayoutInflater.from(context)
                // The tooltip is inflated without a parent because it is shown in a popup rather
                // than added to the view tree.
                val overlay = inflater.inflate(
                    R.layout.layout_tooltip_popup,
                    null
                )
                val layout: ToolTipLayout = overlay as ToolTipLayout
                (layout.findViewById<View>(R.id.tv_tooltip) as TextView).text =
                    "You can edit profile details"
                val popup = PopupFactory.create(context, layout)
                val loc = IntArray(2)
                view.getLocationInWindow(
                    loc
                )
                val logger = Logging.tree
                view.x
                view.y
                logger.debug()
                view.pivotX
                view.pivotY
                logger.debug()
                logger.debug()
                // Places the popup 140 px left of the profile view's right edge, along its bottom
                // edge. For a view at window (200, 300) sized 400 by 80, the popup goes to (460,
                // 380).
                popup.showAtLocation(
                    view, 0, loc[0] + view.width - 140, loc[1] + view.height
                )
            }
            14 -> (target as HandlerThread).quit()
            15 -> {
                val self = target as SettleTask
                // isPosted is cleared first, so schedule can post this task again for the next
                // settling step.
                self.isPosted = false
                val behavior = self.behavior as SideSheetBehavior<*>
                val settlingAnimator = behavior.i
                if (settlingAnimator != null && settlingAnimator.continueSettling()) {
                    self.schedule(self.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(self.targetState)
                }
            }
            16 -> {
                val self = target as fz
                // All strings in G are joined, each followed by F, while holding G's lock. With
                // entries a and b and F as a comma, the stored value is "a,b,". commit writes
                // synchronously under key E.
                synchronized(self.G as ArrayDeque<*>) {
                    val editor = (self.D as SharedPreferences).edit()
                    val key = self.E as String
                    val stringBuilder = StringBuilder()
                    for (s in self.G as ArrayDeque<String>) {
                        stringBuilder.append(s)
                        stringBuilder.append(self.F as String)
                    }
                    editor.putString(key, stringBuilder.toString()).commit()
                }
            }
            17 -> {
                (target as DelayedAction).perform()
            }
            18 -> {
                val dispatcher = target as TransitionGroup
                val adapters = dispatcher.listeners
                val n = adapters.size
                for (i in 0 until n) {
                    val adapter = adapters[i] as FrameListener
                }
            }
            19 -> {
                val self = target as CustomPlayerView
                self.setCustomErrorMessage(null)
                // Zero resource ids remove all four compound drawables from the error message
                // view.
                self.errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                self.setHighlight(false)
            }
            20 -> {
                (target as ClearTextDelegate).setIconVisible(true)
            }
            21 -> {
                val self = target as DropdownDelegate
                // The end icon's checked state and popupShowing are set from whether the dropdown
                // popup is showing now.
                val showSuggestions = self.autoCompleteView.isPopupShowing
                self.setEndIconChecked(showSuggestions)
                self.popupShowing = showSuggestions
            }
            22 -> (target as TextInputLayout).H.requestLayout()
            23 -> CameraStarter.start((target as BarcodeViewHolder).barcodeView as BarcodeView)
            24 -> {
                val dispatcher = (target as ScheduledRefresh).refresher
                // pending is cleared before refresh, so a refresh can schedule another one.
                dispatcher.pending = false
                dispatcher.refresh()
            }
            25 -> {
                val manager = target as CarouselLayoutManager
                manager.p0()
            }
            26 -> {
                val counter = target as PendingCounter
                // Each run counts one arrival under the lock, and a cancelled counter ignores
                // arrivals. Starting from 2: the first run leaves 1 and returns, the second
                // reaches 0 and completes, and a third reaches -1 and fails.
                synchronized(counter.lock) {
                    if (!counter.cancelled) {
                        counter.remaining -= 1
                        val count = counter.remaining
                        if (count > 0) {
                            return
                        } else if (count < 0) {
                            counter.fail(IllegalStateException())
                        } else {
                            counter.complete()
                        }
                    }
                }
            }
            27 -> {
                val service = target as StatusUpdater
                service.update()
            }
            else -> {
                val session = (target as SessionWatcher).session
                // The session's work is not done on this thread; a kind-20 WorkTask for it is
                // handed to the session's executor.
                session.executor.execute(WorkTask(20, session))
            }
        }
    }
}
