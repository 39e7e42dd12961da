package sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrilio.filetransfer.R;

import kotlin.jvm.functions.Function1;

/**
 * Bottom sheet offering the four sort orders of a chooser tab (name A to Z, name Z to A, newest
 * first, largest first). The argument "source" names the tab. The chosen index, 0 to 3, goes to
 * the callback, which sorts the tab's list; the sheet then closes.
 */
public final class SortSheet extends BottomSheetDialogFragment {

    private static final int[] OPTIONS = {R.id.sort_name_asc, R.id.sort_name_desc, R.id.sort_newest, R.id.sort_largest};

    private int selectedIndex = -1;

    private Function1 callback;

    /**
     * Shows the sheet with selectedIndex ticked (none when it is out of 0 to 3).
     */
    public final void open(FragmentManager fragmentManager, int selectedIndex, Function1 callback) {
        this.selectedIndex = selectedIndex;
        this.callback = callback;
        show(fragmentManager, "SortSheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sort_sheet_layout, container, false);
        RadioGroup group = view.findViewById(R.id.sort_group);
        if (this.selectedIndex >= 0 && this.selectedIndex < OPTIONS.length) {
            ((RadioButton) view.findViewById(OPTIONS[this.selectedIndex])).setChecked(true);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int i = 0; i < OPTIONS.length; i++) {
                if (OPTIONS[i] == checkedId) {
                    if (this.callback != null) {
                        this.callback.invoke(Integer.valueOf(i));
                    }
                    dismissAllowingStateLoss();
                    return;
                }
            }
        });
        return view;
    }
}
