/*
 * Pairs a track group, looked up by its position in the holder, with a track index inside that
 * group and the name shown for it.
 */
package app.media.ui;

import player.TrackGroupInfo;
import player.TrackGroupsHolder;

public final class TrackOption {
    public final TrackGroupInfo group;
    public final int originalIndex;
    public final String trackName;

    public TrackOption(TrackGroupsHolder trackGroupsHolder, int i, int i2, String str) {
        this.group = (TrackGroupInfo) trackGroupsHolder.groups.get(i);
        this.originalIndex = i2;
        this.trackName = str;
    }
}
