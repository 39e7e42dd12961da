package logging;

import timber.log.Timber;

/**
 * Stands for Timber (timber.log.Timber and its Forest, the tree every log call goes through).
 * The static calls are Timber's: e, log and debug write at debug level, j, k and error at error
 * level, trace at verbose level, tag(t) tags the next line. An instance (the Forest, as
 * AppLogger.logger or jn.a_2.a) takes i, w, logD and tag/s. The decompiled callers pass the
 * message's parts as arguments; they are written joined.
 */
public class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();

    protected Logger2() {
    }

    static String text(Object[] args) {
        StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(arg);
            }
        }
        return builder.toString();
    }

    public static void e(Object... args) {
        Timber.Forest.d(text(args), new Object[0]);
    }

    public static void j(Object... args) {
        Timber.Forest.e(text(args), new Object[0]);
    }

    public static void k(Object... args) {
        Timber.Forest.e(text(args), new Object[0]);
    }

    public static void log(Object... args) {
        Timber.Forest.d(text(args), new Object[0]);
    }

    public static void debug(Object... args) {
        Timber.Forest.d(text(args), new Object[0]);
    }

    public static void error(Object... args) {
        Timber.Forest.e(text(args), new Object[0]);
    }

    public static void trace(Object... args) {
        Timber.Forest.v(text(args), new Object[0]);
    }

    public static void tag(String tag) {
        Timber.Forest.tag(tag);
    }

    /** Forest.i. */
    public void i(Object... args) {
        Timber.Forest.i(text(args), new Object[0]);
    }

    /** Forest.w. */
    public void w(Object... args) {
        Timber.Forest.w(text(args), new Object[0]);
    }

    /** Forest.d. */
    public void logD(Object... args) {
        Timber.Forest.d(text(args), new Object[0]);
    }

    /** Forest.tag: tags the next line. */
    public Logger2 tag(CharSequence tag) {
        Timber.Forest.tag(tag.toString());
        return this;
    }

    /** Forest.tag under its shrunk name. */
    public Logger2 s(String tag) {
        return tag((CharSequence) tag);
    }
}
