package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stands for kotlin's EmptyMap (what emptyMap() returns); INSTANCE is that map. */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
