/*
 * Runs UI steps for the transfer screen, with mode choosing the step. Mode 0 reacts to a
 * disconnect by updating dialogs and logging an event. Mode 1 shows the transfer as complete,
 * plays the notification sound and starts the first half of a card flip. The flip's end action
 * runs mode 2, which plays the second half. That half's end action runs the else branch, which
 * starts the next transfer when files are still selected. The modes therefore chain 1, then 2,
 * then 3, each scheduled from the previous animation's end.
 */
package app.filechooser

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import analytics.Analytics
import crash.CrashReporter
import logging.Logger2
import app.util.PlaybackCompletionListener
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment

class ConnectedDataRunnable(
    val fragment: ConnectedDataFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The dialogs are touched only while the fragment is attached, but the analytics
                // event below is sent either way.
                if (fragment.isAdded && fragment.context != null) {
                    if (fragment.viewModel.isServer.get()) {
                        fragment.dismissPreparingDialog()
                    } else {
                        fragment.showClientDialog()
                    }
                }
                val bundle = Bundle()
                bundle.putString("is_server", fragment.viewModel.isServer.get().toString())
                bundle.putString("v", "2.2.4")
                bundle.putString("device", Build.MANUFACTURER ?: "")
                bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
                Analytics.getInstance().logEvent("file_transfer_disconnet", bundle)
            }
            1 -> {
                val adapter = fragment.adapter
                adapter.notifyDataSetChanged()
                // The server side reads received and the client side reads sent.
                val status = if (fragment.viewModel.isServer.get())
                    fragment.getString(R.string.received)
                else
                    fragment.getString(R.string.sent)
                (fragment.binding.statusText as TextView).text = status
                (fragment.binding.messageText as TextView).text = fragment.getString(R.string.transfer_complete)
                (fragment.binding.progressBar as ProgressBar).progress = 100
                val card = fragment.binding.card
                // First half of the flip: the card turns edge-on to 90 degrees over 500 ms, drawn
                // on a hardware layer during the animation.
                card.animate().withLayer().rotationY(90f).setDuration(500)
                    .withEndAction(
                        ConnectedDataRunnable(fragment, 2)
                    ).start()
                if (fragment.isAdded) {
                    val context = fragment.requireContext()
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // getDefaultUri can return null, for example when no default sound is set, and
                    // then no sound is played.
                    if (uri != null) {
                        val mediaPlayer = MediaPlayer()
                        try {
                            mediaPlayer.setDataSource(context, uri)
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
                            mediaPlayer.prepare()
                            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(0))
                            mediaPlayer.start()
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            mediaPlayer.release()
                        }
                    }
                }
            }
            2 -> {
                val card = fragment.binding.card
                // Jumping from 90 to -90 keeps the card edge-on from the other side, so the turn
                // back to 0 finishes a 180-degree flip (90, then -90, then 0).
                card.rotationY = -90f
                card.animate().withLayer().rotationY(0f).setDuration(500)
                    .withEndAction(
                        ConnectedDataRunnable(fragment, 3)
                    ).start()
            }
            else -> {
                // A null selection counts as 0, so no transfer starts.
                val size = FileChooserFragment.selectionCache.value?.size ?: 0
                Logger2.log()
                if (size > 0) {
                    // The client path dereferences clientService directly; the server path uses a
                    // safe call, so a missing server service does nothing.
                    if (!fragment.viewModel.isServer.get()) {
                        Logger2.log()
                        (fragment.activity as MainActivity).clientService.startTransfer(false)
                    } else {
                        Logger2.log()
                        (fragment.activity as MainActivity).serverService?.startTransfer(false)
                    }
                } else {
                    Logger2.log()
                }
            }
        }
    }
}
