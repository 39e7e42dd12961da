/*
 * A no-argument provider whose result depends on index. It reports the source activity as fully
 * drawn, looks up AppPreferences through l2.c0_2.V on the source, returns the source's R(), or
 * returns the source itself.
 */
package app.paging;

import app.dialog.EditProfileDialog;
import app.dialog.LanguageSelectionDialog;
import app.dialog.ServerConnectDialog;
import app.filechooser.FoldersFragment;
import app.filechooser.HistoryFragment;
import app.filechooser.MusicFragment;
import app.filechooser.VideosFragment;
import prefs.AppPreferences;

import com.telrilio.filetransfer.ui.fragment.AllPermissionsFragment;
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

public final class ProviderLambda extends uj.k implements tj.a_2 {
    /**
     * index and source must be paired to match the casts in a, or a throws ClassCastException.
     */
    public final int index;
    public final Object source;

    public ProviderLambda(int i, Object obj) {
        super(0);
        this.index = i;
        this.source = obj;
    }

    @Override
    public final Object a() {
        // Any index not listed, including 0, 1, 3 and values above 13, falls to default and needs
        // a FileFoldersFragment source.
        switch (this.index) {
            // Cases 0, 1 and 3 were androidx paging, a LiveData observer and another library's
            // lambda merged in here: see ProviderLambdaLeftovers.java.
            case 2:
                ((activity.ActivityContext) this.source).reportFullyDrawn();
                return ej.x_2.a;
            case 4:
                return l2.c0_2.V((EditProfileDialog) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 5:
                // Unlike its neighbours, case 5 accepts any ComponentCallbacks as its source.
                return l2.c0_2.V((android.content.ComponentCallbacks) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 6:
                return l2.c0_2.V((LanguageSelectionDialog) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 7:
                return l2.c0_2.V((ServerConnectDialog) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 8:
                return l2.c0_2.V((AllPermissionsFragment) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 9:
                return ((FoldersFragment) this.source).R();
            case 10:
                // Case 10 and the default case return the source unchanged, typed as the fragment.
                return (HistoryFragment) this.source;
            case 11:
                return l2.c0_2.V((HotSpotFragment) this.source).a(uj.s_2.a(AppPreferences.class), null);
            case 12:
                return ((MusicFragment) this.source).R();
            case 13:
                return ((VideosFragment) this.source).R();
            default:
                return (FileFoldersFragment) this.source;
        }
    }
}
