package ih;

import android.view.View;

/**
 * Implemented by the file chooser: a row just selected in one of its tabs is passed here, and the
 * chooser animates a copy of it flying to the selection icon. traversingCardEdge shifts the end
 * point horizontally.
 */
public interface FragmentContract {

    void onItemClick(View view, int traversingCardEdge);
}
