package cl;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Stands for kotlin.collections' ArraysKt under the shrunk name the search uses:
 * j(array) is filterNotNull, which also turns a null array into an empty list.
 */
public final class a_2 {

    private a_2() {
    }

    public static <T> List<T> j(T[] array) {
        return array == null ? java.util.Collections.emptyList() : ArraysKt.filterNotNull(array);
    }
}
