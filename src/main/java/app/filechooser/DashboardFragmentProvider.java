/*
 * Hands the wrapped DashboardFragment's R() result to callers of the no-argument a() method. The
 * kind passed at construction picks a switch branch, but every branch, including values outside
 * 0–3, returns the same call.
 */
package app.filechooser;

import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

public final class DashboardFragmentProvider extends uj.k implements tj.a_2 {
    public final int kind;
    public final DashboardFragment dashboardFragment;
    public DashboardFragmentProvider(DashboardFragment dashboardFragment, int kind) {
        super(0);
        this.kind = kind;
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.dashboardFragment.R();
            case 1:
                return this.dashboardFragment.R();
            case 2:
                return this.dashboardFragment.R();
            case 3:
                return this.dashboardFragment.R();
            default:
                return this.dashboardFragment.R();
        }
    }
}
