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

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters as m2_2
import com.google.android.exoplayer2.MediaItem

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

    /**
     * Created in C and released and cleared in E; every use goes through ?. so calls after E do
     * nothing.
     */
    var player: ExoPlayer? = null
    @JvmField var binding: EditProfileBinding? = null
    /**
     * Set in B from the "path_arg" argument; stays null when that argument is absent.
     */
    var videoFile: File? = null
    /**
     * Non-null only between the focus request in J and the clearing in E; J uses null as its cue
     * to request focus.
     */
    var audioManager: AudioManager? = null
    /**
     * Built hidden (GONE) in C and inserted first in the exo_basic_controls row; no code in this
     * class makes it visible.
     */
    var pipButton: ImageButton? = null

    /**
     * JvmField companion fields are static, so their values are shared by every instance and
     * outlive any single fragment.
     */
    companion object {
        @JvmField var controlsVisible: Boolean = false
        /**
         * Music stream volume read when J first acquires the audio manager.
         */
        @JvmField var savedVolume: Int = 0
    }

    /**
     * Locks l() to portrait, then adds the manufacturer (or "" when null) and the SDK level to the
     * bundle from i0.s_2.e and passes it to ub.b_2.H().a under the name "PlayerFragment".
     */
    override fun A(context: Context) {
        super.A(context)
        l()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val bundle = i0.s_2.e("v", "2.2.4").apply {
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        ub.b_2.H().a("PlayerFragment", bundle)
    }

    override fun B(bundle: Bundle?) {
        super.B(bundle)
        J?.getString("path_arg")?.let {
            // runCatching drops any exception from building the File, which leaves videoFile null.
            runCatching {
                videoFile = File(it)
            }
        }
    }

    override fun C(inflater: LayoutInflater, group: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_player, group, false)
        // Bind the views of fragment_player; a missing one ends in the exception below
        var missingId = R.id.brightnessIcon
        // missingId is moved on before each lookup, so the throw names the first view not found;
        // for example, if ibLocked is absent, missingId is R.id.ibLocked when the chain falls
        // through. brightnessIcon and volumeIcon are only checked, not kept.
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
                        // The inflated root must itself be a ConstraintLayout; otherwise this cast
                        // throws ClassCastException instead of the exception below.
                        val layout = view as ConstraintLayout
                        missingId = R.id.volumeIcon
                        if (kc.b_2.q(view, R.id.volumeIcon) as Button? != null) {
                            // The root layout fills both the first and the last constructor slot.
                            binding = EditProfileBinding(layout, playerView, lockButton, orientationButton, layout)
                            val window = R().window
                            if (window != null) {
                                // Called with false here and with true in E.
                                ub.b_2.Z(window, false)
                                val root = binding?.root as ConstraintLayout?
                                if (root != null) {
                                    // Insets controller for the running API level
                                    val keyboardController = m8.e_2(root)
                                    val sdk = Build.VERSION.SDK_INT
                                    // Picks the controller by API level: 35 and up, 30 to 34, 26
                                    // to 29, or below 26; on API 33, for example, v0.v1_2 is
                                    // taken. E makes the same choice.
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
                            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content lay out behind
                            // the status bar, and the transparent status bar colour lets it show
                            // through.
                            R().window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            R().window.statusBarColor = R().getColor(android.R.color.transparent)
                            val brightnessController = BrightnessControl(R())
                            (binding?.playerView as CustomPlayerView?)?.setBrightnessControl(brightnessController)

                            val playerBuilder = ExoPlayer.Builder(S())
                            // build() may run once per builder; a second call throws.
                            val newPlayer = playerBuilder.build()
                            player = newPlayer
                            (binding?.playerView as CustomPlayerView?)?.setPlayer(newPlayer)
                            (binding?.playerView as CustomPlayerView?)?.setPlayerActions(this)
                            (binding?.playerView as CustomPlayerView?)?.keepScreenOn = true

                            // A single media item for the file's path
                            val mediaItems = ArrayList<MediaItem>()
                            val path = videoFile?.path ?: ""
                            val uri = videoFile?.let { Uri.fromFile(it) } ?: Uri.parse(path)
                            // Media id "" and no DRM, subtitles, clipping or live settings: only the file's URI.
                            val mediaItem = MediaItem.Builder().setMediaId("").setUri(uri).build()
                            mediaItems.add(mediaItem)

                            // Add the media items at the end of the playlist
                            player?.addMediaItems(mediaItems)
                            // prepare() after the item is queued starts loading; with
                            // playWhenReady set, playback begins once enough is buffered.
                            player?.prepare()
                            // Start playback
                            player?.playWhenReady = true
                            (binding?.playerView as CustomPlayerView?)?.setShowSubtitleButton(true)
                            // tvTitle, ivLock and backBtn are looked up without a check, so a
                            // missing one is skipped silently, unlike the five views required
                            // above.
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
                            player?.addListener(PlayerEventListener())
                            (binding?.orientationButton as ImageButton?)?.setOnClickListener(PlayerClickListener(this, 3))
                            // The orientation button starts visible; setControlsVisible hides it
                            // again.
                            setOrientationButtonVisible(true)
                            return binding?.root as ConstraintLayout?
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reverses C: restores the system bars, drops audio focus, releases the player and clears
     * binding so the layout's views are no longer held.
     */
    override fun E() {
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
        // Nulling audioManager makes the next J request focus again.
        audioManager?.abandonAudioFocus(this)
        audioManager = null
        super.E()
        // Releasing frees the player's resources; nulling the field afterwards keeps later calls
        // away from a released player.
        player?.let { exoPlayer ->
            // Release the player and everything it holds
            exoPlayer.release()
        }
        player = null
        binding = null
    }

    override fun F() {
        super.F()
        // Undoes the portrait lock set in A.
        l()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Only stops playback; the player stays prepared and keeps its position.
     */
    override fun I() {
        super.I()
        // Pause playback
        player?.playWhenReady = false
    }

    override fun J() {
        super.J()
        // Only the first run after creation or after E requests focus and reads the volume; later
        // runs skip this block.
        if (audioManager == null) {
            audioManager = R().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            // Falls back to 0 when audioManager is null.
            savedVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        }
        // Fades the lock button in or out over 500 ms to match the shared controlsVisible flag.
        setLockButtonVisible(controlsVisible, 500)
        if (controlsVisible) {
            (binding?.playerView as CustomPlayerView?)?.o()
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
    }

    override fun setPlaybackParameters(params: m2_2) {
        // ExoPlayer posts the change only when the parameters differ from the current ones.
        player?.playbackParameters = params
    }

    /**
     * Showing fades the orientation button in, then a coroutine on lifecycleScope hides it 3000 ms
     * later and is cancelled if the lifecycle is destroyed first; hiding is immediate, with no
     * fade.
     */
    override fun setControlsVisible(visible: Boolean) {
        if (visible) {
            setOrientationButtonVisible(true)
            lifecycleScope.launch {
                delay(3000L)
                setOrientationButtonVisible(false)
            }
            return
        }
        (binding?.orientationButton as ImageButton?)?.visibility = View.GONE
    }

    override fun setLockButtonVisible(visible: Boolean, duration: Long) {
        // beginDelayedTransition must run before the visibility change so the Fade, limited to
        // ibLocked, can capture the before and after states; duration is in milliseconds.
        TransitionManager.beginDelayedTransition(binding?.sceneRoot as ConstraintLayout?, Fade().apply {
            this.duration = duration
            this.addTarget(R.id.ibLocked)
        })
        (binding?.lockButton as ImageButton?)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Works like setLockButtonVisible, but for ibOrientation and with a fixed 500 ms fade.
     */
    override fun setOrientationButtonVisible(visible: Boolean) {
        TransitionManager.beginDelayedTransition(binding?.sceneRoot as ConstraintLayout?, Fade().apply {
            duration = 500L
            this.addTarget(R.id.ibOrientation)
        })
        (binding?.orientationButton as ImageButton?)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
