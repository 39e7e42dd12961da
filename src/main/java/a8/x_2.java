package a8;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stands for RecyclerView's GridLayoutManager.SpanSizeLookup under the shrunk name the grids use;
 * j(position) is getSpanSize. The int is the kind R8 gave the merged lookups; it is not used.
 */
public abstract class x_2 extends GridLayoutManager.SpanSizeLookup {

    public x_2(int kind) {
        super();
    }

    public abstract int j(int position);

    @Override
    public int getSpanSize(int position) {
        return j(position);
    }
}
