/*
 * Holds the views of one inflated layout, chosen by kind. The constructor stores the root and up
 * to four child views in generic slots. A switch on kind then casts those slots into the named
 * fields the matching screen reads. Named fields of other kinds stay null. Views of the wrong type
 * for the kind make construction throw ClassCastException.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by several small layouts; kind tells which one it holds:
 * 15 fragment_file_search_layout, 16 fragment_folders, 17 fragment_scan_valid_qr_layout,
 * 18 fragment_selected_files, 19 image_header_row_layout, 20 language_selection_item_layout,
 * 21 on_demand_ad_alert_dialog. first is the root; second to fifth are the views in the order
 * given. The named fields are the same views under the names each screen reads; names of other
 * layouts stay null.
 */
public final class AppItemBinding {

    public final int kind;

    public final View rootView;

    /**
     * rootView, root and first all hold the same root view, so callers may read any of the three.
     */
    public final View root;

    public final View first;

    public final View second;

    public final View third;

    public final View fourth;

    public final View fifth;

    // fragment_file_search_layout (15)
    public ImageView backImg;

    public RecyclerView filesRv;

    public ProgressBar progressBar;

    public EditText searchEdt;

    // fragment_folders (16)
    public LinearLayout backArrow;

    public LinearLayout largeFilesLayout;

    public RecyclerView foldersRv;

    // fragment_scan_valid_qr_layout (17)
    public LinearLayout adView;

    public LinearLayout shareApk;

    public LinearLayout shareLink;

    public View view;

    // fragment_selected_files (18)
    public RecyclerView recyclerView;

    public TextView selectedFilesTv;

    // image_header_row_layout (19)
    public ImageView checkIcon;

    public LinearLayout selectAllLayout;

    public TextView titleText;

    // language_selection_item_layout (20)
    public TextView name;

    public ImageView selectedIcon;

    public TextView translation;

    /**
     * This four-view form passes null as fifth, so kind 15 gets a null searchEdt and kind 17 a
     * null view; casting null does not throw.
     */
    public AppItemBinding(View root, View second, View third, View fourth, int kind) {
        this(root, second, third, fourth, null, kind);
    }

    public AppItemBinding(View root, View second, View third, View fourth, View fifth, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.root = root;
        this.first = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        switch (kind) {
            case 15:
                this.backImg = (ImageView) second;
                this.filesRv = (RecyclerView) third;
                this.progressBar = (ProgressBar) fourth;
                this.searchEdt = (EditText) fifth;
                break;
            case 16:
                this.backArrow = (LinearLayout) second;
                // backArrow and largeFilesLayout both take second, so in kind 16 the two names
                // refer to one LinearLayout.
                this.largeFilesLayout = (LinearLayout) second;
                this.foldersRv = (RecyclerView) third;
                // Kind 16 fills the same progressBar field as kind 15, in both cases from fourth.
                this.progressBar = (ProgressBar) fourth;
                break;
            case 17:
                this.adView = (LinearLayout) second;
                this.shareApk = (LinearLayout) third;
                this.shareLink = (LinearLayout) fourth;
                // view takes a plain View without a cast, so any view type fits; kind 18 fills it
                // from fourth instead of fifth.
                this.view = fifth;
                break;
            case 18:
                this.recyclerView = (RecyclerView) second;
                this.selectedFilesTv = (TextView) third;
                this.view = fourth;
                break;
            case 19:
                this.checkIcon = (ImageView) second;
                this.selectAllLayout = (LinearLayout) third;
                this.titleText = (TextView) fourth;
                break;
            case 20:
                this.name = (TextView) second;
                this.selectedIcon = (ImageView) third;
                this.translation = (TextView) fourth;
                break;
            // Kind 21, and any value outside 15 to 20, leave every named field null and fill only
            // the generic slots.
            default:
                break;
        }
    }
}
