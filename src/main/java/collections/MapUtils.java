package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** kotlin.collections.MapsKt for callers that name it MapUtils: getValue(key, map). */
public final class MapUtils {
    private MapUtils() {
    }

    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
