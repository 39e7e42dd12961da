package g3;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stands for AndroidX {@code PagerAdapter} (viewpager 1.0.0) under the name the decompiled pager
 * adapters use: {@code c} = getCount, {@code e} = instantiateItem, {@code f} = isViewFromObject.
 * Callers inline notifyDataSetChanged as "b.onChanged(), then a.notifyChanged()": b stays null
 * here and a hands on to the real notifyDataSetChanged, which reaches the ViewPager.
 */
public abstract class a_2 extends PagerAdapter {
    public final DataSetObservable a = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    };
    public DataSetObserver b;

    /** getCount */
    public abstract int c();

    /** instantiateItem */
    public abstract Object e(ViewPager container, int position);

    /** isViewFromObject */
    public abstract boolean f(View view, Object obj);

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return e((ViewPager) container, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return f(view, obj);
    }

    /** The pages are the views e() added to the container. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }
}
