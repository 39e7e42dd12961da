package app.util;

import android.media.MediaPlayer;

/**
 * Completion listener of a one-off sound (kind 0: the transfer screen's notification sound): the
 * player is released once the sound has played.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public PlaybackCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
