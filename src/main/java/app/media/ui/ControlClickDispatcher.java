/*
 * Routes clicks for several unrelated controls through one listener: kind picks a branch and
 * target is cast to the type that branch needs, so a mismatched pair fails with a
 * ClassCastException on the first click. Kinds 0 to 4 work the player's control bar and its
 * settings popup (track choices, settings rows, overflow animators). Kinds 5 and 6 act on a picker
 * and an info sheet. Kinds 17, 18 and every other value act on a text field's end icon. Nothing is
 * kept between clicks except the two final fields.
 */
package app.media.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.telrilio.filetransfer.R;

import mediautil.PlatformUtil;
import modal.ModalSheet;
import player.BasePlayback;
import player.MediaPlayback;
import player.PlaybackImpl;
import sheets.InfoSheet;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;
import trackselection.SelectionParameters;
import trackselection.SelectionParametersBuilder;

/**
 * The library kinds of the merged click listener ClickDispatcher: ExoPlayer's player-control and
 * track-selection buttons (0 to 4), Material's date picker (5), an info sheet (6) and the text
 * field end icons (17, 18 and the default, the password toggle). The app's own kinds stay in
 * ClickDispatcher; this part is not built (ExoPlayer's and Material's own classes do this work).
 */
final class ControlClickDispatcher {
    /**
     * Chooses the branch in onClick; any value without its own case falls to the password-toggle
     * branch.
     */
    public final int kind;
    /**
     * The object that owns the clicked control; its runtime type must match what the kind's branch
     * casts it to.
     */
    public final Object target;

    ControlClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 4 reads the clicked view (its id); every other branch works from target alone.
     */
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                MediaControlView.onControlClick((MediaControlView) this.target);
                return;
            case 1:
                TrackAdapter trackAdapter = (TrackAdapter) this.target;
                MediaControlView controlView = trackAdapter.controlView;
                MediaPlayback playback = controlView.player;
                // With no player attached, or without command 29, the click does nothing and the
                // settings popup stays open.
                if (playback != null && ((BasePlayback) playback).isCommandAvailable(29)) {
                    SelectionParameters parameters = ((PlaybackImpl) controlView.player).getSelectionParameters();
                    MediaPlayback playback2 = controlView.player;
                    int sdkInt = PlatformUtil.sdkInt;
                    // The builder starts from the current parameters, so only overrides of type 1
                    // are cleared and only that type is re-enabled; every other setting carries
                    // over.
                    SelectionParametersBuilder builder = new SelectionParametersBuilder(parameters);
                    builder.clearOverridesOfType(1);
                    builder.enableTrackType(1);
                    ((PlaybackImpl) playback2).setSelectionParameters(new SelectionParameters(builder));
                    SettingsListAdapter settingsAdapter = controlView.settingsAdapter;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) settingsAdapter.subTexts)[1] = string;
                    controlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 2:
                SettingRowHolder rowHolder = (SettingRowHolder) this.target;
                MediaControlView rowControlView = rowHolder.controlView;
                // Position 0 opens the options list, 1 the audio track list, and any other value
                // (including RecyclerView's -1 for a detached holder) only closes the popup.
                int position = rowHolder.getAdapterPosition();
                View anchor = rowControlView.settingsButton;
                if (position == 0) {
                    OptionsAdapter optionsAdapter = rowControlView.optionsAdapter;
                    rowControlView.showSettingsWindow(optionsAdapter, anchor);
                    return;
                } else if (position == 1) {
                    TrackAdapter audioTrackAdapter = rowControlView.audioTrackAdapter;
                    rowControlView.showSettingsWindow(audioTrackAdapter, anchor);
                    return;
                } else {
                    rowControlView.settingsWindow.dismiss();
                    return;
                }
            case 3:
                TrackAdapter textTrackAdapter = (TrackAdapter) this.target;
                MediaControlView textControlView = textTrackAdapter.controlView;
                MediaPlayback textPlayback = textControlView.player;
                if (textPlayback != null && ((BasePlayback) textPlayback).isCommandAvailable(29)) {
                    SelectionParameters textParameters = ((PlaybackImpl) textControlView.player).getSelectionParameters();
                    MediaPlayback textPlayback2 = textControlView.player;
                    SelectionParametersBuilder textBuilder = new SelectionParametersBuilder(textParameters);
                    textBuilder.clearOverridesOfType(3);
                    // Overrides of type 3 are cleared and the ignored text-selection flags set to
                    // -3 on a copy of the current parameters.
                    textBuilder.ignoredTextSelectionFlags = -3;
                    ((PlaybackImpl) textPlayback2).setSelectionParameters(new SelectionParameters(textBuilder));
                    textControlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 4:
                ControlsVisibilityManager visibilityManager = (ControlsVisibilityManager) this.target;
                // The hide timer restarts on every click of this kind, even when the view id
                // matches neither overflow button.
                visibilityManager.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    visibilityManager.overflowShowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    visibilityManager.overflowHideAnimator.start();
                    return;
                } else {
                    return;
                }
            case 5:
                ((com.google.android.material.datepicker.o_2) this.target).g0();
                throw null;
            case 6:
                ModalSheet infoSheet = (InfoSheet) this.target;
                infoSheet.dismiss();
                return;
            case 17:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearDelegate.editText;
                // With no attached EditText the click is ignored; otherwise the text is emptied
                // and the icon refreshed to match the new state.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 18:
                ((DropdownDelegate) this.target).toggleDropdown();
                return;
            default:
                PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) this.target;
                EditText editText2 = passwordDelegate.editText;
                if (editText2 != null) {
                    // The cursor position is read before the transformation swap and put back
                    // after it; -1, meaning no selection, is not restored.
                    int selectionEnd = editText2.getSelectionEnd();
                    EditText editText3 = passwordDelegate.editText;
                    // A masked field becomes plain (null method); a field with no method or any
                    // other method becomes masked.
                    if (editText3 == null || !(editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
        }
    }
}
