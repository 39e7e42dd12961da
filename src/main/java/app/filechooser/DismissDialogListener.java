/*
 * Closes its dialog when the bound view is clicked.
 */
package app.filechooser;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss the same dialog, so kind has no effect on a click and any value is
        // accepted.
        switch (kind) {
            case 0:
                Dialog dialog = this.dialog;
                uj.j_2.e("$dialog", dialog);
                dialog.dismiss();
                return;
            default:
                Dialog dialog2 = this.dialog;
                uj.j_2.e("$dialog", dialog2);
                dialog2.dismiss();
                return;
        }
    }
}
