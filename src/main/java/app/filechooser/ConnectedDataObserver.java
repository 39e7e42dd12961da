/*
 * Updates the connected-data screen's views from observed values, and kind chooses which update
 * one instance performs. Kind 0 closes the preparing dialog on true. Kinds 1, 3 and 4 copy a
 * string into the title, subtitle and detail text, and kind 2 drives the progress bar and percent
 * label. Kind 5 starts background work for a map. Any other kind switches between the content
 * layout and the percent label and logs an "isPipMode" event. Each branch reads the fragment's
 * binding at the moment it runs, and each branch that completes returns UnitValue.INSTANCE.
 */
package app.filechooser;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import analytics.Analytics;
import core.UnitValue;
import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;
import databinding.ConnectedDataBinding;
import functions.Consumer1;
import runtime.Intrinsics;

import java.util.LinkedHashMap;

public final class ConnectedDataObserver implements Consumer1 {
    /**
     * Selects the branch in invoke; every value outside 0 to 5 takes the default branch.
     */
    public final int kind;
    public final ConnectedDataFragment fragment;

    public ConnectedDataObserver(ConnectedDataFragment connectedDataFragment, int i) {
        this.kind = i;
        this.fragment = connectedDataFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ConnectedDataFragment connectedDataFragment = this.fragment;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter("this$0", connectedDataFragment);
                // obj must be a non-null Boolean here, because the if unboxes it; false leaves the
                // dialog as it is.
                if (bool) {
                    connectedDataFragment.dismissPreparingDialog();
                }
                return unit;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter("this$0", connectedDataFragment);
                // A null binding goes to throwUninitializedPropertyAccessException with the
                // property name instead of the update being skipped; kinds 3 and 4 repeat this
                // pattern for other TextViews.
                ConnectedDataBinding connectedDataBinding = connectedDataFragment.binding;
                if (connectedDataBinding != null) {
                    ((TextView) connectedDataBinding.titleText).setText(str);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter("this$0", connectedDataFragment);
                ConnectedDataBinding connectedDataBinding2 = connectedDataFragment.binding;
                if (connectedDataBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) connectedDataBinding2.progressBar).setProgress(num.intValue());
                // The bar always receives the value, but the label only changes below 101: 45
                // shows "45 %", while 150 sets the bar and leaves the label at its last text.
                if (num.intValue() < 101) {
                    ConnectedDataBinding connectedDataBinding3 = connectedDataFragment.binding;
                    if (connectedDataBinding3 != null) {
                        ((TextView) connectedDataBinding3.percentText).setText(num + " %");
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return unit;
            case 3:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter("this$0", connectedDataFragment);
                ConnectedDataBinding connectedDataBinding4 = connectedDataFragment.binding;
                if (connectedDataBinding4 != null) {
                    ((TextView) connectedDataBinding4.subtitleText).setText(str2);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter("this$0", connectedDataFragment);
                ConnectedDataBinding connectedDataBinding5 = connectedDataFragment.binding;
                if (connectedDataBinding5 != null) {
                    ((TextView) connectedDataBinding5.detailText).setText(str3);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
                // A null map is ignored; otherwise the map and the fragment go to a coroutine
                // launched with Dispatchers.background.
                if (linkedHashMap != null) {
                    CoroutineBuilders.launch(androidx.lifecycle.e1.c(connectedDataFragment), Dispatchers.background, null, new androidx.lifecycle.u_2(linkedHashMap, connectedDataFragment, null, 22), 2);
                }
                return unit;
            default:
                // True hides the content layout and shows the percent label, and false does the
                // reverse.
                Boolean bool2 = (Boolean) obj;
                ConnectedDataBinding connectedDataBinding6 = connectedDataFragment.binding;
                if (connectedDataBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) connectedDataBinding6.contentLayout).setVisibility(bool2.booleanValue() ? View.GONE : View.VISIBLE);
                ConnectedDataBinding connectedDataBinding7 = connectedDataFragment.binding;
                if (connectedDataBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) connectedDataBinding7.percentText).setVisibility(bool2.booleanValue() ? View.VISIBLE : View.GONE);
                // The event bundle carries the mode as "yes" for true and "no" for false, plus
                // fixed version, manufacturer and SDK strings.
                Bundle bundle = new Bundle();
                bundle.putString("pipMode", bool2.booleanValue() ? "yes" : "no");
                bundle.putString("v", "2.2.4");
                // A null Build.MANUFACTURER is stored as an empty string rather than null.
                String str4 = Build.MANUFACTURER;
                if (str4 == null) {
                    str4 = "";
                }
                bundle.putString("device", str4);
                // SDK_INT is stored as text, so 33 becomes "33".
                bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp shareInApp = ShareInApp.instance;
                Analytics.getInstance().logEvent("isPipMode", bundle);
                return unit;
        }
    }
}
