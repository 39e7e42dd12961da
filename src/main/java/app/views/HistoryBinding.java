package app.views;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

/**
 * View binding of fragment_history (HistoryFragment): the list and the empty-state text. kind is
 * the tag of the merged binding holder the app builds it with.
 */
public final class HistoryBinding {
    public final ConstraintLayout root;
    public final Object historyRv;
    public final Object noHistoryTv;
    public final int kind;

    public HistoryBinding(ConstraintLayout root, RecyclerView historyRv, TextView noHistoryTv, int kind) {
        this.root = root;
        this.historyRv = historyRv;
        this.noHistoryTv = noHistoryTv;
        this.kind = kind;
    }
}
