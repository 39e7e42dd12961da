package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding shared by two small rows: the folder path indicator (folder_name_indicator: arrow,
 * name) and the avatar cell (avatar_item_layout: picture, tick). first and second are the views in
 * the order given.
 */
public final class LanguageSelectionBinding {

    public final View root;

    public final View rootView;

    public final View first;

    public final View second;

    /**
     * folder_name_indicator.
     */
    public LanguageSelectionBinding(LinearLayout root, ImageView backArrow, TextView folderName) {
        this.root = root;
        this.rootView = root;
        this.first = backArrow;
        this.second = folderName;
    }

    /**
     * avatar_item_layout.
     */
    public LanguageSelectionBinding(ConstraintLayout root, CircleImageView profileImg, ImageView selectionImg) {
        this.root = root;
        this.rootView = root;
        this.first = profileImg;
        this.second = selectionImg;
    }

    // language_selection_layout (LanguageSelectionDialog), set after construction.
    public Object btnCancel;
    public Object btnNext;
    public Object languageRv;

    /**
     * language_selection_layout: the dialog sets its views into the fields.
     */
    public LanguageSelectionBinding(int kind) {
        this.root = null;
        this.rootView = null;
        this.first = null;
        this.second = null;
    }
}
