/*
 * Shows the splash screen: inflates the layout and checks that its required views exist, paints
 * the app title with a colour gradient, fades the title in and then moves on to the dashboard. The
 * binding built in onCreateView is the shared state. onViewCreated and applyTitleGradient both
 * require it to be non-null, so they only work between onCreateView and onDestroyView, which
 * clears it. Inflation and teardown are each timed with a performance trace.
 */
package com.telrilio.filetransfer.ui.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AppSuspendLambda;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.paging.BackgroundTaskContinuation;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.metrics.Trace;
import com.telrilio.filetransfer.R;

import coroutines.CoroutineBuilders;

import binding.FragmentSplashBinding;

import perf.PerformanceMonitor;

import p1.y_2;

import navigation.FragmentHelper;

import animation.FadeEndAction;

import crash.CrashReporter;

import runtime.Intrinsics;

import app.util.AppUtils;

public final class SplashFragment extends y_2 {
    /**
     * Holds the inflated views; it is non-null only from a successful onCreateView until
     * onDestroyView sets it back to null.
     */
    public FragmentSplashBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The trace is stopped only on the successful return; when a required view is missing, the
        // method throws before trace.stop() runs.
        Trace trace = PerformanceMonitor.startTrace("splash_onCreateView");
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);
        // i2 always holds the ID of the view being checked, so when a lookup returns null the
        // error names that exact view. For example, a layout without info_bottom fails with
        // info_bottom's resource name.
        int i2 = R.id.app_title;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.app_title);
        if (textView != null) {
            i2 = R.id.frameLayout2;
            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(inflate, R.id.frameLayout2);
            if (frameLayout != null) {
                i2 = R.id.info_bottom;
                TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.info_bottom);
                if (textView2 != null) {
                    i2 = R.id.search_animation;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) AppUtils.findChildViewById(inflate, R.id.search_animation);
                    if (lottieAnimationView != null) {
                        // The root of fragment_splash must be a ConstraintLayout. The animation
                        // view and the bottom text are only checked for presence; the binding
                        // receives the title and the frame layout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        this.binding = new FragmentSplashBinding(constraintLayout, textView, frameLayout);
                        trace.stop();
                        return constraintLayout;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        Trace trace = PerformanceMonitor.startTrace("splash_onDestroyView");
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree; until a new view is created, the
        // non-null checks in onViewCreated and applyTitleGradient would throw.
        this.binding = null;
        trace.stop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        // Gradient and fade errors are reported to the crash reporter and swallowed, so a styling
        // failure does not block the navigation below.
        try {
            applyTitleGradient();
            FragmentSplashBinding fragmentSplashBinding = this.binding;
            Intrinsics.checkNotNull(fragmentSplashBinding);
            TextView textView = (TextView) fragmentSplashBinding.appTitle;
            // Starting at alpha 0 and animating to 1 over 800 ms gives the fade-in. A
            // ViewPropertyAnimator starts by itself on the next frame, so no start() call is
            // needed.
            textView.setAlpha(0.0f);
            textView.setVisibility(View.VISIBLE);
            textView.animate().alpha(1.0f).setDuration(800).withEndAction(new FadeEndAction());
        } catch (Exception e2) {
            CrashReporter.getInstance().recordException(e2);
        }
        // On API 33+ navigate right away; older versions go through a lifecycle-scoped coroutine.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                // A failed navigation is only printed, so the splash screen stays up instead of
                // crashing the app.
                FragmentHelper.findNavController(this).navigate(R.id.action_splashFragment_to_dashboardFragment, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The coroutine runs in the fragment's lifecycle scope, so it is cancelled if the
            // fragment is destroyed before it completes.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            BackgroundTaskContinuation backgroundTaskContinuation = new BackgroundTaskContinuation(10, this, null);
            CoroutineBuilders.launch(scope, null, null, new AppSuspendLambda(scope, backgroundTaskContinuation, null, 0), 3);
        }
    }

    public final void applyTitleGradient() {
        FragmentSplashBinding fragmentSplashBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSplashBinding);
        TextView textView = (TextView) fragmentSplashBinding.appTitle;
        Intrinsics.checkNotNullExpressionValue("appTitle", textView);
        Paint paint = textView.getPaint();
        Intrinsics.checkNotNullExpressionValue("getPaint(...)", paint);
        // The width is measured for the app_name string, not for the text the view currently
        // holds, so the gradient ends where that string would end.
        float measureText = paint.measureText(getString(R.string.app_name));
        // With null positions, the three colours are spread evenly along a line from (0,0) to
        // (text width, text size). For a title measuring 300 px at a 48 px text size, the line
        // runs to (300, 48). CLAMP repeats the end colours beyond both points.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, measureText, textView.getTextSize(), new int[]{Color.parseColor("#ff6600"), Color.parseColor("#FFFFFF"), Color.parseColor("#2AB32F")}, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
    }
}
