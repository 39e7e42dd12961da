/*
 * Supplies a PhotosFragment dependency through the no-argument a(): kind 0 returns the fragment's
 * own R() result, and any other kind looks up AppPreferences for that fragment.
 */
package app.filechooser;

import prefs.AppPreferences;

public final class DependencyProvider extends uj.k implements tj.a_2 {
    public final int kind;
    public final PhotosFragment owner;

    public DependencyProvider(PhotosFragment photosFragment, int kind) {
        super(0);
        this.kind = kind;
        this.owner = photosFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.owner.R();
            default:
                PhotosFragment photosFragment = this.owner;
                // The lookup passes the AppPreferences class reference and a null second argument
                // to the object returned for this fragment.
                return l2.c0_2.V(photosFragment).a(uj.s_2.a(AppPreferences.class), null);
        }
    }
}
