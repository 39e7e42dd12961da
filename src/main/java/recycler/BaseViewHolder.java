package recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for AndroidX {@code RecyclerView.ViewHolder} (recyclerview 1.3.0), the base of the app's
 * row holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
