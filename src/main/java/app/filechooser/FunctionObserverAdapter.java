/*
 * Adapts a tj.l_2 callback into an androidx.lifecycle.l0_2 observer that also implements uj.g_2.
 * The kind chosen at construction decides which concrete type the delegate is cast to in every
 * method: kind 0 expects a DashboardListCallback and any other kind a z1.f_2. A mismatched
 * delegate fails with ClassCastException on first use.
 */
package app.filechooser;

// Observer that forwards each observed value to the wrapped function
public final class FunctionObserverAdapter implements androidx.lifecycle.l0_2, uj.g_2 {
    public final int kind;
    public final tj.l_2 delegate;

    public FunctionObserverAdapter(tj.l_2 callback, int kind) {
        this.kind = kind;
        this.delegate = callback;
    }

    /**
     * Exposes the delegate through uj.g_2, which is what equals reads from the other adapter.
     */
    @Override
    public final ej.c_2 a() {
        switch (this.kind) {
            case 0:
                return (DashboardListCallback) this.delegate;
            default:
                return (z1.f_2) this.delegate;
        }
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                ((DashboardListCallback) this.delegate).b(obj);
                return;
            default:
                ((z1.f_2) this.delegate).b(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    return ((DashboardListCallback) this.delegate).equals(((uj.g_2) obj).a());
                }
                return false;
            default:
                if ((obj instanceof androidx.lifecycle.l0_2) && (obj instanceof uj.g_2)) {
                    return ((z1.f_2) this.delegate).equals(((uj.g_2) obj).a());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((DashboardListCallback) this.delegate).hashCode();
            default:
                return ((z1.f_2) this.delegate).hashCode();
        }
    }
}
