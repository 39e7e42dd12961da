/*
 * Base for the picker's view models: a loading flag with a second field for observers, plus an
 * error handler and a coroutine context that combine for background work.
 */
package app.filepicker;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.k1_2;

import fk.w_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public class BaseViewModel extends k1_2 {
    public final k0_2 mutableLoading = new k0_2();
    /**
     * Same object as mutableLoading, kept as a separate field for readers.
     */
    public final k0_2 loading = mutableLoading;
    public final ErrorHandler errorHandler = new ErrorHandler(w_2.D);
    /**
     * Where the view model's loads run: the IO dispatcher with the error handler above.
     */
    public final CoroutineContext dispatcher = Dispatchers.getIO().plus(errorHandler);

    public final void hideLoading() {
        // postValue can be called from any thread; the new value reaches observers later, on the
        // main thread.
        mutableLoading.postValue(Boolean.FALSE);
    }

    public final void showLoading() {
        mutableLoading.postValue(Boolean.TRUE);
    }
}
