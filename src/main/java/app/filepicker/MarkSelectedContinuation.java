/*
 * Runs two jobs over a RecentFilesViewModel's recentLiveData, chosen by which constructor made the
 * instance. Variant 0 passes the given list through g. Variant 1 first sets each VideoInfo's
 * isSelected from the current file selection and then passes the list through f. g copies the job
 * through l and runs n on the copy with x_2.a.
 */
package app.filepicker;

import androidx.lifecycle.k0_2;

import app.filemanager.model.VideoInfo;
import app.util.AppUtils;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import ej.x_2;

import fk.z_2;

import g8.s_2;

import jj.d_2;

import lj.i_2;

import tj.p_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class MarkSelectedContinuation extends i_2 implements p_2 {
    public final int variant;
    public final ArrayList items;
    public final RecentFilesViewModel viewModel;

    /**
     * The order of the arguments picks the variant: with the list first, the variant is 1.
     */
    public MarkSelectedContinuation(ArrayList arrayList, RecentFilesViewModel recentFilesViewModel, d_2 continuation) {
        super(2, continuation);
        this.variant = 1;
        this.items = arrayList;
        this.viewModel = recentFilesViewModel;
    }

    /**
     * With the view model first, the variant is 0.
     */
    public MarkSelectedContinuation(RecentFilesViewModel recentFilesViewModel, ArrayList arrayList, d_2 continuation) {
        super(2, continuation);
        this.variant = 0;
        this.viewModel = recentFilesViewModel;
        this.items = arrayList;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((MarkSelectedContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            default:
                return ((MarkSelectedContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
        }
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        switch (this.variant) {
            case 0:
                // l calls each constructor with its own argument order, so the copy keeps the
                // variant.
                return new MarkSelectedContinuation(this.viewModel, this.items, continuation);
            default:
                return new MarkSelectedContinuation(this.items, this.viewModel, continuation);
        }
    }

    @Override
    public final Object n(Object obj) {
        x_2 unit = x_2.a;
        RecentFilesViewModel recentFilesViewModel = this.viewModel;
        ArrayList arrayList = this.items;
        switch (this.variant) {
            case 0:
                s_2.B(obj);
                recentFilesViewModel.recentLiveData.g(arrayList);
                return unit;
            default:
                s_2.B(obj);
                // Every item must be a VideoInfo, or the cast throws and the job ends with that
                // exception.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    VideoInfo videoInfo = (VideoInfo) it.next();
                    k0_2 selection = FileChooserFragment.selectionCache;
                    videoInfo.isSelected = AppUtils.isFileSelected(videoInfo.path);
                }
                // The same list object is passed on, with its flags updated in place.
                recentFilesViewModel.recentLiveData.f(arrayList);
                return unit;
        }
    }
}
