package ck;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under a shrunk name: k0 is isBlank, d0 is contains and m0 is split (no
 * ignoring of case, no limit).
 */
public final class l_2 {
    private l_2() {
    }

    public static boolean k0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean d0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static List<String> m0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
