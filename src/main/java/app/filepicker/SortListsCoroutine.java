/*
 * Coroutine body that sorts both lists of an ApkViewModel and posts them back. index picks one of
 * four variants, each pairing a comparator code for apps with the next code for sortedItems:
 * 20/21, 22/23, 24/25 and 26/27, with any index above 2 using the last pair. invoke builds a fresh
 * copy through create, carrying the view model and index, and runs its invokeSuspend at once.
 * invokeSuspend never suspends: it returns Unit after posting both lists.
 */
package app.filepicker;

import app.filemanager.model.FileComparator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tj.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SortListsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Chooses the comparator pair; create passes it on, so copies keep the same sort.
     */
    public final int index;
    public final ApkViewModel viewModel;

    public SortListsCoroutine(ApkViewModel apkViewModel, final Continuation continuation, final int i) {
        super(2, continuation);
        this.index = i;
        this.viewModel = apkViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same: cast the arguments, create a new instance bound to the
        // continuation, and start it with Unit.
        switch (this.index) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                return ((SortListsCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                return ((SortListsCoroutine) create(coroutineScope2, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuation3 = (Continuation) obj2;
                return ((SortListsCoroutine) create(coroutineScope3, continuation3)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                Continuation continuation4 = (Continuation) obj2;
                return ((SortListsCoroutine) create(coroutineScope4, continuation4)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new SortListsCoroutine(this.viewModel, continuation, 0);
            case 1:
                return new SortListsCoroutine(this.viewModel, continuation, 1);
            case 2:
                return new SortListsCoroutine(this.viewModel, continuation, 2);
            default:
                // Any index other than 0 to 2 is copied as 3.
                return new SortListsCoroutine(this.viewModel, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.index;
        Unit unitValue = Unit.INSTANCE;
        ApkViewModel apkViewModel = this.viewModel;
        switch (i) {
            case 0:
                g8.s_2.B(obj);
                // A missing list is replaced by a new empty one, so an empty list is still posted
                // rather than nothing.
                List list = (ArrayList) apkViewModel.apps.d();
                if (list == null) {
                    list = new ArrayList();
                }
                // Lists of zero or one element are already in order, so the comparator is skipped.
                if (list.size() > 1) {
                    // The list and comparator go to fj.o_2.U; the same list object read from the
                    // holder is then posted, so no copy is made.
                    fj.o_2.U(list, new FileComparator(20));
                }
                // postValue lets this run off the main thread; observers get the list later, on
                // the main thread.
                apkViewModel.apps.postValue(list);
                // sortedItems is handled like apps, but with the comparator code one higher.
                List list2 = (ArrayList) apkViewModel.sortedItems.d();
                if (list2 == null) {
                    list2 = new ArrayList();
                }
                if (list2.size() > 1) {
                    fj.o_2.U(list2, new FileComparator(21));
                }
                apkViewModel.sortedItems.postValue(list2);
                return unitValue;
            // Same steps with comparator codes 22 and 23.
            case 1:
                g8.s_2.B(obj);
                List list3 = (ArrayList) apkViewModel.apps.d();
                if (list3 == null) {
                    list3 = new ArrayList();
                }
                if (list3.size() > 1) {
                    fj.o_2.U(list3, new FileComparator(22));
                }
                apkViewModel.apps.postValue(list3);
                List list4 = (ArrayList) apkViewModel.sortedItems.d();
                if (list4 == null) {
                    list4 = new ArrayList();
                }
                if (list4.size() > 1) {
                    fj.o_2.U(list4, new FileComparator(23));
                }
                apkViewModel.sortedItems.postValue(list4);
                return unitValue;
            // Same steps with comparator codes 24 and 25.
            case 2:
                g8.s_2.B(obj);
                List list5 = (ArrayList) apkViewModel.apps.d();
                if (list5 == null) {
                    list5 = new ArrayList();
                }
                if (list5.size() > 1) {
                    fj.o_2.U(list5, new FileComparator(24));
                }
                apkViewModel.apps.postValue(list5);
                List list6 = (ArrayList) apkViewModel.sortedItems.d();
                if (list6 == null) {
                    list6 = new ArrayList();
                }
                if (list6.size() > 1) {
                    fj.o_2.U(list6, new FileComparator(25));
                }
                apkViewModel.sortedItems.postValue(list6);
                return unitValue;
            // Same steps with comparator codes 26 and 27.
            default:
                g8.s_2.B(obj);
                List list7 = (ArrayList) apkViewModel.apps.d();
                if (list7 == null) {
                    list7 = new ArrayList();
                }
                if (list7.size() > 1) {
                    fj.o_2.U(list7, new FileComparator(26));
                }
                apkViewModel.apps.postValue(list7);
                List list8 = (ArrayList) apkViewModel.sortedItems.d();
                if (list8 == null) {
                    list8 = new ArrayList();
                }
                if (list8.size() > 1) {
                    fj.o_2.U(list8, new FileComparator(27));
                }
                apkViewModel.sortedItems.postValue(list8);
                return unitValue;
        }
    }
}
