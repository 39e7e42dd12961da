package dibuilder;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

/**
 * Stands for Koin's KoinApplication, the builder startKoin { } fills in (application is the real
 * one). container.start() publishes it as the global context and creates the eager singletons,
 * as startKoin does once the declaration has run.
 */
public final class KoinBuilder {
    public final KoinApplication application = KoinApplication.Companion.init();
    public final Container container = new Container(application);

    /** The Koin a KoinBuilder builds. */
    public static final class Container {
        public final KoinApplication application;

        Container(KoinApplication application) {
            this.application = application;
        }

        public void start() {
            GlobalContext.INSTANCE.startKoin(application);
        }
    }
}
