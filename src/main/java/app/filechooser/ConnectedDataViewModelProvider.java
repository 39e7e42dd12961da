/*
 * Supplies one of two objects for a ConnectedDataFragment through the no-argument a(). With index
 * 0 it looks up an AppPreferences instance through c0_2.V(fragment).a, passing a null second
 * argument. With any other index it returns the fragment itself.
 */
package app.filechooser;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

import prefs.AppPreferences;
import app.fileload.c0_2;
import tj.a_2;
import uj.k;
import uj.s_2;

public final class ConnectedDataViewModelProvider extends k implements a_2 {
    public final int index;
    public final ConnectedDataFragment fragment;

    public ConnectedDataViewModelProvider(ConnectedDataFragment connectedDataFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = connectedDataFragment;
    }

    @Override
    public final Object a() {
        int value = index;
        ConnectedDataFragment fragment = this.fragment;
        switch (value) {
            case 0:
                return c0_2.V(fragment).a(s_2.a(AppPreferences.class), null);

            default:
                return fragment;

        }
    }
}
