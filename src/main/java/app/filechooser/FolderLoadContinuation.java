/*
 * Runs one of two UI steps of a folder load for FoldersFragment as a coroutine body. With action 0
 * it shows the fragment's progress bar; with any other action it tells the folder adapter to
 * redraw and then hides the bar. create makes a fresh copy for the same fragment, and invoke
 * builds that copy and runs its body at once with the unit value. The body never suspends, so each
 * call finishes in one pass and returns the unit value.
 */
package app.filechooser;

import android.view.View;
import android.widget.ProgressBar;

import core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import recycler.BaseAdapter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import binding.AppItemBinding;

import tj.Function2;

public final class FolderLoadContinuation extends SuspendLambda implements Function2 {
    // 0 shows the progress bar, any other value refreshes the list and hides it
    public final int action;
    /**
     * Read at each run. Its binding and adapter become null once the fragment's view is destroyed,
     * which is why every use below is null-checked.
     */
    public final FoldersFragment fragment;

    public FolderLoadContinuation(FoldersFragment foldersFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.action = i;
        this.fragment = foldersFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.action;
        FoldersFragment foldersFragment = this.fragment;
        // Any nonzero action becomes 1 here. For example, an instance built with 5 yields a copy
        // with 1, which takes the same default branch.
        switch (i) {
            case 0:
                return new FolderLoadContinuation(foldersFragment, continuation, 0);
            default:
                return new FolderLoadContinuation(foldersFragment, continuation, 1);
        }
    }

    @Override // tj.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                // The first argument must be a CoroutineScope and the second a Continuation, or
                // the casts throw; the body never reads the scope.
                FolderLoadContinuation folderLoadContinuation = (FolderLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                UnitValue unitValue = UnitValue.INSTANCE;
                folderLoadContinuation.invokeSuspend(unitValue);
                return unitValue;
            default:
                FolderLoadContinuation folderLoadContinuation2 = (FolderLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                folderLoadContinuation2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ProgressBar progressBar;
        int i = this.action;
        UnitValue unitValue = UnitValue.INSTANCE;
        FoldersFragment foldersFragment = this.fragment;
        switch (i) {
            case 0:
                // Rethrows if the resumed value carries a failure; otherwise that value is
                // ignored.
                ResultKt.throwOnFailure(obj);
                AppItemBinding appItemBinding = foldersFragment.binding;
                // Does nothing when the binding is null or has no progress bar, so a run that
                // arrives after onDestroyView changes no view.
                if (appItemBinding != null && (progressBar = (ProgressBar) appItemBinding.progressBar) != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                // The adapter is notified first, so the new rows exist before the bar goes away.
                BaseAdapter fileListAdapter = foldersFragment.folderAdapter;
                if (fileListAdapter != null) {
                    fileListAdapter.notifyDataSetChanged();
                }
                // Unlike the show branch, only the binding is checked here; the bar inside it is
                // used directly.
                AppItemBinding appItemBinding2 = foldersFragment.binding;
                if (appItemBinding2 != null) {
                    ((ProgressBar) appItemBinding2.progressBar).setVisibility(View.GONE);
                }
                break;
        }
        return unitValue;
    }
}
