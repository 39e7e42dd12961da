/*
 * Produces a value for an AppsFragment only when a is called: kind 0 returns owner.R(), and any
 * other kind resolves AppPreferences through l2.c0_2.V(owner).
 */
package app.filechooser;

import prefs.AppPreferences;

public final class LazyProvider extends uj.k implements tj.a_2 {
    public final int kind;
    public final AppsFragment owner;

    public LazyProvider(AppsFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return owner.R();
            default:
                return l2.c0_2.V(owner)
                        .a(uj.s_2.a(AppPreferences.class), null);
        }
    }
}
