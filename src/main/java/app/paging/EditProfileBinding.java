package app.paging;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrilio.filetransfer.ui.views.CustomPlayerView;

/**
 * View binding shared by several layouts, as the generated bindings were merged into one holder.
 * fragment_player (PlayerFragment): the player view, the lock and orientation buttons, and the
 * root again as the scene root of the buttons' fade transitions.
 */
public final class EditProfileBinding {
    public final View root;

    // fragment_player
    public Object playerView;
    public Object lockButton;
    public Object orientationButton;
    public Object sceneRoot;

    public EditProfileBinding(ConstraintLayout root, CustomPlayerView playerView, ImageButton lockButton, ImageButton orientationButton, ConstraintLayout sceneRoot) {
        this.root = root;
        this.playerView = playerView;
        this.lockButton = lockButton;
        this.orientationButton = orientationButton;
        this.sceneRoot = sceneRoot;
    }

    // images_row_layout (a photo of the chooser's Photos tab)
    public Object image;
    public Object selectionOverlay;
    public Object checkIcon;
    public Object container;

    public EditProfileBinding(ConstraintLayout root, android.widget.ImageView image, android.widget.ImageView selectionOverlay, android.widget.ImageView checkIcon, ConstraintLayout container) {
        this.root = root;
        this.image = image;
        this.selectionOverlay = selectionOverlay;
        this.checkIcon = checkIcon;
        this.container = container;
    }
}
