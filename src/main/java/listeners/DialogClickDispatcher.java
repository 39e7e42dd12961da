package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import java.io.File;

/**
 * Buttons of small dialogs. Kind 3 is the OK of the file manager's new-folder dialog: it makes the
 * typed folder inside the folder being shown, closes the dialog and lists the folder again.
 */
public final class DialogClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final Dialog dialog;
    public final Object input;
    public final int kind;

    public DialogClickDispatcher(Object owner, Dialog dialog, Object input, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                FileFoldersFragment fragment = (FileFoldersFragment) owner;
                String name = String.valueOf(((EditText) input).getText()).trim();
                // An empty name keeps the dialog open.
                if (name.isEmpty()) {
                    ((EditText) input).setError("Enter a folder name");
                    return;
                }
                File parent = fragment.getViewModel().currentDir;
                File folder = new File(parent, name);
                if (folder.exists() || !folder.mkdirs()) {
                    Toast.makeText(view.getContext(), "Folder not created", Toast.LENGTH_SHORT).show();
                } else {
                    fragment.getViewModel().navigateTo(parent.getPath());
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
