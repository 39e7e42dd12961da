/*
 * Click handler for HotSpotFragment whose index selects one of four actions. Index 0 calls
 * startHotspot on the fragment, 1 hides the file-save info panel held in the fragment's binding,
 * and 2 calls ToastUtils.openSettings with the fragment's S(). Any other index calls b() on the
 * object pf.l_2.k returns for the fragment.
 */
package app.filechooser;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layouts.FileSaveInfoBinding;
import toast.ToastUtils;
import com.google.android.gms.internal.ads.b11;
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment;
import pf.l_2;
import uj.j_2;

public final class HotSpotClickListener implements View.OnClickListener {
    public final int index;
    public final HotSpotFragment fragment;

    public HotSpotClickListener(HotSpotFragment hotSpotFragment, int i) {
        this.index = i;
        this.fragment = hotSpotFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        HotSpotFragment hotSpotFragment = this.fragment;
        switch (i) {
            case 0:
                j_2.e("this$0", hotSpotFragment);
                hotSpotFragment.startHotspot();
                return;

            case 1:
                j_2.e("this$0", hotSpotFragment);
                b11 hotspotBinding = hotSpotFragment.binding;
                j_2.b(hotspotBinding);
                View root = (ConstraintLayout) ((FileSaveInfoBinding) hotspotBinding.c).root;
                j_2.d("getRoot(...)", root);
                // 8 is View.GONE, so the panel is removed from the layout, not just made
                // invisible. The binding must be non-null when this runs.
                root.setVisibility(8);
                return;

            case 2:
                ToastUtils.openSettings(hotSpotFragment.S());
                return;

            default:
                j_2.e("this$0", hotSpotFragment);
                l_2.k(hotSpotFragment).b();
                return;
        }
    }
}
