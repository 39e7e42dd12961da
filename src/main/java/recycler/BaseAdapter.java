package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview's RecyclerView.Adapter as the paging adapter's inlined code
 * reaches it: stateRestorationPolicy is the policy as a number (1 ALLOW, 2 PREVENT_WHEN_EMPTY,
 * 3 PREVENT), recyclerAdapter the adapter's observable (notifyChanged applies the policy).
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public int stateRestorationPolicy = 1;
    public final Observable recyclerAdapter = new Observable();

    /** getItemCount */
    public final int a() {
        return getItemCount();
    }

    /** notifyDataSetChanged */
    public final void d() {
        notifyDataSetChanged();
    }

    /** getItemViewType */
    public final int c(int position) {
        return getItemViewType(position);
    }

    /** notifyItemChanged */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    public final class Observable {
        public final void notifyChanged() {
            setStateRestorationPolicy(StateRestorationPolicy.values()[stateRestorationPolicy - 1]);
        }

        public final void registerObserver(RecyclerView.AdapterDataObserver observer) {
            registerAdapterDataObserver(observer);
        }

        public final void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            unregisterAdapterDataObserver(observer);
        }
    }
}
