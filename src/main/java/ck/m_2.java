package ck;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under a shrunk name: R is trimMargin with the "|" margin. */
public final class m_2 {
    private m_2() {
    }

    public static String R(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
