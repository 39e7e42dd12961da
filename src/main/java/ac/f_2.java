package ac;

import playlog.PlayLogger;

/**
 * Play Core's internal logger as the review library shrinks it: D = tag, a = info, d = format.
 */
public final class f_2 extends PlayLogger {
    public final String D;

    public f_2(String component) {
        super(component);
        D = tag;
    }

    public static String d(String tag, String message, Object[] args) {
        return format(tag, message, args);
    }

    public void a(String message, Object... args) {
        info(message, args);
    }
}
