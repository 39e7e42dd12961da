package mainthread;

import handler.MainHandlerDispatcher;

/** Stands for kotlinx.coroutines' main dispatcher holder; dispatcher is Dispatchers.Main. */
public final class MainDispatcherHolder {
    public static final MainHandlerDispatcher dispatcher = new MainHandlerDispatcher();

    private MainDispatcherHolder() {
    }
}
