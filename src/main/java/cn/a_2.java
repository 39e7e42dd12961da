package cn;

import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Stands for Koin's org.koin.core.scope.Scope under its shrunk name; a(class, qualifier) is
 * get(class, qualifier). It hands on to the real scope.
 */
public final class a_2 {
    public final Scope scope;

    public a_2(Scope scope) {
        this.scope = scope;
    }

    public Object a(KClass clazz, Qualifier qualifier) {
        return scope.get(clazz, qualifier, null);
    }

    /** The real name, for callers that use it. */
    public Object get(KClass clazz, Qualifier qualifier) {
        return a(clazz, qualifier);
    }
}
