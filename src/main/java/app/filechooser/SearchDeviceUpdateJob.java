/*
 * Runs a short UI step on a SearchDeviceFragment. Both kinds dismiss the connect dialog, and kind
 * 1 or any other non-zero value also shows a connection-failed toast. g builds a new instance for
 * the given continuation and runs n straight away, while l only builds it.
 */
package app.filechooser;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment;

public final class SearchDeviceUpdateJob extends lj.i_2 implements tj.p_2 {
    /**
     * Picks the behaviour of n and is copied into every instance that g and l create.
     */
    public final int constraintReference;
    public final SearchDeviceFragment fragment;

    public SearchDeviceUpdateJob(
            SearchDeviceFragment searchDeviceFragment, jj.d_2 continuation, int kind) {
        super(2, continuation);
        this.constraintReference = kind;
        this.fragment = searchDeviceFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.constraintReference) {
            case 0:
                // The first argument is ignored; only the continuation and the stored kind carry
                // over.
                return new SearchDeviceUpdateJob(fragment, (jj.d_2) obj2, 0)
                        .n(ej.x_2.a);
            default:
                return new SearchDeviceUpdateJob(fragment, (jj.d_2) obj2, 1)
                        .n(ej.x_2.a);
        }
    }

    @Override
    public final jj.d_2 l(Object obj, jj.d_2 continuation) {
        switch (this.constraintReference) {
            case 0:
                return new SearchDeviceUpdateJob(fragment, continuation, 0);
            default:
                return new SearchDeviceUpdateJob(fragment, continuation, 1);
        }
    }

    @Override
    public final Object n(Object obj) {
        int kind = this.constraintReference;
        ej.x_2 unitValue = ej.x_2.a;
        SearchDeviceFragment searchDeviceFragment = this.fragment;
        switch (kind) {
            case 0:
                g8.s_2.B(obj);
                searchDeviceFragment.dismissConnectDialog();
                return unitValue;
            default:
                g8.s_2.B(obj);
                searchDeviceFragment.dismissConnectDialog();
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so this branch expects an attached fragment.
                String message = searchDeviceFragment.getString(R.string.connection_failed);
                uj.j_2.d("getString(...)", message);
                toast.ToastUtils.show(searchDeviceFragment.requireContext(), message);
                return unitValue;
        }
    }
}
