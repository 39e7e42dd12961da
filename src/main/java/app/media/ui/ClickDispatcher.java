/*
 * Click listener that picks its action by kind, covering kinds 7 to 16 for the file-sharing
 * screens, while every other kind returns at once. The actions are: play or pause a music preview,
 * remove a file from the selection and log an event, dismiss a dialog, open a sort sheet for apps,
 * music or videos, move from the connected screen to the file chooser and log an event, go back
 * from search or folder screens, and show a name-entry dialog. The selection state is shared
 * through the static selectedFiles and removedFile holders on FileChooserFragment, so a removal
 * here is visible to every screen reading them. Each branch casts target to the type its kind
 * expects.
 */
package app.media.ui;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import app.util.AppUtils;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

import androidx.fragment.app.FragmentManager;
import p1.y_2;

import java.io.File;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import listeners.DialogClickDispatcher;



import navigation.FragmentHelper;


import app.dialog.MusicPlayFragment;
import app.dialog.ServerConnectDialog;
import sheets.SortSheet;

import app.filechooser.AppsFragment;
import app.filechooser.AppsFragmentCallback;
import app.filechooser.FileSearchFragment;
import app.filechooser.FolderAdapter;
import app.filechooser.FoldersFragment;
import app.filechooser.MusicFragment;
import app.filechooser.MusicFragmentCallback;
import app.filechooser.VideosFragment;
import app.filechooser.VideosObserver;



