/*
 * Holds typed references to the views of the file-chooser layout, looked up once when the binding
 * is built. inflate creates the layout without attaching it, casts its top view to
 * CoordinatorLayout and hands it to the private constructor, which resolves each field through
 * required. A layout lacking any listed id fails at construction with a NullPointerException
 * naming the missing resource, so callers never get a half-filled binding.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.filetransfer.R;

/**
 * View binding of fragment_file_chooser: toolbar with the ad, search and selection icons, the tab
 * strip and pager, the container the search screen is added to (coordinatorLayout), the image that
 * flies to the selection icon and the send button.
 */
public final class ConnectedDataBinding {

    public final CoordinatorLayout root;

    /**
     * Same object as root, kept under a second name so callers can use either.
     */
    public final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final ImageView adImage;

    public final ImageView secondaryIcon;

    public final ImageView targetIcon;

    public final TabLayout tabLayout;

    public final View placeholderView;

    public final TextView scanningText;

    public final ViewPager viewPager;

    public final FrameLayout coordinatorLayout;

    public final ImageView flyingImage;

    public final View actionButton;

    private ConnectedDataBinding(CoordinatorLayout root) {
        this.root = root;
        this.rootLayout = root;
        this.toolbar = required(root, R.id.toolbar);
        this.adImage = required(root, R.id.ad_image);
        this.secondaryIcon = required(root, R.id.secondary_icon);
        this.targetIcon = required(root, R.id.target_icon);
        this.tabLayout = required(root, R.id.tab_layout);
        this.placeholderView = required(root, R.id.placeholder_view);
        this.scanningText = required(root, R.id.scanning_text);
        this.viewPager = required(root, R.id.view_pager);
        this.coordinatorLayout = required(root, R.id.coordinator_layout);
        this.flyingImage = required(root, R.id.flying_image);
        this.actionButton = required(root, R.id.action_button);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // findViewById also matches root itself. The unchecked cast below only satisfies the
        // compiler, so a view of the wrong class surfaces as a ClassCastException at the field
        // assignment in the constructor, not here.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public static ConnectedDataBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the caller adds root to the container itself. The cast throws
        // if the layout's top view is not a CoordinatorLayout.
        return new ConnectedDataBinding((CoordinatorLayout) inflater.inflate(R.layout.fragment_file_chooser, container, false));
    }
}
