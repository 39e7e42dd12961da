package text;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt for callers that name it StringMatch: endsWith(ignoreCase). */
public final class StringMatch {
    private StringMatch() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
