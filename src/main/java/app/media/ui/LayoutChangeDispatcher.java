/*
 * Layout-change listener that picks its action by kind. Kind 0 resizes and moves the media
 * controls' settings popup when the control view's size changes. Kind 1 works out whether the
 * player controls still fit at full size and posts LayoutTask work when that mode flips or the
 * width changes. Any other kind posts a RunnableDispatcher of kind 25 for a carousel on any size
 * change. Work is posted to the view rather than run inline, so it happens after the current
 * layout pass.
 */
package app.media.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                MediaControlView trackSelectionDialog = (MediaControlView) this.target;
                int margin = trackSelectionDialog.settingsWindowMargin;
                PopupWindow popupWindow = trackSelectionDialog.settingsWindow;
                // Only a change in size counts, not a pure move, and only while the popup is
                // showing.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && popupWindow.isShowing()) {
                    trackSelectionDialog.updateSettingsWindowSize();
                    // The x offset keeps the popup's right edge one margin inside the control
                    // view, so a 1000 px view, a 400 px popup and a 20 px margin give x 580. The
                    // negative y lifts it by its height plus the margin, and -1 keeps the current
                    // width and height.
                    popupWindow.update(view, trackSelectionDialog.getWidth() - popupWindow.getWidth() - margin, -popupWindow.getHeight() - margin, -1, -1);
                }
                return;
            case 1:
                ControlsVisibilityManager controller = (ControlsVisibilityManager) this.target;
                View playerView = controller.controlView;
                // Space inside the control view's padding, compared below with what the controls
                // need.
                int availableWidth = playerView.getWidth() - playerView.getPaddingLeft() - playerView.getPaddingRight();
                int availableHeight = playerView.getHeight() - playerView.getPaddingBottom() - playerView.getPaddingTop();
                View bottomBar = controller.bottomBar;
                // Bar width without its horizontal padding; a missing bar counts as zero padding.
                int bottomBarWidth = ControlsVisibilityManager.measureWidth(bottomBar);
                int horizontalPadding;
                if (bottomBar != null) {
                    int paddingLeft = bottomBar.getPaddingLeft();
                    horizontalPadding = bottomBar.getPaddingRight() + paddingLeft;
                } else {
                    horizontalPadding = 0;
                }
                int bottomBarContentWidth = bottomBarWidth - horizontalPadding;
                int bottomBarHeight;
                if (bottomBar == null) {
                    bottomBarHeight = 0;
                } else {
                    bottomBarHeight = bottomBar.getHeight();
                    ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        bottomBarHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int verticalPadding;
                if (bottomBar != null) {
                    int paddingTop = bottomBar.getPaddingTop();
                    verticalPadding = bottomBar.getPaddingBottom() + paddingTop;
                } else {
                    verticalPadding = 0;
                }
                int bottomBarContentHeight = bottomBarHeight - verticalPadding;
                int timeLabelsWidth = ControlsVisibilityManager.measureWidth(controller.timeLabels);
                // Width needed is the larger of the bar's content width and the bottom controls
                // plus the time labels.
                int minWidth = Math.max(bottomBarContentWidth, ControlsVisibilityManager.measureWidth(controller.bottomControls) + timeLabelsWidth);
                View centerControls = controller.centerControls;
                int centerHeight;
                if (centerControls == null) {
                    centerHeight = 0;
                } else {
                    centerHeight = centerControls.getHeight();
                    ViewGroup.LayoutParams centerParams = centerControls.getLayoutParams();
                    if (centerParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) centerParams;
                        centerHeight += param.topMargin + param.bottomMargin;
                    }
                }
                // Minimal mode when the controls no longer fit in the available space
                boolean minimal;
                // Full mode needs more width than that and more height than twice the centre
                // controls plus the bar content; for example 600 by 400 available, 500 needed,
                // centre 100 and bar 80 gives 400 > 280, so not minimal.
                if (availableWidth > minWidth && availableHeight > centerHeight * 2 + bottomBarContentHeight) {
                    minimal = false;
                } else {
                    minimal = true;
                }
                // The task is posted only when the mode actually flips, not on every layout pass.
                if (controller.minimalMode != minimal) {
                    controller.minimalMode = minimal;
                    view.post(new LayoutTask(controller, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // Reads the value just updated, so a width change posts kind 2 only when the new
                // mode is full.
                if (!controller.minimalMode && widthChanged) {
                    view.post(new LayoutTask(controller, 2));
                }
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new RunnableDispatcher(25, carouselLayoutManager));
                }
                return;
        }
    }
}
