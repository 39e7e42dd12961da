package ej;

import java.io.Serializable;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Stands for kotlin's SynchronizedLazyImpl (what lazy { } builds) under its shrunk name. It hands
 * on to the lazy kotlin.LazyKt builds for the given mode, SYNCHRONIZED unless told otherwise.
 */
public final class l_2<T> implements e_2<T>, Serializable {
    private final kotlin.Lazy<T> lazy;

    public l_2(Function0<? extends T> initializer) {
        this(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    /** mode is any of the three thread-safety enums the app uses; only its ordinal is read. */
    public l_2(Enum<?> mode, Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(LazyThreadSafetyMode.values()[mode.ordinal()], initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
