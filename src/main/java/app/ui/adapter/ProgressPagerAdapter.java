/*
 * Builds one card page per FolderItem in items, showing its icon, title, subtitle and progress,
 * and makes each card clickable through ActionClickListener. e inflates a page, attaches it to the
 * ViewPager and returns its root card. c reports the page count, and f matches a view against the
 * object e returned.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.filechooser.DashboardListCallback;
import app.filemanager.model.FolderItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import g3.a_2;
import layouts.DataRowBinding;

import java.util.ArrayList;

public final class ProgressPagerAdapter extends a_2 {
    /**
     * Raw list: e casts every entry to FolderItem, so any other type placed here throws
     * ClassCastException when its page is built.
     */
    public final ArrayList items = new ArrayList();
    public final DashboardListCallback listener;

    public ProgressPagerAdapter(DashboardListCallback dashboardListCallback) {
        this.listener = dashboardListCallback;
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final Object e(ViewPager container, int i) {
        TextView tvPercentage;
        DataRowBinding dataRowBinding = DataRowBinding.inflate(LayoutInflater.from(container.getContext()), container);
        tvPercentage = (TextView) dataRowBinding.percentText;
        Object item = this.items.get(i);
        FolderItem item2 = (FolderItem) item;
        ((ImageView) dataRowBinding.iconImage).setImageResource(item2.getIconResId());
        ((TextView) dataRowBinding.titleText).setText(item2.getTitle());
        ((TextView) dataRowBinding.subtitleText).setText(item2.getSubtitle());
        CircularProgressIndicator pb = (CircularProgressIndicator) dataRowBinding.progressIndicator;
        // A progress of 0 hides both the circular indicator and the percentage text (8 is
        // View.GONE); a progress of 42 shows both, with the text "42%".
        int i2 = 8;
        pb.setVisibility((item2.getProgress() == 0) ? View.GONE : View.VISIBLE);
        if (item2.getProgress() != 0) {
            i2 = 0;
        }
        tvPercentage.setVisibility(i2);
        tvPercentage.setText(item2.getProgress() + "%");
        pb.setProgress(item2.getProgress());
        dataRowBinding.getRoot().setOnClickListener(new ActionClickListener(3, this, item2));
        // The card is added to the container and also returned as the page's object, which is why
        // f only needs an equals check against it.
        container.addView(dataRowBinding.getRoot());
        MaterialCardView root = dataRowBinding.getRoot();
        return root;
    }

    @Override
    public final boolean f(View view, Object obj) {
        return view.equals((MaterialCardView) obj);
    }
}
