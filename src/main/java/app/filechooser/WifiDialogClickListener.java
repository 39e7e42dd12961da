/*
 * Click handler for the three controls of WifiConnectDialog, with the index picking the behaviour.
 * Index 0 dismisses the dialog. Index 1 reads the password field; if the text is too short it
 * shows a toast and keeps the dialog open, otherwise it dismisses the dialog and reads the field
 * again. Any other index dismisses the dialog. Every path that touches the binding needs it to be
 * non-null.
 */
package app.filechooser;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.actions.SwitchFunction;
import app.paging.EditProfileBinding;
import toast.ToastUtils;
import com.telrilio.filetransfer.R;
import uj.j_2;

public final class WifiDialogClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Holds the dialog itself, and every branch acts on it.
     */
    public final WifiConnectDialog listener;

    public WifiDialogClickListener(WifiConnectDialog wifiConnectDialog, int i) {
        this.index = i;
        this.listener = wifiConnectDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                WifiConnectDialog dialog = listener;
                // Every closing path uses the same a0(false, false) call.
                dialog.a0(false, false);
                return;

            case 1:
                WifiConnectDialog dialog2 = listener;
                EditProfileBinding editProfileBinding = dialog2.binding;
                if (editProfileBinding == null) {
                    j_2.h("binding");
                    throw null;
                }
                String obj = ((EditText) editProfileBinding.wifiPasswordEdt).getText().toString();
                // Passwords shorter than 8 characters are rejected and the dialog stays open. For
                // example, "abcdefg" (7) gets the toast, while "abcdefgh" (8) goes on. The empty and
                // null cases fall under the same rule.
                if (obj == null || obj.length() == 0 || obj.length() < 8) {
                    Context requireActivity = dialog2.S();
                    String string = dialog2.r(R.string.enter_wifi_password_desc);
                    j_2.d("getString(...)", string);
                    ToastUtils.show(requireActivity, string);
                    return;
                }
                dialog2.a0(false, false);
                SwitchFunction connector = dialog2.connector;
                EditProfileBinding editProfileBinding2 = dialog2.binding;
                // The password is read again after dismissal, and a null binding at that point
                // ends in a throw.
                if (editProfileBinding2 != null) {
                    ((EditText) editProfileBinding2.wifiPasswordEdt).getText().toString();
                    connector.getClass();
                    return;
                }
                j_2.h("binding");
                throw null;

            default:
                WifiConnectDialog dialog3 = listener;
                dialog3.a0(false, false);
                dialog3.connector.getClass();
                return;
        }
    }
}
