package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for AndroidX {@code RecyclerView.LayoutParams} (recyclerview 1.3.0).
 */
public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
