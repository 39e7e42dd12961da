package paging;

import androidx.paging.CombinedLoadStates;

/** The load states a paging presenter last reported (Paging's CombinedLoadStates, held). */
public final class LoadStatesSnapshot {
    public final CombinedLoadStates states;

    public LoadStatesSnapshot(CombinedLoadStates states) {
        this.states = states;
    }
}
