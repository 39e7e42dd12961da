/*
 * Turns a radio-group choice into a list mode on the owning fragment. Kind 0 treats the owner as
 * an AppsFragment and picks system or user apps. Kind 1 treats it as a MusicFragment and picks
 * folder or all. Any other kind treats it as a VideosFragment and picks folder or all. In every
 * case the checked id is compared with one button, and every other id, including -1 for a cleared
 * group, selects the second mode.
 */
package app.filechooser;

import android.widget.RadioGroup;

import ih.BaseFragment;
import app.filemanager.model.AppType;
import app.filemanager.model.FileFilterMode;
import app.filemanager.model.FilterMode;

import com.telrilio.filetransfer.R;

import java.util.HashSet;

public final class RadioFilterListener implements RadioGroup.OnCheckedChangeListener {

    // selects which fragment this listener serves
    public final int kind;
    public final BaseFragment owner;

    /**
     * The owner must be of the fragment type that kind selects, or the cast in onCheckedChanged
     * throws ClassCastException.
     */
    public RadioFilterListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int currentKind = kind;
        BaseFragment fragment = owner;
        switch (currentKind) {
            case 0:
                HashSet fileList = AppsFragment.obbPackages;
                uj.j_2.e("this$0", (AppsFragment) fragment);
                if (checkedId == R.id.system_apps) {
                    ((AppsFragment) fragment).applySortType(AppType.SYSTEM);
                    return;
                } else {
                    ((AppsFragment) fragment).applySortType(AppType.USER);
                    return;
                }
            case 1:
                uj.j_2.e("this$0", (MusicFragment) fragment);
                // Unlike the other cases, this reads the button id from the fragment's binding
                // when the event fires rather than from a resource id.
                if (checkedId == ((MusicFragment) fragment).binding.folderRb.getId()) {
                    ((MusicFragment) fragment).updateListForMode(FileFilterMode.FOLDER);
                    return;
                } else {
                    ((MusicFragment) fragment).updateListForMode(FileFilterMode.ALL);
                    return;
                }
            default:
                uj.j_2.e("this$0", (VideosFragment) fragment);
                if (checkedId == R.id.folder_rb) {
                    ((VideosFragment) fragment).setFilterMode(FilterMode.FOLDER);
                    return;
                } else {
                    ((VideosFragment) fragment).setFilterMode(FilterMode.ALL);
                    return;
                }
        }
    }
}
