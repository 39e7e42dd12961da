package text;

import kotlin.text.StringsKt;

/** kotlin.text's number parsing for callers that name it LongParser: null where not a number. */
public final class LongParser {
    private LongParser() {
    }

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long parseLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
