package bl;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.io's file-name helpers under the shrunk name the file screens use:
 * a(name) is the extension, the part after the last dot ("" when there is none), as File.extension.
 */
public final class c_2 {

    private c_2() {
    }

    public static String a(String name) {
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
