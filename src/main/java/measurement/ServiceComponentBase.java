/*
 * Base for service-side components that count themselves in their ServiceContext when built and
 * must be initialized once before checkInitialized lets them be used.
 */
package measurement;

public abstract class ServiceComponentBase extends ComponentHost {

    public boolean initialized;

    public ServiceComponentBase(ServiceContext context) {
        super(context);
        service.componentCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither the counter nor the flag changes, so initialize can be
        // retried.
        onInitialize();
        service.initializedCount++;
        initialized = true;
    }

    public abstract void onInitialize();
}
