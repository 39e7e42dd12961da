package mk;

import scheduling.SchedulerDispatcher;

/**
 * Stands for kotlinx.coroutines' default scheduler (Dispatchers.Default) under its shrunk name:
 * the one SchedulerDispatcher.
 */
public final class e_2 extends SchedulerDispatcher {
    public static final e_2 INSTANCE = new e_2();

    private e_2() {
    }
}
