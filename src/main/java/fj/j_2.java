package fj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections.CollectionsKt under a shrunk name: r0 is toMutableList, a0 is first and j0
 * is plus(element).
 */
public final class j_2 {
    private j_2() {
    }

    public static ArrayList r0(Collection collection) {
        return new ArrayList(collection);
    }

    public static Object a0(List list) {
        return CollectionsKt.first(list);
    }

    public static List j0(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }
}