import binding.ConnectedDataHeaderBinding;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Used both as the fallback for a null manufacturer and as the suffix that turns the SDK
        // level into a string.
        String empty = "";
        switch (this.kind) {
            case 7:
                MusicPlayFragment previewSheet = (MusicPlayFragment) this.target;
                MediaPlayer mediaPlayer5 = previewSheet.mediaPlayer;
                // Nothing happens until the preview fragment has a MediaPlayer.
                if (mediaPlayer5 != null) {
                    // When playing, the icon switches to play and playback pauses; otherwise the
                    // icon switches to pause, playback starts and updateProgress is called.
                    if (mediaPlayer5.isPlaying()) {
                        ConnectedDataHeaderBinding connectedDataHeaderBinding = previewSheet.binding;
                        uj.j_2.b(connectedDataHeaderBinding);
                        ((ImageView) connectedDataHeaderBinding.pauseStopImage).setImageResource(R.drawable.ic_baseline_play_circle_outline);
                        previewSheet.pausePlayback();
                        return;
                    }
                    ConnectedDataHeaderBinding connectedDataHeaderBinding2 = previewSheet.binding;
                    uj.j_2.b(connectedDataHeaderBinding2);
                    ((ImageView) connectedDataHeaderBinding2.pauseStopImage).setImageResource(R.drawable.ic_baseline_pause_circle_outline);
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
                ShareFile shareFile = (ShareFile) this.target;
                // The event bundle carries the file type, an app version string, the device
                // manufacturer (empty when null) and the SDK level as text.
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
                // The map read from selectedFiles is keyed by file path; the entry is removed and
                // the map is passed back through f, including when it was null.
                AbstractMap map = (LinkedHashMap) FileChooserFragment.selectedFiles.d();
                if (map != null) {
                    map.remove(shareFile.getFilePath());
                }
                FileChooserFragment.selectedFiles.f((LinkedHashMap) map);
                // Publishes the removed file so observers of removedFile can react to the
                // deselection.
                FileChooserFragment.removedFile.postValue(shareFile);
                String line_ending2 = shareFile.getPackageName();
                // Only an APK entry whose package name is non-null and for which ck.l_2.k0 returns
                // false has its package name passed to AppUtils.runInBackground.
                if (line_ending2 != null && !ck.l_2.k0(line_ending2) && shareFile.getFileTypeBy() == FileType.APK) {
                    String line_ending3 = shareFile.getPackageName();
                    if (line_ending3 == null) {
                        line_ending3 = empty;
                    }
                    AppUtils.runInBackground(line_ending3);
                    return;
                }
                return;
            case 9:
                ((ServerConnectDialog) this.target).dismiss();
                return;
            case 10:
                AppsFragment appsTab = (AppsFragment) this.target;
                HashSet selected = AppsFragment.obbPackages;
                // The sheet is tagged with source "apps" and opened on the child fragment manager
                // with the current sort order and an AppsFragmentCallback of kind 6 to receive the
                // choice.
                SortSheet sortSheet = new SortSheet();
                Bundle bundle6 = new Bundle();
                bundle6.putString("source", "apps");
                sortSheet.setArguments(bundle6);
                FragmentManager childFragmentManager = appsTab.getChildFragmentManager();
                sortSheet.open(childFragmentManager, appsTab.getViewModel().sortOrder, new AppsFragmentCallback(appsTab, 6));
                return;
            case 11:
                ConnectedDataFragment connectedDataFragment = (ConnectedDataFragment) this.target;
                // The try block covers only the navigation, so an exception while navigating is
                // dropped and the analytics event below is still logged.
                try {
                    Bundle connectedDataFragment2 = new Bundle();
                    // SOURCE_KEY is always true here, while IS_SERVER copies the view model's flag
                    // so the chooser knows which side it was opened from.
                    connectedDataFragment2.putBoolean("SOURCE_KEY", true);
                    connectedDataFragment2.putBoolean("IS_SERVER", connectedDataFragment.getViewModel().isServer.get());
                    FragmentHelper.findNavController(connectedDataFragment).navigate(R.id.action_connectedDataFragment_to_fileChooserFragment, connectedDataFragment2, null);
                } catch (Exception unused) {
                }
                Bundle os = new Bundle();
                os.putBoolean("send_more_click", true);
                // The source value is "server" or "client", taken from the same isServer flag
                // passed to the chooser.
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
                FragmentActivity that = ((FileSearchFragment) this.target).getActivity();
                // Back is pressed only while the fragment is attached to an activity.
                if (that != null) {
                    that.onBackPressed();
                    return;
                }
                return;
            case 13:
                FoldersFragment folderTab = (FoldersFragment) this.target;
                // In the all-folders view a click always goes back.
                if (folderTab.showingAll) {
                    FragmentActivity hostActivity = folderTab.getActivity();
                    if (hostActivity != null) {
                        hostActivity.onBackPressed();
                        return;
                    }
                    return;
                } else {
                    FolderAdapter folderAdapter = folderTab.folderAdapter;
                    if (folderAdapter != null) {
                        File file = folderAdapter.currentFile;
                        // Inside a folder, back is pressed only when the current file has a
                        // parent; with no adapter, no current file or a root path, the click does
                        // nothing.
                        if (file != null && file.getParent() != null) {
                            FragmentActivity hostActivity2 = folderTab.getActivity();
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
                MusicFragment musicTab = (MusicFragment) this.target;
                // Same sort-sheet flow as the apps tab, tagged "music" and answered by a
                // MusicFragmentCallback of kind 6.
                SortSheet musicSortSheet = new SortSheet();
                Bundle bundle5 = new Bundle();
                bundle5.putString("source", "music");
                musicSortSheet.setArguments(bundle5);
                FragmentManager musicFragmentManager = musicTab.getChildFragmentManager();
                musicSortSheet.open(musicFragmentManager, musicTab.getViewModel().sortOrder, new MusicFragmentCallback(musicTab, 6));
                return;
            case 15:
                VideosFragment videosTab = (VideosFragment) this.target;
                SortSheet videosSortSheet = new SortSheet();
                Bundle bundle7 = new Bundle();
                bundle7.putString("source", "videos");
                videosSortSheet.setArguments(bundle7);
                FragmentManager videosFragmentManager = videosTab.getChildFragmentManager();
                // The videos sheet is opened with the view model's selectedIndex and answered by a
                // VideosObserver of kind 4.
                videosSortSheet.open(videosFragmentManager, videosTab.getViewModel().selectedIndex, new VideosObserver(videosTab, 4));
                return;
            case 16:
                y_2 screenFragment = (FileFoldersFragment) this.target;
                Dialog dialog = new Dialog(screenFragment.requireContext(), R.style.AlertDialogStyle);
                dialog.setContentView(R.layout.add_name_layout);
                // The dialog is sized to 90% of screen width and 30% of screen height, so a 1080
                // by 2400 screen gives 972 by 720 pixels.
                int i5 = (int) (screenFragment.getResources().getDisplayMetrics().widthPixels * .9d);
                int height2 = (int) (screenFragment.getResources().getDisplayMetrics().heightPixels * .3d);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(i5, height2);
                }
                AppCompatEditText nameInput = (AppCompatEditText) dialog.findViewById(R.id.edit_text);
                MaterialButton button = (MaterialButton) dialog.findViewById(R.id.okay_btn);
                // The OK button's listener receives the fragment, the dialog and the text field,
                // so it can read the typed name and close the dialog.
                button.setOnClickListener(new DialogClickDispatcher(screenFragment, dialog, nameInput, 3));
                // Shown only while the fragment is added, so a click that arrives after it is
                // detached builds the dialog but never shows it.
                if (screenFragment.isAdded()) {
                    dialog.show();
                    return;
                }
                return;
            default:
                // The other kinds (0 to 6, 17, 18 and the default) are the player controls' and
                // text fields' library listeners, kept in ControlClickDispatcher.
                return;
        }
    }
}
