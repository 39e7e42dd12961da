/*
 * Supplies a value to each of FileSearchFragment's view-model factories: kinds 0 to 4 return the
 * fragment's R() result and any other kind returns the fragment itself.
 */
package app.filechooser;

public final class ContextSupplier extends uj.k implements tj.a_2 {

    // selects what this supplier returns
    public final int kind;
    public final FileSearchFragment fragment;

    public ContextSupplier(FileSearchFragment fileSearchFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fileSearchFragment;
    }

    @Override
    public final Object a() {
        // Cases 0 to 4 are identical; only kinds outside that range, such as the 5 the fragment
        // passes, reach the default.
        switch (kind) {
            case 0:
                return fragment.R();
            case 1:
                return fragment.R();
            case 2:
                return fragment.R();
            case 3:
                return fragment.R();
            case 4:
                return fragment.R();
            default:
                return fragment;
        }
    }
}
