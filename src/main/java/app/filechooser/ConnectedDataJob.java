/*
 * Runs one of five fixed UI actions on a ConnectedDataFragment as a two-argument suspendable body,
 * and the index chosen at construction picks the action. A caller invokes g with a scope and a
 * completion. g asks l for a fresh instance with the same index and fragment, bound to that
 * completion, then runs that instance's n with the unit value and returns unit. n does the work:
 * it dismisses the preparing dialog, shows a disconnect toast, chooses between the server and
 * client dialogs, or dismisses the dialog and then asks for a review.
 */
package app.filechooser;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import toast.ToastUtils;
import ej.x_2;
import fk.z_2;
import g8.s_2;
import jj.d_2;
import lj.i_2;
import tc.b_2;
import tj.p_2;

// Coroutine body run for ConnectedDataFragment; index selects the action.
public final class ConnectedDataJob extends i_2 implements p_2 {
    /**
     * Selects the branch in n. Every value outside 0 to 3 falls to the default branch, the one
     * that dismisses the dialog and may request a review.
     */
    public final int index;
    public final ConnectedDataFragment fragment;

    public ConnectedDataJob(int index, ConnectedDataFragment fragment, d_2 continuation) {
        super(2, continuation);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        // Any index other than 0 to 3 yields a copy with index 4, which n handles in its default
        // branch just as it handles the original value.
        switch (index) {
            case 0:
                return new ConnectedDataJob(0, this.fragment, continuation);

            case 1:
                return new ConnectedDataJob(1, this.fragment, continuation);

            case 2:
                return new ConnectedDataJob(2, this.fragment, continuation);

            case 3:
                return new ConnectedDataJob(3, this.fragment, continuation);

            default:
                return new ConnectedDataJob(4, this.fragment, continuation);

        }
    }

    @Override
    public final Object g(Object obj, Object completion) {
        int value = index;
        z_2 scope = (z_2) obj;
        d_2 continuation = (d_2) completion;
        switch (value) {
            case 0:
                // Each branch builds a new instance through l and runs n on it, so the fields of
                // this instance are only read. The five branches differ only in the index they
                // carry.
                ConnectedDataJob job = (ConnectedDataJob) l(scope, continuation);
                x_2 unit = x_2.a;
                job.n(unit);
                return unit;

            case 1:
                ConnectedDataJob job2 = (ConnectedDataJob) l(scope, continuation);
                x_2 unit2 = x_2.a;
                job2.n(unit2);
                return unit2;

            case 2:
                ConnectedDataJob job3 = (ConnectedDataJob) l(scope, continuation);
                x_2 unit3 = x_2.a;
                job3.n(unit3);
                return unit3;

            case 3:
                ConnectedDataJob job4 = (ConnectedDataJob) l(scope, continuation);
                x_2 unit4 = x_2.a;
                job4.n(unit4);
                return unit4;

            default:
                ConnectedDataJob job5 = (ConnectedDataJob) l(scope, continuation);
                x_2 unit5 = x_2.a;
                job5.n(unit5);
                return unit5;

        }
    }

    @Override
    public final Object n(Object obj) {
        int value = index;
        x_2 unit = x_2.a;
        ConnectedDataFragment fragment = this.fragment;
        switch (value) {
            case 0:
                s_2.B(obj);
                fragment.dismissPreparingDialog();
                break;

            case 1:
                s_2.B(obj);
                try {
                    // The toast and dismissal happen only when fragment.v() returns true;
                    // otherwise nothing is shown. An exception from these calls goes to b_2.a().b
                    // instead of leaving the job.
                    if (fragment.v()) {
                        ToastUtils.show(fragment.R(), "Your friend disconnected");
                        fragment.dismissPreparingDialog();
                        break;
                    }
                } catch (Exception e) {
                    b_2.a().b(e);
                    break;
                }
                break;

            case 2:
                s_2.B(obj);
                // The view model's isActive flag picks the dialog: true shows the server dialog
                // and false shows the client dialog.
                if (fragment.getViewModel().isActive.get()) {
                    fragment.showServerDialog();
                    break;
                } else {
                    fragment.showClientDialog();
                    break;
                }

            case 3:
                s_2.B(obj);
                // A failure to dismiss is dropped without being passed on, unlike branches 1 and
                // 4, which hand their exceptions to b_2.a().b.
                try {
                    fragment.dismissPreparingDialog();
                    break;
                } catch (Exception unused) {
                    break;
                }

            default:
                s_2.B(obj);
                // The dismissal sits outside the try, so a failure there propagates; only the
                // review request is guarded. The review is requested only while
                // fragment.reviewShown is false.
                fragment.dismissPreparingDialog();
                try {
                    if (!fragment.reviewShown) {
                        ConnectedDataFragment.requestReviewIfDue(fragment);
                    }
                } catch (Exception e2) {
                    b_2.a().b(e2);
                    break;
                }
                break;

        }
        return unit;
    }
}
