package ck;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a shrunk name: X is endsWith, Y is equals and c0 is startsWith,
 * each with ignoreCase where the caller gives it.
 */
public final class t_2 {
    private t_2() {
    }

    public static boolean X(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean Y(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    public static boolean c0(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
