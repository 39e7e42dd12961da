/*
 * Applies a chosen track when its row is tapped: it builds a selection override for one track
 * index in a track group, installs it in the player's parameters, writes the track name into the
 * settings labels in mode 0, and closes the settings popup.
 */
package app.media.ui;

import android.view.View;

import lists.ReadOnlyList;
import lists.SingleElementList;
import player.Capabilities;
import player.PlayerImpl;
import player.PlayerInfo;
import selection.SelectionOverride;
import selection.TrackParameters;
import selection.TrackParametersBuilder;
import source.TrackGroup;

public final class TrackClickListener implements View.OnClickListener {
    public final TrackSelectionAdapter adapter;
    public final PlayerInfo trackInfo;
    public final TrackOption trackOption;
    public final TrackGroup trackSelectionGroup;

    public TrackClickListener(TrackSelectionAdapter adapter, PlayerInfo trackInfo, TrackGroup trackSelectionGroup, TrackOption trackOption) {
        this.adapter = adapter;
        this.trackInfo = trackInfo;
        this.trackSelectionGroup = trackSelectionGroup;
        this.trackOption = trackOption;
    }

    @Override
    public final void onClick(View view) {
        Capabilities capabilities = (Capabilities) this.trackInfo;
        // Taps are ignored unless supportsApi(29) holds; only then is the player treated as a
        // PlayerImpl.
        if (!capabilities.supportsApi(29)) {
            return;
        }
        PlayerImpl playerImpl = (PlayerImpl) capabilities;
        TrackParameters parameters = playerImpl.getParameters();
        TrackParametersBuilder p = new TrackParametersBuilder(parameters);
        TrackOption trackOption2 = this.trackOption;
        // The override selects exactly one track, by its index within the group.
        SingleElementList indices = ReadOnlyList.of(trackOption2.originalIndex);
        TrackGroup trackSelectionGroup2 = this.trackSelectionGroup;
        SelectionOverride override = new SelectionOverride(trackSelectionGroup2, indices);
        TrackGroup overrideGroup = override.group;
        // Replace any override of the same type with this one
        p.clearOverridesOfType(overrideGroup.type);
        p.overrides.put(overrideGroup, override);
        // Enables the type of the option's own group, read from trackOption rather than from
        // trackSelectionGroup.
        p.enableTrackType(trackOption2.group.mediaGroup.type);
        playerImpl.setParameters(new TrackParameters(p));
        String trackName = trackOption2.trackName;
        TrackSelectionAdapter adapter2 = this.adapter;
        switch (adapter2.mode) {
            case 0:
                ((String[]) adapter2.settingsHost.settingsAdapter.subtitles)[1] = trackName;
                break;
            default:
                break;
        }
        // The popup closes after every applied choice, but stays open when the capability check
        // returns early.
        adapter2.popupHost.settingsWindow.dismiss();
    }
}
