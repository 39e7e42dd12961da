package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * The ChooseStorageHintDialog (named LiveDataObserver where it is built): tells that the SD card
 * folder must be granted, and on confirm runs onConfirm (the document-tree picker).
 */
public final class LiveDataObserver extends DialogFragment {
    public Function0 onConfirm;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(com.telrilio.filetransfer.R.string.choose_storage_hint)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Function0 action = onConfirm;
                    if (action != null) {
                        action.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
