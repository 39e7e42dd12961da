/*
 * Handles a thread's uncaught exception by writing it, with the name given at construction, to the
 * app's error log; the method is synchronized, so simultaneous failures are logged one at a time.
 */
package measurement;

public final class UncaughtExceptionLogger implements java.lang.Thread.UncaughtExceptionHandler {

    public final String threadName;
    public final FileRegistry service;

    public UncaughtExceptionLogger(FileRegistry registry, String threadName) {
        service = registry;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable e) {
        ClickListener log = ((AppContext) service.app).log;
        AppContext.requireInitialized(log);
        log.error.log(threadName, e);
    }
}
