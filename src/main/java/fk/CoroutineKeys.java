package fk;

/** Stands for kotlinx.coroutines.CoroutineExceptionHandler.Key; INSTANCE is the key. */
public final class CoroutineKeys {
    public static final kotlinx.coroutines.CoroutineExceptionHandler.Key INSTANCE =
            kotlinx.coroutines.CoroutineExceptionHandler.Key;

    private CoroutineKeys() {
    }
}
