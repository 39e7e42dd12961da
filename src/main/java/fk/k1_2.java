package fk;

import java.util.concurrent.CancellationException;

/** Stands for kotlinx.coroutines.Job under its shrunk name; e(cause) is cancel(cause). */
public interface k1_2 {
    void e(CancellationException cause);

    boolean isActive();
}
