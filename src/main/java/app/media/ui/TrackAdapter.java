/*
 * Adapter for the player's track settings list, in which row 0 is an extra row ("auto" in mode 0,
 * "none" otherwise) and row n shows tracks entry n - 1. The check marks come from two sources: the
 * player's SelectionParameters overrides and each TrackGroupInfo's selected flags. setItems stores
 * the list and also updates the subtitle button's icon and description. Each row gets a click
 * listener bound to this adapter, and track rows also receive the player and the track's group.
 */
package app.media.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import collect.ArrayImmutableSeq;

import com.telrilio.filetransfer.R;

import java.util.ArrayList;
import java.util.List;

import player.MediaPlayback;
import player.PlaybackImpl;
import player.TrackGroupInfo;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import source.MediaTrackGroup;

import trackselection.SelectionParameters;

public final class TrackAdapter extends BaseAdapter {
    /**
     * Picks the row-0 text and check rule in bindTrackRow and whether bindTrack re-checks track
     * rows against the selected flags.
     */
    public final int mode;
    public final MediaControlView controlView;
    public final MediaControlView ownerView;
    public List tracks = new ArrayList<>();

    public TrackAdapter(MediaControlView view, int i) {
        this.mode = i;
        this.controlView = view;
        this.ownerView = view;
    }

    private final void onLabelChanged(String label) {}

    @Override
    public final int getItemCount() {
        // An empty list yields no rows at all rather than a lone extra row; otherwise 3 tracks
        // give 4 rows.
        if (this.tracks.isEmpty()) {
            return 0;
        }
        return this.tracks.size() + 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (mode) {
            case 1:
                bindTrack((SettingsViewHolder) holder, position);
                return;
            default:
                bindTrack((SettingsViewHolder) holder, position);
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingsViewHolder(LayoutInflater.from(this.ownerView.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false));
    }

    /**
     * Returns true as soon as any listed track's group has an entry in the overrides map.
     */
    public boolean isAnyTrackOverridden(SelectionParameters parameters) {
        for (int i = 0; i < this.tracks.size(); i++) {
            TrackGroupInfo trackGroup = ((TrackOption) this.tracks.get(i)).group;
            if (parameters.overrides.containsKey(trackGroup.mediaGroup)) {
                return true;
            }
        }
        return false;
    }

    public void setItems(List list) {
        MediaControlView track = this.controlView;
        ImageView trackButton = track.subtitleButton;
        boolean anySelected = false;
        // Stops at the first selected track, so the button shows the "on" state when any listed
        // track is selected.
        for (int i = 0; i < ((ArrayImmutableSeq) list).count; i++) {
            TrackOption op = (TrackOption) ((ArrayImmutableSeq) list).get(i);
            TrackGroupInfo ts = op.group;
            if (ts.selected[op.trackIndex]) {
                anySelected = true;
                break;
            }
        }
        if (trackButton != null) {
            trackButton.setImageDrawable(anySelected ? track.subtitleOnDrawable : track.subtitleOffDrawable);
            trackButton.setContentDescription(anySelected ? track.subtitleOnDescription : track.subtitleOffDescription);
        }
        // Stored after the button update; later calls cast each element to TrackOption.
        this.tracks = list;
    }

    public void bindTrack(SettingsViewHolder holder, int position) {
        switch (mode) {
            case 1:
                bindTrackRow(holder, position);
                // In mode 1 track rows end with the check set from the group's selected flag
                // alone, replacing the override-based value bindTrackRow set.
                if (position > 0) {
                    TrackOption pair = (TrackOption) this.tracks.get(position - 1);
                    View v = holder.check;
                    TrackGroupInfo ts = pair.group;
                    v.setVisibility(ts.selected[pair.trackIndex] ? 0 : 4);
                }
                return;
            default:
                bindTrackRow(holder, position);
                return;
        }
    }

    public final void bindTrackRow(SettingsViewHolder holder, int position) {
        MediaPlayback player = this.ownerView.player;
        // Without a player the holder is left as it was.
        if (player == null) {
            return;
        }
        if (position == 0) {
            switch (mode) {
                case 0:
                    holder.text.setText(R.string.exo_track_selection_auto);
                    MediaPlayback player2 = this.controlView.player;
                    boolean overridden = isAnyTrackOverridden(((PlaybackImpl) player2).getSelectionParameters());
                    // The auto row is checked only when no listed group has an override.
                    holder.check.setVisibility(overridden ? 4 : 0);
                    holder.itemView.setOnClickListener(new ClickDispatcher(1, this));
                    break;
                default:
                    holder.text.setText(R.string.exo_track_selection_none);
                    // The none row is checked only when no listed track is selected.
                    boolean noneSelected = true;
                    for (int i = 0; i < this.tracks.size(); i++) {
                        TrackOption item = (TrackOption) this.tracks.get(i);
                        if (item.group.selected[item.trackIndex]) {
                            noneSelected = false;
                            break;
                        }
                    }
                    holder.check.setVisibility(noneSelected ? 0 : 4);
                    holder.itemView.setOnClickListener(new ClickDispatcher(3, this));
                    break;
            }
        } else {
            List trackAdapter = this.tracks;
            boolean trackSelected = true;
            TrackOption pair = (TrackOption) trackAdapter.get(position - 1);
            MediaTrackGroup mediaGroup = pair.group.mediaGroup;
            Object override = ((PlaybackImpl) player).getSelectionParameters().overrides.get(mediaGroup);
            // A track row is checked only when its group has an override and its own selected flag
            // is set.
            if (override != null) {
                TrackGroupInfo trackGroup = pair.group;
                if (!trackGroup.selected[pair.trackIndex]) {
                    trackSelected = false;
                }
            } else {
                trackSelected = false;
            }
            holder.text.setText(pair.label);
            holder.check.setVisibility(trackSelected ? 0 : 4);
            holder.itemView.setOnClickListener(new TrackClickListener(this, player, mediaGroup, pair));
        }
    }
}
