/*
 * Applies one string to a ConnectedDataFragment as a two-argument suspendable body, with the
 * action picked by index. g asks l for a fresh instance with the same fragment, string and index,
 * bound to the given completion, runs its n with the unit value and returns unit. In n, index 0
 * marks the matching item cancelled in the share list adapter, 1 shows the string as the
 * free-space label, and any other index shows it in the low-space warning. Each branch needs its
 * adapter or binding to be non-null and ends in a throw otherwise.
 */
package app.filechooser;

import android.view.View;
import android.widget.TextView;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import databinding.ConnectedDataBinding;
import app.ui.adapter.ShareListAdapter;
import ej.x_2;
import fk.z_2;
import g8.s_2;
import jj.d_2;
import lj.i_2;
import tj.p_2;
import uj.j_2;

// Coroutine body that updates ConnectedDataFragment's views with the given text.
public final class UpdateSpaceJob extends i_2 implements p_2 {
    public final int index;
    public final ConnectedDataFragment fragment;
    /**
     * Index 0 passes this string to markCancelled, while the other indexes show it as a space
     * amount.
     */
    public final String freeSpace;

    /**
     * The index is the last parameter here, unlike ConnectedDataJob, where it comes first.
     */
    public UpdateSpaceJob(ConnectedDataFragment fragment, String freeSpace, d_2 continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.fragment = fragment;
        this.freeSpace = freeSpace;
    }

    @Override
    public final Object g(Object obj, Object completion) {
        int value = index;
        z_2 scope = (z_2) obj;
        d_2 continuation = (d_2) completion;
        switch (value) {
            case 0:
                // The branches are identical apart from the index carried into l. Running n on the
                // new instance leaves this instance unchanged.
                UpdateSpaceJob job = (UpdateSpaceJob) l(scope, continuation);
                x_2 unit = x_2.a;
                job.n(unit);
                return unit;

            case 1:
                UpdateSpaceJob job2 = (UpdateSpaceJob) l(scope, continuation);
                x_2 unit2 = x_2.a;
                job2.n(unit2);
                return unit2;

            default:
                UpdateSpaceJob job3 = (UpdateSpaceJob) l(scope, continuation);
                x_2 unit3 = x_2.a;
                job3.n(unit3);
                return unit3;

        }
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        // Any index other than 0 or 1 becomes 2, which n routes to the same low-space branch as
        // the original value.
        switch (index) {
            case 0:
                return new UpdateSpaceJob(this.fragment, this.freeSpace, continuation, 0);

            case 1:
                return new UpdateSpaceJob(this.fragment, this.freeSpace, continuation, 1);

            default:
                return new UpdateSpaceJob(this.fragment, this.freeSpace, continuation, 2);

        }
    }

    @Override
    public final Object n(Object obj) {
        int value = index;
        x_2 unit = x_2.a;
        String str = this.freeSpace;
        ConnectedDataFragment fragment = this.fragment;
        switch (value) {
            case 0:
                s_2.B(obj);
                ShareListAdapter shareListAdapter = fragment.adapter;
                if (shareListAdapter == null) {
                    j_2.h("adapter");
                    throw null;
                }
                shareListAdapter.markCancelled(str);
                return unit;

            case 1:
                s_2.B(obj);
                ConnectedDataBinding connectedDataBinding2 = fragment.binding;
                // The label spans two lines: for str "1.2 GB" it shows "free space" and then "1.2
                // GB" below it. The binding is read again before the view is made visible, and
                // both reads must be non-null.
                if (connectedDataBinding2 != null) {
                    ((TextView) connectedDataBinding2.spaceTv).setText("free space\n" + str);
                    ConnectedDataBinding connectedDataBinding3 = fragment.binding;
                    if (connectedDataBinding3 != null) {
                        TextView textView = (TextView) connectedDataBinding3.spaceTv;
                        j_2.d("spaceTv", textView);
                        textView.setVisibility(View.VISIBLE);
                        return unit;
                    }
                    j_2.h("binding");
                    throw null;
                }
                j_2.h("binding");
                throw null;

            default:
                s_2.B(obj);
                ConnectedDataBinding connectedDataBinding5 = fragment.binding;
                if (connectedDataBinding5 != null) {
                    // For str "300 MB" the text reads "Device running on low space. available
                    // space is: 300 MB", and the label is then set to VISIBLE.
                    connectedDataBinding5.lowSpaceTv.setText("Device running on low space. " + "available space is: " + str);
                    ConnectedDataBinding connectedDataBinding6 = fragment.binding;
                    if (connectedDataBinding6 != null) {
                        TextView textView2 = connectedDataBinding6.lowSpaceTv;
                        j_2.d("lowSpaceTv", textView2);
                        textView2.setVisibility(View.VISIBLE);
                        return unit;
                    }
                    j_2.h("binding");
                    throw null;
                }
                j_2.h("binding");
                throw null;

        }
    }
}
