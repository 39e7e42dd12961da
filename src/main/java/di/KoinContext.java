package di;

import dibuilder.KoinBuilder;

import org.koin.core.context.GlobalContext;

/**
 * Stands for Koin's GlobalContext, the one place the started Koin lives. lock is what startKoin
 * synchronizes on; current is the started container (null until then).
 */
public final class KoinContext {
    public static final Object lock = GlobalContext.INSTANCE;
    public static KoinBuilder.Container current;

    private KoinContext() {
    }
}
