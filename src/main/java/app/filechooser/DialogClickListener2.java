/*
 * Dialog button handler whose index picks one of four actions on the stored value: open the system
 * tethering settings from a HotSpotFragment, record the clicked button in an AtomicInteger, call
 * b() on a q8.i_2, or pass a Context and a fixed help URI to j0_2.v. Each branch casts value, so
 * its runtime type must match the index.
 */
package app.filechooser;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.ads.nu0;
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment;

import app.util.AppUtils;
import app.bridge.l_2;
import q8.i_2;
import q8.j0_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int index;
    public final Object value;

    /**
     * This constructor ignores its nu0 argument and always selects the default branch, so the
     * stored value is the Context handed to j0_2.v.
     */
    public DialogClickListener2(nu0 nu0, Context context) {
        this.index = 3;
        this.value = context;
    }

    public DialogClickListener2(int i, Object value) {
        this.index = i;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                HotSpotFragment hotSpotFragment = (HotSpotFragment) this.value;
                hotSpotFragment.getClass();
                Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                // If hotSpotFragment.X fails with this explicit-component intent, the exception
                // goes to AppUtils.reportException and the click simply returns.
                try {
                    hotSpotFragment.X(intent);
                } catch (Exception e) {
                    AppUtils.reportException(e);
                }
                return;

            // Stores the i argument of onClick, so a later read of the AtomicInteger sees the
            // index of the last click.
            case 1:
                ((AtomicInteger) this.value).set(i);
                return;

            case 2:
                ((i_2) this.value).b();
                return;

            default:
                j0_2 helper = l_2.C.c;
                j0_2.v((Context) this.value, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
        }
    }
}
