package app.filechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrilio.filetransfer.R;

/**
 * The file chooser's tabs: apps, photos, videos, music and storage, in that order. Each tab also
 * gets a custom view (title and the counter of selected files, which FileChooserFragment shows on
 * the first tab).
 */
public final class FileChooserPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {
            R.string.chooser_tab_apps,
            R.string.chooser_tab_photos,
            R.string.chooser_tab_videos,
            R.string.chooser_tab_music,
            R.string.chooser_tab_files
    };

    private final Context context;

    public FileChooserPagerAdapter(Context context, FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AppsFragment();
            case 1:
                return new PhotosFragment();
            case 2:
                return new VideosFragment();
            case 3:
                return new MusicFragment();
            default:
                return new FoldersFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.context.getString(TITLES[position]);
    }

    /**
     * The tab's custom view: its title, with the counter views hidden until something is selected.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.chooser_tab_layout, null);
        ((TextView) view.findViewById(R.id.tabTitleText)).setText(getPageTitle(position));
        return view;
    }
}
