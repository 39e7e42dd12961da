/*
 * The error case of LoadResult, holding the exception that caused it; two instances are equal
 * exactly when their exceptions are equal.
 */
package app.paging;

public final class LoadError extends LoadResult {
    public final Exception throwable;

    public LoadError(Exception exc) {
        this.throwable = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null throwable makes equals and hashCode throw NullPointerException, because both call
        // methods on it.
        if (this != obj) {
            if (obj instanceof LoadError) {
                LoadError loadError = (LoadError) obj;
                if (this.throwable.equals(loadError.throwable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        // The text with its | margin markers goes through ck.m_2.R before it is returned.
        return ck.m_2.R("LoadResult.Error(\n                    |   throwable: " + this.throwable + "\n                    |) ");
    }
}
