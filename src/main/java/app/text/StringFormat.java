package app.text;

/** String joining the way Kotlin's string templates compile (Intrinsics.stringPlus). */
public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }
}
