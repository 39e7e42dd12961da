package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for AndroidX {@code DividerItemDecoration} (recyclerview 1.3.0) in its vertical form.
 * {@code divider} is its mDivider as the screens set it; it is handed to setDrawable before use.
 */
public class ItemDividerDecoration extends DividerItemDecoration {
    /** The theme attribute the default divider comes from. */
    public static final int[] DEFAULT = {android.R.attr.listDivider};

    public Drawable divider;

    public ItemDividerDecoration(Context context) {
        super(context, VERTICAL);
        this.divider = getDrawable();
    }

    private void syncDivider() {
        if (this.divider != null && this.divider != getDrawable()) {
            setDrawable(this.divider);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        syncDivider();
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        syncDivider();
        super.getItemOffsets(outRect, view, parent, state);
    }
}
