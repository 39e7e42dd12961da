package uj;

/**
 * Stands for kotlin.jvm.internal.Intrinsics under its shrunk name; the checks live in
 * runtime.Intrinsics.
 */
public final class j_2 extends runtime.Intrinsics {
    private j_2() {
    }
}
