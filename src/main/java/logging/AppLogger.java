package logging;

/**
 * Stands for Timber for callers that name it AppLogger: logger and instance are the Forest (see
 * Logger2); debug, e and log write at debug level.
 */
public final class AppLogger {
    public static final Logger2 logger = Logger2.INSTANCE;
    public static final Logger2 instance = Logger2.INSTANCE;

    private AppLogger() {
    }

    public static void debug(Object... args) {
        Logger2.debug(args);
    }

    public static void e(Object... args) {
        Logger2.e(args);
    }

    public static void log(Object... args) {
        Logger2.log(args);
    }
}
