package app.player;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * What the player view asks of its host screen (PlayerFragment): the playback speed, and which of
 * the overlay buttons show.
 */
public interface PlayerActions {

    void setPlaybackParameters(PlaybackParameters params);

    void setControlsVisible(boolean visible);

    void setLockButtonVisible(boolean visible, long duration);

    void setOrientationButtonVisible(boolean visible);
}
