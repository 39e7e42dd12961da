/*
 * Dialog button listener that only dismisses the dialog; kind decides whether a null dialog is
 * tolerated.
 */
package app.filechooser;

import android.content.DialogInterface;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // Kind 0 dismisses without a null check, so it needs a non-null dialog; every other
            // kind skips dismiss when the dialog is null.
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                androidx.lifecycle.k0_2 fileChooserCompanion = FileChooserFragment.selectionCache;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
