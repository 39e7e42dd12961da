package fj;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under a shrunk name: U is sortWith. */
public final class o_2 {
    private o_2() {
    }

    public static void U(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
