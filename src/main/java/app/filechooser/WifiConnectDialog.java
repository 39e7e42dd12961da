/*
 * Dialog fragment that asks for a Wi-Fi password. C inflates the layout and collects its five
 * views into an EditProfileBinding. L sets the window to full width. N passes a bundle of device
 * details to ub.b_2.H().a and gives the close icon, the connect button and the scan text a
 * WifiDialogClickListener with indexes 0, 1 and 2. b0 applies the dialog style and keeps outside
 * touches from closing the dialog. C must run before N, because N reads the binding that C sets.
 */
package app.filechooser;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.actions.SwitchFunction;
import app.paging.EditProfileBinding;
import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import i0.s_2;
import p1.q_2;
import uj.j_2;

import java.util.Arrays;

public final class WifiConnectDialog extends q_2 {
    /**
     * Set in C and null before that. N and the click handlers end in a throw if it is still null
     * when they run.
     */
    public EditProfileBinding binding;
    /**
     * Shared with this dialog's click handlers, which read it through this field.
     */
    public final SwitchFunction connector = new SwitchFunction(8);

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        j_2.e("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_wifi_connect, viewGroup, false);
        // i holds the id of the view being looked up, so the exception names the first missing
        // one. Views are checked in this order: close image, connect button, title text, scan
        // text, password field.
        int i = R.id.close_img;
        ImageView imageView = (ImageView) kc.b_2.q(inflate, R.id.close_img);
        if (imageView != null) {
            i = R.id.connect_btn;
            MaterialButton materialButton = (MaterialButton) kc.b_2.q(inflate, R.id.connect_btn);
            if (materialButton != null) {
                i = R.id.connect_to_wifi_tv;
                TextView textView = (TextView) kc.b_2.q(inflate, R.id.connect_to_wifi_tv);
                if (textView != null) {
                    i = R.id.scan_qr_code;
                    TextView textView2 = (TextView) kc.b_2.q(inflate, R.id.scan_qr_code);
                    if (textView2 != null) {
                        i = R.id.wifi_password_edt;
                        EditText editText = (EditText) kc.b_2.q(inflate, R.id.wifi_password_edt);
                        if (editText != null) {
                            this.binding = new EditProfileBinding((CardView) inflate, imageView, materialButton, textView, textView2, editText);
                            return inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void L() {
        super.L();
        // The layout changes only when both the dialog in M0 and its window are non-null.
        Dialog dialog = this.M0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the height
                // fitted to the content.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public final void N(View view, Bundle bundle) {
        Bundle bundle2 = s_2.d(view, "view", "v", "2.2.4");
        // A null Build.MANUFACTURER is stored as an empty string.
        String str = Build.MANUFACTURER;
        bundle2.putString("device", str == null ? "" : str);
        bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp application = ShareInApp.instance;
        ub.b_2.H().a("WifiConnectDialog", bundle2);
        EditProfileBinding editProfileBinding = this.binding;
        if (editProfileBinding == null) {
            j_2.h("binding");
            throw null;
        }
        TextView textView = (TextView) editProfileBinding.connectToWifiTv;
        String string2 = r(R.string.connect_to);
        j_2.d("getString(...)", string2);
        textView.setText(String.format(string2, Arrays.copyOf(new Object[]{null}, 1)));
        // Listener indexes: 0 closes the dialog, 1 checks the password length before closing, and
        // 2 closes it from the scan text.
        EditProfileBinding editProfileBinding2 = binding;
        if (editProfileBinding2 == null) {
            j_2.h("binding");
            throw null;
        }
        ((ImageView) editProfileBinding2.closeImg).setOnClickListener(new WifiDialogClickListener(this, 0));
        EditProfileBinding editProfileBinding3 = binding;
        if (editProfileBinding3 == null) {
            j_2.h("binding");
            throw null;
        }
        ((MaterialButton) editProfileBinding3.connectBtn).setOnClickListener(new WifiDialogClickListener(this, 1));
        EditProfileBinding editProfileBinding4 = binding;
        if (editProfileBinding4 == null) {
            j_2.h("binding");
            throw null;
        }
        ((TextView) editProfileBinding4.scanQrCode).setOnClickListener(new WifiDialogClickListener(this, 2));
    }

    @Override
    public final Dialog b0(Bundle bundle) {
        // Style and flags are set before super.b0 builds the dialog, which reads them.
        d0(1, R.style.DialogStyle);
        Dialog onCreateDialog = super.b0(bundle);
        // Touching outside leaves the dialog open, so the close icon and the two actions are the
        // only ways out.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }
}
