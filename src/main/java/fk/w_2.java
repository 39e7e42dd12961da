package fk;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Stands for CoroutineExceptionHandler's Key holder under its shrunk name; D is the key. */
public final class w_2 {
    public static final CoroutineExceptionHandler.Key D = CoroutineExceptionHandler.Key;

    private w_2() {
    }
}
