package app.fileload;

/**
 * Stands for an R8-merged class of Kotlin helpers under its shrunk name; G is
 * kotlin.io.AutoCloseableKt.closeFinally, H is kotlin.comparisons.compareValues, V is koin-android's
 * getKoinScope (l2.c0_2.V).
 */
public final class c0_2 {
    private c0_2() {
    }

    /** Closes the resource; a failure while closing is added to the cause, when there is one. */
    public static void G(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues(a, b): nulls first, else a.compareTo(b). */
    public static int H(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    public static cn.a_2 V(android.content.ComponentCallbacks component) {
        return l2.c0_2.V(component);
    }
}
