/*
 * Gives Java callers Kotlin's string helpers from StringsKt, plus a null check from Intrinsics.
 */
package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt (and Intrinsics.checkNotNull) for callers that name it Preconditions.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // The false argument turns ignoreCase off, so matching is case-sensitive.
        return StringsKt.contains(text, other, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        // Only the length is checked, so whitespace counts as content, unlike isBlank.
        return text.length() == 0;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        // Delimiters match case-sensitively, and a limit of 0 leaves the number of parts uncapped.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
