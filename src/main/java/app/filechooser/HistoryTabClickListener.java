/*
 * Click handler for HistoryTabFragment with two behaviours chosen by index. Index 0 calls b() on
 * the object pf.l_2.k returns for the fragment. Any other index shows a FileSaveInfoDialog through
 * the fragment's m().a, tagged with the dialog's simple class name.
 */
package app.filechooser;

import android.view.View;

import app.dialog.FileSaveInfoDialog;
import com.telrilio.filetransfer.ui.fragment.HistoryTabFragment;
import pf.l_2;
import uj.j_2;

public final class HistoryTabClickListener implements View.OnClickListener {
    public final int index;
    public final HistoryTabFragment fragment;

    public HistoryTabClickListener(HistoryTabFragment historyTabFragment, int i) {
        index = i;
        fragment = historyTabFragment;
    }

    @Override
    public final void onClick(View view) {
       switch (index) {
            case 0:
                HistoryTabFragment fragment = this.fragment;
                j_2.e("this$0", fragment);
                l_2.k(fragment).b();
                break;

            default:
                new FileSaveInfoDialog().show(this.fragment.m().a, FileSaveInfoDialog.class.getSimpleName());
                break;

        }
    }
}
