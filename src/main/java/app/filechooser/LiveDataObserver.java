package app.filechooser;

import kotlin.jvm.functions.Function1;

/**
 * FunctionObserver under the name AppsFragment, VideosFragment and FoldersFragment use.
 */
public final class LiveDataObserver extends FunctionObserver {

    public LiveDataObserver(Function1 consumer1, int kind) {
        super(consumer1, kind);
    }
}
