/*
 * Holds the text and check views of one settings row, looked up by ID once at construction; below
 * SDK level 26 the row view is also made focusable explicitly.
 */
package app.media.ui;

import android.view.View;
import android.widget.TextView;

import com.telrilio.filetransfer.R;

import device.Util;
import recycler.BaseViewHolder;

public final class SettingsViewHolder extends BaseViewHolder {
    public final View check;
    public final TextView text;

    public SettingsViewHolder(View view) {
        super(view);
        if (Util.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.text = (TextView) view.findViewById(R.id.exo_text);
        this.check = view.findViewById(R.id.exo_check);
    }
}
