package app.filechooser;

import android.view.View;

/**
 * Click listener of the settings rows whose own switch or link does the work (picture-in-picture,
 * credits): a click on the row itself does nothing.
 */
public final class DefaultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
