package app.media.ui;

import activity.HostActivity;

import analytics.Analytics;

import app.util.AppUtils;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import app.filemanager.model.FileType;

import fragment.FragmentStack;
import fragment.ScreenFragment;

import java.io.File;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import listeners.DialogClickDispatcher;

import mediautil.PlatformUtil;

import modal.ModalSheet;

import navigation.FragmentHelper;

import player.BasePlayback;
import player.MediaPlayback;
import player.PlaybackImpl;

import sheets.AudioPreviewSheet;
import sheets.InfoSheet;
import sheets.OptionsSheet;
import sheets.SortSheet;

import tabs.AppsTab;
import tabs.AppsTabCallback;
import tabs.DetailsTab;
import app.filechooser.FolderAdapter;
import tabs.FolderTab;
import tabs.MusicTab;
import tabs.MusicTabCallback;
import tabs.VideosTab;
import tabs.VideosTabCallback;

import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

import trackselection.SelectionParameters;
import trackselection.SelectionParametersBuilder;

import views.ConnectedDataHeaderBinding;

/**
 * One click listener shared by many screens. kind picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException. Kinds 0 to 18 have their own branch;
 * any other value reaches the password-toggle branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Appended after the SDK integer to turn it into a string for the analytics bundle. It is
        // also the fallback for a null package name.
        String empty = "";
        switch (this.kind) {
            case 0:
                MediaControlView.onControlClick((MediaControlView) this.target);
                return;
            // TrackAdapter in mode 0 binds row 0 (the "auto" row) to this branch. It clears
            // overrides of type 1, enables that type again, and relabels the settings row.
            case 1:
                TrackAdapter trackAdapter = (TrackAdapter) this.target;
                MediaControlView controlView = trackAdapter.controlView;
                MediaPlayback playback = controlView.player;
                // With no player, or when command 29 is not available, the click does nothing and
                // the settings window stays open.
                if (playback != null && ((BasePlayback) playback).isCommandAvailable(29)) {
                    SelectionParameters parameters = ((PlaybackImpl) controlView.player).getSelectionParameters();
                    MediaPlayback playback2 = controlView.player;
                    int sdkInt = PlatformUtil.sdkInt;
                    // The builder starts from the current parameters, so only type-1 overrides and
                    // that type's enabled state change. All other settings carry over.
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
                // Row 0 opens optionsAdapter and row 1 opens audioTrackAdapter, both anchored to
                // settingsButton. Any other position only closes the window.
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
            // TrackAdapter in other modes binds row 0 (the "none" row) here. It clears type-3
            // overrides and sets ignoredTextSelectionFlags. Unlike kind 1, no subTexts label is
            // changed.
            case 3:
                TrackAdapter textTrackAdapter = (TrackAdapter) this.target;
                MediaControlView textControlView = textTrackAdapter.controlView;
                MediaPlayback textPlayback = textControlView.player;
                if (textPlayback != null && ((BasePlayback) textPlayback).isCommandAvailable(29)) {
                    SelectionParameters textParameters = ((PlaybackImpl) textControlView.player).getSelectionParameters();
                    MediaPlayback textPlayback2 = textControlView.player;
                    SelectionParametersBuilder textBuilder = new SelectionParametersBuilder(textParameters);
                    textBuilder.clearOverridesOfType(3);
                    textBuilder.ignoredTextSelectionFlags = -3;
                    ((PlaybackImpl) textPlayback2).setSelectionParameters(new SelectionParameters(textBuilder));
                    textControlView.settingsWindow.dismiss();
                    return;
                }
                return;
            case 4:
                ControlsVisibilityManager visibilityManager = (ControlsVisibilityManager) this.target;
                // Resetting first restarts the hide timers on every click, including clicks from
                // views other than the two overflow buttons.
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
            case 7:
                // Toggles the preview. While playing it shows the play icon and pauses. Otherwise
                // it shows the pause icon, starts playback and refreshes progress. A null
                // mediaPlayer makes the click a no-op.
                AudioPreviewSheet previewSheet = (AudioPreviewSheet) this.target;
                MediaPlayer mediaPlayer5 = previewSheet.mediaPlayer;
                if (mediaPlayer5 != null) {
                    if (mediaPlayer5.isPlaying()) {
                        ConnectedDataHeaderBinding connectedDataHeaderBinding = previewSheet.binding;
                        uj.j_2.b(connectedDataHeaderBinding);
                        ((ImageView) connectedDataHeaderBinding.playPauseButton).setImageResource(R.drawable.ic_baseline_play_circle_outline);
                        previewSheet.pausePlayback();
                        return;
                    }
                    ConnectedDataHeaderBinding connectedDataHeaderBinding2 = previewSheet.binding;
                    uj.j_2.b(connectedDataHeaderBinding2);
                    ((ImageView) connectedDataHeaderBinding2.playPauseButton).setImageResource(R.drawable.ic_baseline_pause_circle_outline);
                    MediaPlayer mediaPlayer6 = previewSheet.mediaPlayer;
                    if (mediaPlayer6 != null) {
                        mediaPlayer6.start();
                        MediaPlayer mediaPlayer7 = previewSheet.mediaPlayer;
                        if (mediaPlayer7 == null) {
                            uj.j_2.h("mediaPlayer");
                            throw null;
                        }
                        mediaPlayer7.seekTo(mediaPlayer7.getCurrentPosition());
                        previewSheet.updateProgress();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Deselects one file. It logs the removal, drops the entry keyed by file path from
                // selectedFiles, writes the map back and posts the file to removedFile.
                ShareFile shareFile = (ShareFile) this.target;
                Bundle carousel = new Bundle();
                carousel.putString("FileType", shareFile.getFileTypeStr());
                carousel.putString("v", "2.2.4");
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }
                carousel.putString("device", manufacturer);
                StringBuilder line_ending = new StringBuilder();
                line_ending.append(Build.VERSION.SDK_INT);
                line_ending.append(empty);
                carousel.putString("sdk", line_ending.toString());
                ShareInApp app = ShareInApp.instance;
                Analytics.get().logEvent("remove_file_select", carousel);
                // The map is keyed by file path, so removing an absent path changes nothing.
                AbstractMap map = (LinkedHashMap) FileChooserFragment.selectedFiles.d();
                if (map != null) {
                    map.remove(shareFile.getFilePath());
                }
                FileChooserFragment.selectedFiles.f(map);
                FileChooserFragment.removedFile.post(shareFile);
                String line_ending2 = shareFile.getPackageName();
                // Only APK entries whose package name is non-null and fails ck.l_2.k0 reach
                // runInBackground. Other types stop after the deselect.
                if (line_ending2 != null && !ck.l_2.k0(line_ending2) && shareFile.getFileTypeBy() == FileType.APK) {
                    String line_ending3 = shareFile.getPackageName();
                    // The package name is read a second time here. The empty fallback means
                    // runInBackground never gets null.
                    if (line_ending3 == null) {
                        line_ending3 = empty;
                    }
                    AppUtils.runInBackground(line_ending3);
                    return;
                }
                return;
            case 9:
                ((OptionsSheet) this.target).onActionClick();
                return;
            case 10:
                AppsTab appsTab = (AppsTab) this.target;
                HashSet selected = AppsTab.selectionSet;
                // Opens the sort sheet tagged "apps" in the tab's child fragment manager,
                // preselecting appsSortOrder. AppsTabCallback receives the choice.
                SortSheet sortSheet = new SortSheet();
                Bundle bundle6 = new Bundle();
                bundle6.putString("source", "apps");
                sortSheet.setArguments(bundle6);
                FragmentStack childFragmentManager = appsTab.getChildFragmentManager();
                sortSheet.open(childFragmentManager, appsTab.getMainViewModel().appsSortOrder, new AppsTabCallback(appsTab, 6));
                return;
            case 11:
                ConnectedDataFragment connectedDataFragment = (ConnectedDataFragment) this.target;
                // Any navigation failure is swallowed so the "send_more_files" event below is
                // still logged.
                try {
                    Bundle connectedDataFragment2 = new Bundle();
                    connectedDataFragment2.putBoolean("SOURCE_KEY", true);
                    connectedDataFragment2.putBoolean("IS_SERVER", connectedDataFragment.getViewModel().isServer.get());
                    FragmentHelper.findNavController(connectedDataFragment).navigate(R.id.action_connectedDataFragment_to_fileChooserFragment, connectedDataFragment2, null);
                } catch (Exception unused) {
                }
                Bundle os = new Bundle();
                os.putBoolean("send_more_click", true);
                // source reports this device's role from isServer, read after navigation.
                os.putString("source", connectedDataFragment.getViewModel().isServer.get() ? "server" : "client");
                os.putString("v", "2.2.4");
                String manufacturer2 = Build.MANUFACTURER;
                if (manufacturer2 == null) {
                    manufacturer2 = empty;
                }
                os.putString("device", manufacturer2);
                StringBuilder route = new StringBuilder();
                route.append(Build.VERSION.SDK_INT);
                route.append(empty);
                os.putString("sdk", route.toString());
                ShareInApp app2 = ShareInApp.instance;
                Analytics.get().logEvent("send_more_files", os);
                return;
            case 12:
                HostActivity that = ((DetailsTab) this.target).getActivity();
                if (that != null) {
                    that.onBackPressed();
                    return;
                }
                return;
            case 13:
                FolderTab folderTab = (FolderTab) this.target;
                // With closeOnBack the click acts as back at once. Otherwise back happens only
                // when the adapter's current directory has a parent. At a root directory, or with
                // no adapter, nothing happens.
                if (folderTab.closeOnBack) {
                    HostActivity hostActivity = folderTab.getActivity();
                    if (hostActivity != null) {
                        hostActivity.onBackPressed();
                        return;
                    }
                    return;
                } else {
                    FolderAdapter folderAdapter = folderTab.folderAdapter;
                    if (folderAdapter != null) {
                        File file = folderAdapter.currentDir;
                        if (file != null && file.getParent() != null) {
                            HostActivity hostActivity2 = folderTab.getActivity();
                            if (hostActivity2 != null) {
                                hostActivity2.onBackPressed();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 14:
                MusicTab musicTab = (MusicTab) this.target;
                SortSheet musicSortSheet = new SortSheet();
                Bundle bundle5 = new Bundle();
                bundle5.putString("source", "music");
                musicSortSheet.setArguments(bundle5);
                FragmentStack musicFragmentManager = musicTab.getChildFragmentManager();
                musicSortSheet.open(musicFragmentManager, musicTab.getMainViewModel().musicSortOrder, new MusicTabCallback(musicTab, 6));
                return;
            case 15:
                VideosTab videosTab = (VideosTab) this.target;
                SortSheet videosSortSheet = new SortSheet();
                Bundle bundle7 = new Bundle();
                bundle7.putString("source", "videos");
                videosSortSheet.setArguments(bundle7);
                FragmentStack videosFragmentManager = videosTab.getChildFragmentManager();
                videosSortSheet.open(videosFragmentManager, videosTab.getMainViewModel().videosSortOrder, new VideosTabCallback(videosTab, 4));
                return;
            case 16:
                ScreenFragment screenFragment = (FileFoldersFragment) this.target;
                // The dialog is sized from the display rather than the layout: 90% of the width by
                // 30% of the height. For example, 1080×2400 px gives 972×720.
                Dialog dialog = new Dialog(screenFragment.requireContext(), R.style.AlertDialogStyle);
                dialog.setContentView(R.layout.add_name_layout);
                int i5 = (int) (screenFragment.getResources().getDisplayMetrics().widthPixels * .9d);
                int height2 = (int) (screenFragment.getResources().getDisplayMetrics().heightPixels * .3d);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(i5, height2);
                }
                AppCompatEditText nameInput = (AppCompatEditText) dialog.findViewById(R.id.edit_text);
                MaterialButton button = (MaterialButton) dialog.findViewById(R.id.okay_btn);
                // The OK button is handled by DialogClickDispatcher kind 3, which gets the
                // fragment, the dialog and the input field.
                button.setOnClickListener(new DialogClickDispatcher(screenFragment, dialog, nameInput, 3));
                // Shown only while the fragment is added; otherwise the dialog is built but never
                // shown.
                if (screenFragment.isAdded()) {
                    dialog.show();
                    return;
                }
                return;
            case 17:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearDelegate.editText;
                // With no attached field the click is ignored. A null Editable still refreshes the
                // icon.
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
                // Toggles masking on the field. If the current transformation is not password
                // masking, or there is none, masking is applied; otherwise it is removed.
                PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) this.target;
                EditText editText2 = passwordDelegate.editText;
                if (editText2 != null) {
                    // The caret is read before swapping the transformation and put back
                    // afterwards, so toggling does not move it.
                    int selectionEnd = editText2.getSelectionEnd();
                    EditText editText3 = passwordDelegate.editText;
                    if (editText3 == null || !(editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.editText.setTransformationMethod(null);
                    }
                    // A negative selection end means there is no caret. setSelection with a
                    // negative index would throw.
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
