package app.filechooser;

/**
 * SearchStateConsumer under the name AppsFragment uses.
 */
public final class AppsFragmentCallback extends SearchStateConsumer {

    public AppsFragmentCallback(AppsFragment fragment, int kind) {
        super(fragment, kind);
    }
}
