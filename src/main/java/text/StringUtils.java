package text;

/** Kotlin string concatenation for callers that name it StringUtils: appendSuffix is text + suffix. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendSuffix(String text, String suffix) {
        return text.concat(suffix);
    }
}
