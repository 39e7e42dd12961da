/*
 * Holds the views of one of five layouts, picked by which constructor is called. Each constructor
 * stores the root and its own named children, and leaves the other layouts' fields null. The named
 * fields are typed Object, so a reader must cast them back to the view type the constructor took.
 * Some names are shared: fileSize is set by the history-row and selected-files constructors, and
 * title by the music-player and selected-files ones. A non-null value there does not by itself
 * tell which layout was bound.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding shared by several layouts, as the generated bindings were merged into one holder:
 * fragment_file_folders (the file manager), fragment_music_play (the music player) and
 * history_layout_item (a history row). Each
 * constructor keeps the views of its layout; the fields of the other layouts stay null.
 */
public final class ConnectedDataHeaderBinding {
    /**
     * root is the only field that every constructor sets, and the only final one.
     */
    public final View root;

    // fragment_file_folders
    public Object adContainer;
    public Object addFolderFab;
    public Object folderIndicatorRv;
    public Object noFilesLayout;
    public Object progressBar;
    public Object rv;
    public Object toolBar;

    // fragment_music_play
    public Object currentDuration;
    public Object icon;
    public Object maxDuration;
    public Object pauseStopImage;
    public Object seekBar;
    public Object title;
    public Object divider;

    // history_layout_item
    public Object date;
    public Object fileName;
    public Object fileNotFoundText;
    public Object fileNotFoundView;
    public Object fileSize;
    public Object placeholder;

    /**
     * Only this form takes eight parameters, so its arity alone selects the file-manager layout.
     */
    public ConnectedDataHeaderBinding(ConstraintLayout root, LinearLayout adContainer, FloatingActionButton addFolderFab, RecyclerView folderIndicatorRv, LinearLayoutCompat noFilesLayout, ProgressBar progressBar, RecyclerView rv, TextView toolBar) {
        this.root = root;
        this.adContainer = adContainer;
        this.addFolderFab = addFolderFab;
        this.folderIndicatorRv = folderIndicatorRv;
        this.noFilesLayout = noFilesLayout;
        this.progressBar = progressBar;
        this.rv = rv;
        this.toolBar = toolBar;
    }

    /**
     * Only this constructor takes a MaterialCardView root; divider is stored as a plain View.
     */
    public ConnectedDataHeaderBinding(MaterialCardView root, TextView currentDuration, CircleImageView icon, TextView maxDuration, ImageView pauseStopImage, SeekBar seekBar, TextView title, View divider) {
        this.root = root;
        this.currentDuration = currentDuration;
        this.icon = icon;
        this.maxDuration = maxDuration;
        this.pauseStopImage = pauseStopImage;
        this.seekBar = seekBar;
        this.title = title;
        this.divider = divider;
    }

    /**
     * fileNotFoundView is an untyped View, unlike the text fields beside it.
     */
    public ConnectedDataHeaderBinding(ConstraintLayout root, TextView date, TextView fileName, TextView fileNotFoundText, View fileNotFoundView, TextView fileSize, com.google.android.material.imageview.ShapeableImageView placeholder) {
        this.root = root;
        this.date = date;
        this.fileName = fileName;
        this.fileNotFoundText = fileNotFoundText;
        this.fileNotFoundView = fileNotFoundView;
        this.fileSize = fileSize;
        this.placeholder = placeholder;
    }

    // selected_files_row_layout (SelectedFilesFragment)
    public Object albumArt;
    public Object deleteImg;
    public Object container;
    public Object selectorImg;

    // connected_data_header_layout (the sender/receiver header of the transfer list)
    public Object rootView;
    public Object senderLayout;
    public Object senderProfileImage;
    public Object receiverProfileImage;
    public Object receiverLayout;
    public Object senderInfoText;
    public Object receiverInfoText;

    /**
     * This has the same seven-parameter arity as the history-row and header constructors. The
     * compiler tells them apart by parameter types, for example ShapeableImageView second here
     * against TextView or ConstraintLayout there.
     */
    public ConnectedDataHeaderBinding(ConstraintLayout root, com.google.android.material.imageview.ShapeableImageView albumArt, ImageView deleteImg, TextView fileSize, ConstraintLayout container, ImageView selectorImg, TextView title) {
        this.root = root;
        // rootView mirrors root only here and in the header constructor; the other three
        // constructors leave it null.
        this.rootView = root;
        this.albumArt = albumArt;
        this.deleteImg = deleteImg;
        // This reuses the history row's fileSize field and the music player's title field, so
        // those names hold views of different layouts depending on the constructor.
        this.fileSize = fileSize;
        this.container = container;
        this.selectorImg = selectorImg;
        this.title = title;
    }

    public ConnectedDataHeaderBinding(ConstraintLayout root, ConstraintLayout senderLayout, CircleImageView senderProfileImage, CircleImageView receiverProfileImage, ConstraintLayout receiverLayout, TextView senderInfoText, TextView receiverInfoText) {
        this.root = root;
        this.rootView = root;
        this.senderLayout = senderLayout;
        this.senderProfileImage = senderProfileImage;
        this.receiverProfileImage = receiverProfileImage;
        this.receiverLayout = receiverLayout;
        this.senderInfoText = senderInfoText;
        this.receiverInfoText = receiverInfoText;
    }
}
