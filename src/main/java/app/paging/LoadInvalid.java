/*
 * A LoadResult variant with no data, printed as LoadResult.Invalid.
 */
package app.paging;

public final class LoadInvalid extends LoadResult {
    @Override
    public final String toString() {
        return "LoadResult.Invalid";
    }
}
