/*
 * Click listener that runs one of several unrelated actions, chosen by the kind number given at
 * construction, with target cast to the type that kind expects. Kind 0 edits the map of per-group
 * selection overrides on a TrackSelectionView after one of its rows is tapped, then calls its a().
 * Kind 1 switches the target fragment's F0 mode between 1 and 2 through Z and announces the
 * matching string. Kind 2 forwards an alert button click to its stored Message and then posts a
 * message to the dialog's handler. Kinds 3 and 4 finish an activity or close an action mode, and
 * any other kind collapses the toolbar's current expanded item.
 */
package app.media.ui;

import actionmode.ActionModeWrapper;

import alert.DialogButtonController;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;

import collect.ImmutableSeq;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.telrilio.filetransfer.R;

import flow.FinishHandler;

import java.util.ArrayList;
import java.util.HashMap;

import menu.MenuItemEntry;

import player.TrackGroupInfo;

import source.MediaTrackGroup;

import trackselection.SelectionOverride;

import views.ExpandedItemPresenter;

public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it must agree with the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The map held in J is keyed by MediaTrackGroup and holds a SelectionOverride for
                // each group that has a manual choice.
                TrackSelectionView view2 = (TrackSelectionView) target;
                HashMap trackGroups = view2.J;
                CheckedTextView disableView = view2.F;
                // The F and G rows both clear every override and differ only in the value written
                // to O.
                if (v == disableView) {
                    view2.O = true;
                    trackGroups.clear();
                } else if (v == view2.G) {
                    view2.O = false;
                    trackGroups.clear();
                } else {
                    // Any other row carries a TrackEntry as its tag, naming the group and the
                    // track index that was tapped.
                    view2.O = false;
                    Object obj = v.getTag();
                    TrackEntry trackEntry = (TrackEntry) obj;
                    TrackGroupInfo group = trackEntry.group;
                    MediaTrackGroup trackGroup = group.mediaGroup;
                    int trackIndex = trackEntry.trackIndex;
                    SelectionOverride override = (SelectionOverride) trackGroups.get(trackGroup);
                    // With no override for this group yet, the tapped track becomes its only
                    // entry; when L is false any override on another group is dropped first, so a
                    // tap on group B while A holds one leaves only B mapped to its single index.
                    if (override == null) {
                        if (!view2.L && trackGroups.size() > 0) {
                            trackGroups.clear();
                        }
                        trackGroups.put(trackGroup, new SelectionOverride(trackGroup, ImmutableSeq.of(trackIndex)));
                    } else {
                        // The index list is copied because each change stores a new
                        // SelectionOverride rather than editing the existing one.
                        ArrayList trackIndices = new ArrayList<>(override.trackIndices);
                        boolean checked = ((CheckedTextView) v).isChecked();
                        boolean isMultiTrack = view2.K && group.adaptiveSupported;
                        boolean removable = isMultiTrack || (view2.L && view2.I.size() > 1);
                        if (checked && removable) {
                            trackIndices.remove(Integer.valueOf(trackIndex));
                            // Removing the last index drops the group's entry entirely, so [2]
                            // followed by a tap on 2 leaves no override for the group.
                            if (trackIndices.isEmpty()) {
                                trackGroups.remove(trackGroup);
                            } else {
                                trackGroups.put(trackGroup, new SelectionOverride(trackGroup, trackIndices));
                            }
                        } else if (!checked) {
                            // Multi-track mode adds to the set, so [1] and a tap on 3 gives [1,
                            // 3]; otherwise the tap replaces the set with [3].
                            if (isMultiTrack) {
                                trackIndices.add(Integer.valueOf(trackIndex));
                                trackGroups.put(trackGroup, new SelectionOverride(trackGroup, trackIndices));
                            } else {
                                trackGroups.put(trackGroup, new SelectionOverride(trackGroup, ImmutableSeq.of(trackIndex)));
                            }
                        }
                    }
                }
                // Runs after every branch above, including the two clear paths.
                view2.a();
                return;

            case 1:
                com.google.android.material.datepicker.n_2 datePickerDialogFragment = (com.google.android.material.datepicker.n_2) target;
                int selectorMode = datePickerDialogFragment.F0;
                if (selectorMode == 2) {
                    datePickerDialogFragment.Z(1);
                    datePickerDialogFragment.I0.announceForAccessibility(datePickerDialogFragment.r(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (selectorMode == 1) {
                    datePickerDialogFragment.Z(2);
                    datePickerDialogFragment.H0.announceForAccessibility(datePickerDialogFragment.r(R.string.mtrl_picker_toggled_to_year_selection));
                }
                return;

            case 2:
                DialogButtonController alertDialog = (DialogButtonController) target;
                Message positiveMessage;
                Message negativeMessage;
                Message neutralMessage;
                Message message;
                // The button is matched by identity, and Message.obtain copies the stored template
                // so the same template can be sent again on a later click.
                if (v == alertDialog.positiveButton && (positiveMessage = alertDialog.positiveMessage) != null) {
                    message = Message.obtain(positiveMessage);
                } else if (v == alertDialog.negativeButton && (negativeMessage = alertDialog.negativeMessage) != null) {
                    message = Message.obtain(negativeMessage);
                } else if (v == alertDialog.neutralButton && (neutralMessage = alertDialog.neutralMessage) != null) {
                    message = Message.obtain(neutralMessage);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Posted on every click with what 1 and the dialog as obj, even when no button
                // message was sent.
                alertDialog.handler.obtainMessage(1, alertDialog.dialog).sendToTarget();
                return;

            case 3:
                FinishHandler finishHandler = (FinishHandler) target;
                // Status is written before finish() so it is already set while the activity
                // finishes.
                finishHandler.status = 2;
                finishHandler.activity.finish();
                return;

            case 4:
                ((ActionModeWrapper) target).close();
                return;

            default:
                ExpandedItemPresenter presenter = ((Toolbar) target).s0;
                MenuItemEntry item;
                // Nothing happens when there is no presenter or it has no current item.
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.currentItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
        }
    }
}
