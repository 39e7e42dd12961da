/*
 * Contract with three callbacks: one receiving a View and two taking no arguments.
 */
package app.bridge;

import android.view.View;

public interface ViewEventListener {
    void bindView(View view);

    void onHide();

    void onShow();
}
