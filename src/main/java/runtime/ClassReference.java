package runtime;

import kotlin.reflect.KClass;

/** Stands for kotlin.jvm.internal.Reflection's class lookup; of(c) is getOrCreateKotlinClass. */
public final class ClassReference {
    private ClassReference() {
    }

    public static KClass of(Class<?> javaClass) {
        return uj.s_2.a(javaClass);
    }
}
