package uj;

/**
 * Stands for kotlin.jvm.internal.FunctionAdapter under its shrunk name: an adapter that can hand
 * back the Kotlin function it wraps (a() is getFunctionDelegate()).
 */
public interface g_2 {
    ej.c_2 a();
}
