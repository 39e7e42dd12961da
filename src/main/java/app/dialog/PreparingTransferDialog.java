/*
 * A dialog that cannot be cancelled, showing an animation and a title, and logging an event when
 * its view is created. B sets the style and turns off cancelling, C checks the layout, and N logs
 * the event.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import bundles.BundleFactory;

public final class PreparingTransferDialog extends qa.j_2 {
    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        d0(0, R.style.DialogStyle);
        // Turns H0 off, and also marks the dialog in M0 as not cancelable when that dialog already
        // exists.
        this.H0 = false;
        Dialog dialog = this.M0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The two lookups only check that the animation and title views exist; neither view is
        // kept, and i names whichever lookup failed.
        View inflate = layoutInflater.inflate(R.layout.prepararing_transfer_dialog_layout, viewGroup, false);
        int i = R.id.play_lottie;
        if (((LottieAnimationView) kc.b_2.q(inflate, R.id.play_lottie)) != null) {
            i = R.id.title_tv;
            if (((TextView) kc.b_2.q(inflate, R.id.title_tv)) != null) {
                return (ConstraintLayout) inflate;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        // Sends the event named PreparingTransferDialog with the version, the manufacturer (an
        // empty string when Build.MANUFACTURER is null) and the SDK level.
        Bundle m = BundleFactory.create(view, "view", "v", "2.2.4");
        String str = Build.MANUFACTURER;
        if (str == null) {
            str = "";
        }
        m.putString("device", str);
        m.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp shareInApp = ShareInApp.instance;
        ub.b_2.H().a("PreparingTransferDialog", m);
    }
}
