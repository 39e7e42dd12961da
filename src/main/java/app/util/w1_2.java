package app.util;

import ej.l_2;

import kotlin.jvm.functions.Function0;

/**
 * Static helpers R8 merged under one shrunk name. Q is kotlin's lazy(mode, initializer); e0 is the
 * app's readable file size (AppUtils.formatFileSize).
 */
public final class w1_2 {
    private w1_2() {
    }

    public static l_2 Q(Enum mode, Function0 initializer) {
        return new l_2(mode, initializer);
    }

    public static String e0(long size) {
        return AppUtils.formatFileSize(size);
    }
}
