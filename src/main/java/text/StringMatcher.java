package text;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt for callers that name it StringMatcher: matches is equals(ignoreCase) and
 * replacePrefix is replaceFirst.
 */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    public static String replacePrefix(String text, String oldValue, String newValue) {
        return StringsKt.replaceFirst(text, oldValue, newValue, false);
    }
}
