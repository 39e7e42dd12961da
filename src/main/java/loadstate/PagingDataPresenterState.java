package loadstate;

import flow.MutableStateFlowHolder;

import java.util.concurrent.CopyOnWriteArrayList;

import paging.LoadStateListener;
import paging.LoadStatesSnapshot;

/**
 * Stands for Paging's MutableCombinedLoadStateCollection: the listeners of a presenter's load
 * states and the last state (a LoadStatesSnapshot, or null before the first).
 */
public final class PagingDataPresenterState {
    public final CopyOnWriteArrayList<LoadStateListener> listeners = new CopyOnWriteArrayList<>();
    public final MutableStateFlowHolder stateFlow = new MutableStateFlowHolder(null);

    public final void set(LoadStatesSnapshot snapshot) {
        stateFlow.setValue(snapshot);
        for (LoadStateListener listener : listeners) {
            listener.onChanged(snapshot);
        }
    }
}
