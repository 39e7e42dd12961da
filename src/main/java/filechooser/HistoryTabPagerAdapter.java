/*
 * Builds a two-page FragmentPagerAdapter for the history screen. Each page is a fresh
 * HistoryFragment whose boolean argument, like its tab title, depends only on whether the position
 * is 1.
 */
package filechooser;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.filechooser.HistoryFragment;

import com.telrilio.filetransfer.R;

/**
 * The two pages of the history screen: page 0 lists the sent files, page 1 the received ones
 * (HistoryFragment with the "is_receiver" argument).
 */
public final class HistoryTabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public HistoryTabPagerAdapter(Context context, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle arguments = new Bundle();
        // Only position 1 sets the flag to true, so position 0 and any other index get false. For
        // example, position 1 yields true and is given the received title below.
        arguments.putBoolean("is_receiver", position == 1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This uses the same position test as getItem, so a tab's title always matches its
        // fragment.
        return context.getString(position == 1 ? R.string.received : R.string.sent);
    }
}
