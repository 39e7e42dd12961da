/*
 * Overrides only two Player.Listener callbacks and writes each to the log under the PlayerFragment
 * tag; the others keep their empty defaults.
 */
package app.filechooser;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Logs the video player's errors and state changes.
 */
public final class PlayerEventListener implements Player.Listener {

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // playbackState is the player's int state constant, logged as a number rather than a name.
        Log.d("PlayerFragment", "playback state " + playbackState);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Log.e("PlayerFragment", "playback error " + error.getErrorCodeName(), error);
    }
}
