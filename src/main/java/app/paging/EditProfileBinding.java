/*
 * Holds the views of one inflated layout. Each of the four constructors takes a root plus the
 * views of one layout and stores them, and leaves every field of the other layouts null. root is
 * the only final and typed field, and every constructor sets it. The view fields are typed Object,
 * so callers cast them back to the widget type they need.
 */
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
    /**
     * Every constructor assigns root, so it is the one field that any binding can read, whatever
     * its layout.
     */
    public final View root;

    // fragment_player
    public Object playerView;
    public Object lockButton;
    public Object orientationButton;
    public Object sceneRoot;

    /**
     * This constructor sets only the four player fields; image, dialog and history fields read as
     * null.
     */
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

    /**
     * Its parameter list differs from the player constructor only in the view types in the middle.
     * Callers must know which constructor built a binding before reading its fields.
     */
    public EditProfileBinding(ConstraintLayout root, android.widget.ImageView image, android.widget.ImageView selectionOverlay, android.widget.ImageView checkIcon, ConstraintLayout container) {
        this.root = root;
        this.image = image;
        this.selectionOverlay = selectionOverlay;
        this.checkIcon = checkIcon;
        this.container = container;
    }

    // dialog_edit_profile_layout (EditProfileDialog)
    public Object cancelButton;
    public Object nameEditText;
    public Object okButton;
    public Object nameInputLayout;
    public Object profileRecyclerView;

    /**
     * This is the only constructor with a MaterialCardView root. The name field and its input
     * layout arrive as separate views.
     */
    public EditProfileBinding(com.google.android.material.card.MaterialCardView root, android.widget.TextView cancelButton, com.google.android.material.textfield.TextInputEditText nameEditText, com.google.android.material.button.MaterialButton okButton, com.google.android.material.textfield.TextInputLayout nameInputLayout, androidx.recyclerview.widget.RecyclerView profileRecyclerView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.nameEditText = nameEditText;
        this.okButton = okButton;
        this.nameInputLayout = nameInputLayout;
        this.profileRecyclerView = profileRecyclerView;
    }

    // fragment_history_tab (HistoryTabFragment)
    public Object adContainer;
    public Object fileInfoImage;
    public Object filesViewPager;
    public Object tabLayout;
    public Object toolBar;

    /**
     * Like the dialog constructor, this takes six views, and the two are told apart by their
     * parameter types.
     */
    public EditProfileBinding(androidx.coordinatorlayout.widget.CoordinatorLayout root, android.widget.LinearLayout adContainer, android.widget.ImageView fileInfoImage, androidx.viewpager.widget.ViewPager filesViewPager, com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolBar) {
        this.root = root;
        this.adContainer = adContainer;
        this.fileInfoImage = fileInfoImage;
        this.filesViewPager = filesViewPager;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
    }
}
