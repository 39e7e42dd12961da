package ih;

import android.view.View;

import androidx.fragment.app.Fragment;

import p1.y_2;

/**
 * Base of the file chooser's tabs. A row selected in a tab (onItemClick, or onLongPress from the
 * photo grid) is handed to the parent fragment when that is the chooser, which plays the
 * flying-image animation.
 */
public class BaseFragment extends y_2 implements FragmentContract {

    @Override
    public void onItemClick(View view, int traversingCardEdge) {
        Fragment parent = getParentFragment();
        if (parent instanceof FragmentContract) {
            ((FragmentContract) parent).onItemClick(view, traversingCardEdge);
        }
    }

    public void onLongPress(View view, int traversingCardEdge) {
        onItemClick(view, traversingCardEdge);
    }
}
