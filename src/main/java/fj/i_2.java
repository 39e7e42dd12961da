package fj;

import java.util.List;

import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under a shrunk name: f0 is toList. */
public final class i_2 {
    private i_2() {
    }

    public static List f0(Object[] array) {
        return ArraysKt.toList(array);
    }
}
