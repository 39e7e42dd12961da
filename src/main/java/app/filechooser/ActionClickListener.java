/*
 * Runs one of three click actions, chosen by the index given at construction. Indices 0 and 1 both
 * open the fragment's source picker. Index 2 and any other index both reload media through
 * ImageFolderViewModel: each stores a sort mode on the view model, then passes the view model's
 * scope, a context built from mk.d_2.F and its errorHandler, and a new LoadMediaContinuation to
 * fk.k.n.
 */
package app.filechooser;

import android.view.View;

import app.filepicker.ErrorHandler;
import app.filepicker.ImageFolderViewModel;
import app.filepicker.LoadMediaContinuation;
import app.filemanager.model.SourceType;

import runtime.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click: 0 and 1 act the same, 2 selects RECENT, and
     * any other value selects FOLDER.
     */
    public final int caseIndex;
    public final PhotosFragment owner;

    public ActionClickListener(PhotosFragment photosFragment, int i) {
        this.caseIndex = i;
        this.owner = photosFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        PhotosFragment photosFragment = this.owner;
        switch (i) {
            case 0:
                Intrinsics.e("this$0", photosFragment);
                photosFragment.showSourcePicker();
                return;
            case 1:
                Intrinsics.e("this$0", photosFragment);
                photosFragment.showSourcePicker();
                return;
            case 2:
                ImageFolderViewModel viewModel = photosFragment.getViewModel();
                viewModel.getClass();
                v1.a_2 s = androidx.lifecycle.e1.e(viewModel);
                viewModel.repository.getClass();
                mk.e_2 defaultDispatcher = fk.j0_2.a;
                mk.d_2 ioDispatcher = mk.d_2.F;
                ErrorHandler errorHandler = viewModel.errorHandler;
                // sortMode is written before LoadMediaContinuation is built and handed on. Apart
                // from the mode, the only difference from the default branch is the continuation's
                // last argument, 0 here and 1 there.
                viewModel.sortMode = SourceType.RECENT;
                ioDispatcher.getClass();
                fk.k.n(s, g8.s_2.v(ioDispatcher, errorHandler), null, new LoadMediaContinuation(viewModel, null, 0), 2);
                return;
            default:
                ImageFolderViewModel viewModel2 = photosFragment.getViewModel();
                viewModel2.getClass();
                v1.a_2 s2 = androidx.lifecycle.e1.e(viewModel2);
                viewModel2.repository.getClass();
                mk.e_2 defaultDispatcher2 = fk.j0_2.a;
                mk.d_2 ioDispatcher2 = mk.d_2.F;
                ErrorHandler errorHandler2 = viewModel2.errorHandler;
                viewModel2.sortMode = SourceType.FOLDER;
                ioDispatcher2.getClass();
                fk.k.n(s2, g8.s_2.v(ioDispatcher2, errorHandler2), null, new LoadMediaContinuation(viewModel2, null, 1), 2);
                return;
        }
    }
}
