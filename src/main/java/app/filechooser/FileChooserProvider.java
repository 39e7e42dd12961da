package app.filechooser;

import p1.y_2;

/**
 * Lazy supplier of the activity whose view models a chooser screen shares (ViewModelFactory cases
 * 3 to 7); a() returns the fragment's activity.
 */
public final class FileChooserProvider extends uj.k implements tj.a_2 {

    public final y_2 fragment;

    public FileChooserProvider(y_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        return this.fragment.R();
    }
}
