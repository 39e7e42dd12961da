/*
 * Shows either the search content or the Lottie loading animation on a SearchDeviceFragment,
 * according to the flag fixed when the job is made. g creates a copy for the continuation through
 * l and runs n. n sets both views' visibility and then pauses or plays the animation.
 */
package app.filechooser;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment;

import com.telrilio.filetransfer.databinding.FragmentSearchDeviceBinding;

public final class ToggleLoadingViewJob extends lj.i_2 implements tj.p_2 {
    public final SearchDeviceFragment constraintReference;
    /**
     * The showContent flag, passed unchanged by l to each copy.
     */
    public final boolean title;

    public ToggleLoadingViewJob(
            SearchDeviceFragment searchDeviceFragment, boolean showContent, jj.d_2 continuation) {
        super(2, continuation);
        this.constraintReference = searchDeviceFragment;
        this.title = showContent;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ToggleLoadingViewJob)
                        l((fk.z_2) obj, (jj.d_2) obj2))
                .n(ej.x_2.a);
    }

    @Override
    public final jj.d_2 l(Object obj, jj.d_2 continuation) {
        // Copies both fields, so each run acts on the same fragment and flag.
        return new ToggleLoadingViewJob(constraintReference, title, continuation);
    }

    @Override
    public final Object n(Object obj) {
        g8.s_2.B(obj);
        SearchDeviceFragment searchDeviceFragment = constraintReference;
        // The binding is fetched again and null-checked before every step, so with no binding each
        // step is skipped without error.
        FragmentSearchDeviceBinding transferSummaryBinding = searchDeviceFragment.get_binding();
        // 0 is View.VISIBLE; it becomes 8, View.GONE, only when content is shown.
        int visibility = 0;
        // When showContent is true, content is VISIBLE and the animation is GONE; when
        // false, the reverse. The two views are never shown together.
        boolean showContent = title;
        if (transferSummaryBinding != null) {
            ((LinearLayoutCompat) transferSummaryBinding.contentLayout).setVisibility(showContent ? View.VISIBLE : View.GONE);
        }
        FragmentSearchDeviceBinding transferSummaryBinding2 = searchDeviceFragment.get_binding();
        if (transferSummaryBinding2 != null) {
            if (showContent) {
                visibility = 8;
            }
            ((LottieAnimationView) transferSummaryBinding2.animationView).setVisibility(visibility);
        }
        // With content shown, the animation is paused while hidden; otherwise it is started, so it
        // runs only while visible.
        if (showContent) {
            FragmentSearchDeviceBinding transferSummaryBinding3 = searchDeviceFragment.get_binding();
            if (transferSummaryBinding3 != null) {
                LottieAnimationView lottieAnimationView =
                        (LottieAnimationView) transferSummaryBinding3.animationView;
                lottieAnimationView.pauseAnimation();
            }
        } else {
            FragmentSearchDeviceBinding transferSummaryBinding4 = searchDeviceFragment.get_binding();
            if (transferSummaryBinding4 != null) {
                LottieAnimationView lottieAnimationView2 =
                        (LottieAnimationView) transferSummaryBinding4.animationView;
                lottieAnimationView2.playAnimation();
            }
        }
        return ej.x_2.a;
    }
}
