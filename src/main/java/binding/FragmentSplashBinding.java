package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_splash: the root, the gradient title and the animation frame.
 */
public final class FragmentSplashBinding {
    public final ConstraintLayout rootView;
    public final Object appTitle;
    public final Object frameLayout2;

    public FragmentSplashBinding(ConstraintLayout rootView, TextView appTitle, FrameLayout frameLayout2) {
        this.rootView = rootView;
        this.appTitle = appTitle;
        this.frameLayout2 = frameLayout2;
    }

    public final View getRoot() {
        return rootView;
    }
}
