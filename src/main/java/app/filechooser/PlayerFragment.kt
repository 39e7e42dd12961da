package app.filechooser

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import c6.j2_2
import c6.m2_2
import c6.r2_2

import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.views.CustomPlayerView

import app.brightness.BrightnessControl
import app.paging.EditProfileBinding
import app.player.PlayerActions

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.util.Collections
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class PlayerFragment : p1.y_2(), AudioManager.OnAudioFocusChangeListener, PlayerActions {

    var player: c6.g0_2? = null
    var binding: EditProfileBinding? = null
    var videoFile: File? = null
    var audioManager: AudioManager? = null
    var pipButton: ImageButton? = null

    companion object {
        var controlsVisible: Boolean = false
        var savedVolume: Int = 0
    }

    override fun A(context: Context) {
        super.A(context)
        // The screen is locked to portrait here. F() puts it back to unspecified.
        l()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The event bundle carries the device manufacturer, empty when unknown, and the SDK level
        // as a string.
        val bundle = i0.s_2.e("v", "2.2.4").apply {
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        ub.b_2.H().a("PlayerFragment", bundle)
    }

    override fun B(bundle: Bundle?) {
        super.B(bundle)
        // If the argument is absent, videoFile stays null.
        J?.getString("path_arg")?.let {
            runCatching {
                videoFile = File(it)
            }
        }
    }

    override fun C(inflater: LayoutInflater, group: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_player, group, false)
        // Bind the views of fragment_player; a missing one ends in the exception below
        var missingId = R.id.brightnessIcon
        if (kc.b_2.q(view, R.id.brightnessIcon) as Button? != null) {
            missingId = R.id.exoPlayerView
            val playerView = kc.b_2.q(view, R.id.exoPlayerView) as CustomPlayerView?
            if (playerView != null) {
                missingId = R.id.ibLocked
                val lockButton = kc.b_2.q(view, R.id.ibLocked) as ImageButton?
                if (lockButton != null) {
                    missingId = R.id.ibOrientation
                    val orientationButton = kc.b_2.q(view, R.id.ibOrientation) as ImageButton?
                    if (orientationButton != null) {
                        // The same root layout is passed twice: once as the binding root and once
                        // as the scene root used by the fade transitions.
                        val layout = view as ConstraintLayout
                        missingId = R.id.volumeIcon
                        if (kc.b_2.q(view, R.id.volumeIcon) as Button? != null) {
                            binding = EditProfileBinding(layout, playerView, lockButton, orientationButton, layout)
                            val window = R().window
                            if (window != null) {
                                ub.b_2.Z(window, false)
                                val root = binding?.root as ConstraintLayout?
                                if (root != null) {
                                    // Insets controller for the running API level
                                    val keyboardController = m8.e_2(root)
                                    val sdk = Build.VERSION.SDK_INT
                                    // The thresholds are API 35, 30 and 26, and anything older
                                    // takes the last branch. E() repeats the same choice, so both
                                    // must stay in step.
                                    val controller: ad.w1_2 = if (sdk >= 35) {
                                        v0.w1_2(window, keyboardController)
                                    } else if (sdk >= 30) {
                                        v0.v1_2(window, keyboardController)
                                    } else if (sdk >= 26) {
                                        v0.u1_2(window, keyboardController)
                                    } else {
                                        v0.t1_2(window, keyboardController)
                                    }
                                    controller.K()
                                    controller.k0()
                                }
                            }
                            // Content is laid out under the status bar, and the next line makes
                            // the bar transparent so the video shows through it.
                            R().window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            R().window.statusBarColor = R().getColor(android.R.color.transparent)
                            val brightnessController = BrightnessControl(R())
                            (binding?.playerView as CustomPlayerView?)?.setBrightnessControl(brightnessController)

                            val playerBuilder = c6.r_2(S())
                            // r is read by the check before it is set to true, so swapping these
                            // two lines would make the check always see true.
                            d8.a_2.l(!playerBuilder.r)
                            playerBuilder.r = true
                            val newPlayer = c6.g0_2(playerBuilder)
                            player = newPlayer
                            (binding?.playerView as CustomPlayerView?)?.setPlayer(newPlayer)
                            (binding?.playerView as CustomPlayerView?)?.setPlayerActions(this)
                            (binding?.playerView as CustomPlayerView?)?.keepScreenOn = true

                            // A single media item for the file's path
                            val mediaItems = ArrayList<c6.f1_2>()
                            // Without a file argument the path is empty, and the title below stays
                            // null.
                            val path = videoFile?.path ?: ""
                            val localConfig = c6.t0_2()
                            val drmBuilder = c6.w0_2()
                            val streamKeys = Collections.EMPTY_LIST
                            val subtitleConfigs = dc.q0.H
                            val requestMetadata = c6.b1_2.F
                            val uri = Uri.parse(path)
                            d8.a_2.l(drmBuilder.b == null || drmBuilder.a != null)
                            val drmConfig = if (uri != null) {
                                c6.a1_2(
                                    uri,
                                    null,
                                    if (drmBuilder.a != null) c6.x0_2(drmBuilder) else null,
                                    null,
                                    streamKeys,
                                    null,
                                    subtitleConfigs,
                                    null
                                )
                            } else null
                            val mediaItem = c6.f1_2(
                                "", c6.v0_2(localConfig), drmConfig, c6.z0_2(
                                    -9223372036854775807L,
                                    -9223372036854775807L,
                                    -9223372036854775807L,
                                    -3.4028235E38f,
                                    -3.4028235E38f
                                ), c6.h1_2.l0, requestMetadata
                            )
                            mediaItems.add(mediaItem)

                            player?.let { exoPlayer ->
                                // Add the media items at the end of the playlist
                                val holders = exoPlayer.S
                                exoPlayer.Z()
                                val mediaSources = ArrayList<Any?>()
                                for (i in 0 until mediaItems.size) {
                                    mediaSources.add(exoPlayer.U.a(mediaItems[i]))
                                }
                                val internalPlayer = exoPlayer.O
                                exoPlayer.Z()
                                // The minimum is always holders.size, so the new items are
                                // appended after the existing ones. With 3 holders the index is 3.
                                val index = Math.min(Int.MAX_VALUE, holders.size)
                                if (holders.isEmpty()) {
                                    // A K0 value of -1 means the position is taken from the new
                                    // timeline below instead of the current window and position.
                                    val resetPosition = exoPlayer.L0 == -1
                                    exoPlayer.Z()
                                    var windowIndex = exoPlayer.D(exoPlayer.K0)
                                    var positionMs = exoPlayer.z()
                                    exoPlayer.k0++
                                    if (!holders.isEmpty()) {
                                        val size = holders.size
                                        for (i in size - 1 downTo 0) {
                                            holders.removeAt(i)
                                        }
                                        val shuffleOrder = exoPlayer.p0
                                        val oldIndices = shuffleOrder.b
                                        val newIndices = IntArray(oldIndices.size - size)
                                        var removed = 0
                                        for (i in oldIndices.indices) {
                                            var value = oldIndices[i]
                                            if (value >= 0 && value < size) {
                                                removed++
                                            } else {
                                                val target = i - removed
                                                if (value >= 0) {
                                                    value -= size
                                                }
                                                newIndices[target] = value
                                            }
                                        }
                                        exoPlayer.p0 = f7.z0_2(newIndices, Random(shuffleOrder.a.nextLong()))
                                    }
                                    val holderList = exoPlayer.r(0, mediaSources)
                                    val timeline = j2_2(holders, exoPlayer.p0)
                                    val timelineEmpty = timeline.p()
                                    val windowCount = timeline.G
                                    if (!timelineEmpty && -1 >= windowCount) {
                                        throw c6.r0_2(0)
                                    }
                                    // The window index comes from timeline.a(j0), and the position
                                    // becomes the same constant used elsewhere for a cleared
                                    // position.
                                    if (resetPosition) {
                                        windowIndex = timeline.a(exoPlayer.j0)
                                        positionMs = -9223372036854775807L
                                    }
                                    val playbackInfo = exoPlayer.K(
                                        exoPlayer.K0, timeline, exoPlayer.L(timeline, windowIndex, positionMs)
                                    )
                                    var state = playbackInfo.e
                                    // A state that is already 1 is kept. Otherwise it becomes 2 if
                                    // the window exists in a non-empty timeline, and 4 if not.
                                    if (windowIndex != -1 && state != 1) {
                                        state = if (!timeline.p() && windowIndex < windowCount) 2 else 4
                                    }
                                    val newPlaybackInfo = playbackInfo.g(state)
                                    val positionUs = d8.b0_2.L(positionMs)
                                    val shuffleOrder = exoPlayer.p0
                                    internalPlayer.K.a(17, c6.j0_2(holderList, shuffleOrder, windowIndex, positionUs)).b()
                                    exoPlayer.X(
                                        newPlaybackInfo, 0, 1,
                                        !exoPlayer.K0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.K0.a.p(),
                                        4, exoPlayer.A(newPlaybackInfo), -1, false
                                    )
                                } else {
                                    val playbackInfo = exoPlayer.K0
                                    val oldTimeline = playbackInfo.a
                                    exoPlayer.k0++
                                    val holderList = exoPlayer.r(index, mediaSources)
                                    val timeline = j2_2(holders, exoPlayer.p0)
                                    val windowIndex = exoPlayer.D(playbackInfo)
                                    val contentPositionMs = exoPlayer.v(playbackInfo)
                                    val period = exoPlayer.R
                                    // If both timelines have items, the old period is looked up in
                                    // the new timeline. When it is gone, a substitute from
                                    // c6.m0_2.H is used, and if there is none, the position falls
                                    // back to window -1.
                                    val periodPosition = if (!oldTimeline.p() && !timeline.p()) {
                                        val oldPosition = oldTimeline.i(
                                            exoPlayer.D as r2_2, exoPlayer.R, windowIndex, d8.b0_2.L(contentPositionMs)
                                        )
                                        val periodUid = oldPosition.first
                                        if (timeline.b(periodUid) == -1) {
                                            val newPeriodUid = c6.m0_2.H(
                                                exoPlayer.D as r2_2, exoPlayer.R, exoPlayer.i0, exoPlayer.j0,
                                                periodUid, oldTimeline, timeline
                                            )
                                            if (newPeriodUid != null) {
                                                timeline.g(newPeriodUid, period)
                                                val newWindowIndex = period.F
                                                val timelineWindow = exoPlayer.D as r2_2
                                                timeline.m(newWindowIndex, timelineWindow, 0L)
                                                exoPlayer.L(timeline, newWindowIndex, d8.b0_2.W(timelineWindow.P))
                                            } else {
                                                exoPlayer.L(timeline, -1, -9223372036854775807L)
                                            }
                                        } else {
                                            oldPosition
                                        }
                                    } else {
                                        // Going from a non-empty to an empty timeline clears the
                                        // position. Otherwise the current window and content
                                        // position carry over.
                                        val clearPosition = !oldTimeline.p() && timeline.p()
                                        exoPlayer.L(
                                            timeline,
                                            if (clearPosition) -1 else windowIndex,
                                            if (clearPosition) -9223372036854775807L else contentPositionMs
                                        )
                                    }
                                    val newPlaybackInfo = exoPlayer.K(playbackInfo, timeline, periodPosition)
                                    val shuffleOrder = exoPlayer.p0
                                    val handler = internalPlayer.K
                                    val update = c6.j0_2(holderList, shuffleOrder, -1, -9223372036854775807L)
                                    val message = d8.x_2.b()
                                    // Message 18 carries the insertion index as its first
                                    // argument, so the items are inserted at the playlist end.
                                    message.a = handler.a.obtainMessage(18, index, 0, update)
                                    message.b()
                                    exoPlayer.X(newPlaybackInfo, 0, 1, false, 5, -9223372036854775807L, -1, false)
                                }
                            }
                            player?.N()
                            // Start playback
                            player?.let { exoPlayer ->
                                exoPlayer.Z()
                                // Any result other than 1 is passed on as 2.
                                val command = exoPlayer.e0.c(exoPlayer.G(), true)
                                exoPlayer.W(command, if (command != 1) 2 else 1, true)
                            }
                            (binding?.playerView as CustomPlayerView?)?.setShowSubtitleButton(true)
                            val titleView = (binding?.root as ConstraintLayout?)?.findViewById<TextView>(R.id.tvTitle)
                            titleView?.text = videoFile?.name

                            (binding?.root as ConstraintLayout?)?.findViewById<ImageView>(R.id.ivLock)
                                ?.setOnClickListener(PlayerClickListener(this, 0))
                            (binding?.lockButton as ImageButton?)?.setOnClickListener(PlayerClickListener(this, 1))
                            (binding?.root as ConstraintLayout?)?.findViewById<ImageView>(R.id.backBtn)
                                ?.setOnClickListener(PlayerClickListener(this, 2))

                            pipButton = ImageButton(S()).apply {
                                setImageResource(R.drawable.ic_baseline_picture_in_picture_alt)
                                visibility = View.GONE
                                background = null
                                setOnClickListener(PipButtonClickListener())
                            }

                            (binding?.playerView as CustomPlayerView?)
                                ?.findViewById<LinearLayout>(R.id.exo_basic_controls)?.addView(pipButton, 0)
                            player?.P?.a(PlayerEventListener())
                            (binding?.orientationButton as ImageButton?)?.setOnClickListener(PlayerClickListener(this, 3))
                            // The orientation button starts visible. setControlsVisible hides it
                            // again later.
                            setOrientationButtonVisible(true)
                            return binding?.root as ConstraintLayout?
                        }
                    }
                }
            }
        }
        // missingId is updated before each lookup, so this names the first required view the
        // inflated layout lacks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun E() {
        // This is passed true here and false when the view is created, which reverses the earlier
        // window setup.
        ub.b_2.Z(R().window, true)
        val root = binding?.root as ConstraintLayout?
        if (root != null) {
            val window = R().window
            val keyboardController = m8.e_2(root)
            val sdk = Build.VERSION.SDK_INT
            // 519 selects all system bar types
            (if (sdk >= 35) v0.w1_2(window, keyboardController)
            else if (sdk >= 30) v0.v1_2(window, keyboardController)
            else if (sdk >= 26) v0.u1_2(window, keyboardController)
            else v0.t1_2(window, keyboardController))
                .l0(519)
        }
        // Clearing the manager makes J() request audio focus again the next time it runs.
        audioManager?.abandonAudioFocus(this)
        audioManager = null
        super.E()
        player?.let { exoPlayer ->
            // Release the player and everything it holds
            val builder = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [ExoPlayerLib/2.19.1] [")
                .append(d8.b0_2.e).append("] [")
            val modules = synchronized(c6.n0_2::class.java) {
                c6.n0_2.b
            }
            d8.a_2.z("ExoPlayerImpl", builder.append(modules).append("]").toString())
            exoPlayer.Z()
            // The audio track is released here only when d8.b0_2.a is below 21.
            if (d8.b0_2.a < 21) {
                val audioTrack = exoPlayer.s0
                if (audioTrack != null) {
                    audioTrack.release()
                    exoPlayer.s0 = null
                }
            }
            exoPlayer.d0.e()
            val audioFocusManager = exoPlayer.e0
            audioFocusManager.c = null
            audioFocusManager.a()
            if (!exoPlayer.O.x()) {
                exoPlayer.P.e(10, a7.h_2(29))
            }
            exoPlayer.P.d()
            exoPlayer.M.a.removeCallbacksAndMessages(null)
            val bandwidthMeter = exoPlayer.X
            val analyticsCollector = exoPlayer.V
            // Removing from a CopyOnWriteArrayList while iterating it is allowed: the loop walks a
            // snapshot, so this cannot throw ConcurrentModificationException.
            val listeners = (bandwidthMeter as c8.u_2).b.E as CopyOnWriteArrayList<c8.e_2>
            for (listener in listeners) {
                // The match is by reference (===), so only listeners wrapping this exact collector
                // instance are flagged and dropped.
                if (listener.b === analyticsCollector) {
                    listener.c = true
                    listeners.remove(listener)
                }
            }
            val playbackInfo = exoPlayer.K0
            // Order matters here: each assignment to K0 builds on the previous value, and p and q
            // are reset only on the final instance.
            if (playbackInfo.o) {
                exoPlayer.K0 = playbackInfo.a()
            }
            val idleInfo = exoPlayer.K0.g(1)
            exoPlayer.K0 = idleInfo
            val resetInfo = idleInfo.b(idleInfo.b)
            exoPlayer.K0 = resetInfo
            resetInfo.p = resetInfo.r
            exoPlayer.K0.q = 0L
            val collector = exoPlayer.V
            val handler = collector.K
            d8.a_2.m(handler)
            handler.c(b8.e_2(3, collector))
            exoPlayer.L.q()
            exoPlayer.P()
            val surface = exoPlayer.u0
            if (surface != null) {
                surface.release()
                exoPlayer.u0 = null
            }
            exoPlayer.F0 = q7.c_2.E
        }
        // Once these are cleared, every later player?. or binding?. call in this class does
        // nothing.
        player = null
        binding = null
    }

    override fun F() {
        super.F()
        l()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun I() {
        super.I()
        // Pause playback
        player?.let { exoPlayer ->
            exoPlayer.Z()
            exoPlayer.W(exoPlayer.e0.c(exoPlayer.G(), false), 1, false)
        }
    }

    override fun J() {
        super.J()
        // Focus is requested and the volume saved only once until E() clears the manager.
        // savedVolume lives in the companion, so all instances share it.
        if (audioManager == null) {
            audioManager = R().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            savedVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        }
        // controlsVisible is also shared through the companion. The lock button fades over 500 ms.
        setLockButtonVisible(controlsVisible, 500)
        if (controlsVisible) {
            (binding?.playerView as CustomPlayerView?)?.o()
        }
    }

    /**
     * Focus changes are ignored, and playback is not paused on focus loss.
     */
    override fun onAudioFocusChange(focusChange: Int) {
    }

    override fun setPlaybackParameters(params: m2_2) {
        player?.let { exoPlayer ->
            exoPlayer.Z()
            // A message is posted only when the parameters actually change.
            if (!exoPlayer.o0.equals(params)) {
                exoPlayer.o0 = params
                exoPlayer.O.K.a(5, params).b()
            }
        }
    }

    override fun setControlsVisible(visible: Boolean) {
        if (visible) {
            setOrientationButtonVisible(true)
            // The button hides 3 s after being shown. lifecycleScope cancels the pending hide if
            // the lifecycle ends first.
            lifecycleScope.launch {
                delay(3000L)
                setOrientationButtonVisible(false)
            }
            return
        }
        (binding?.orientationButton as ImageButton?)?.visibility = View.GONE
    }

    override fun setLockButtonVisible(visible: Boolean, duration: Long) {
        // The fade targets only the lock button, and its duration comes from the caller.
        TransitionManager.beginDelayedTransition(binding?.sceneRoot as ConstraintLayout?, Fade().apply {
            this.duration = duration
            this.addTarget(R.id.ibLocked)
        })
        (binding?.lockButton as ImageButton?)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOrientationButtonVisible(visible: Boolean) {
        TransitionManager.beginDelayedTransition(binding?.sceneRoot as ConstraintLayout?, Fade().apply {
            duration = 500L
            this.addTarget(R.id.ibOrientation)
        })
        (binding?.orientationButton as ImageButton?)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
