/*
 * Pairs a track group with one track index; kind 0 of ActionClickDispatcher reads it back as a
 * row's view tag.
 */
package app.media.ui;

import player.TrackGroupInfo;

public final class TrackEntry {
    public final TrackGroupInfo group;
    public final int trackIndex;

    public TrackEntry(TrackGroupInfo group, int trackIndex) {
        this.group = group;
        this.trackIndex = trackIndex;
    }
}
