package paging;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The pager's own load-state listener (AsyncPagingDataDiffer's internal one): hands every new
 * state on to the adapter's listeners.
 */
public final class LoadStateListener {
    private final List<Object> childListeners;

    public LoadStateListener(List<Object> childListeners) {
        this.childListeners = childListeners;
    }

    @SuppressWarnings("unchecked")
    public void onChanged(LoadStatesSnapshot snapshot) {
        for (Object listener : childListeners) {
            ((Function1<Object, Object>) listener).invoke(snapshot.states);
        }
    }
}
