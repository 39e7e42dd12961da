package bl;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

/**
 * Stands for kotlin.io's file-tree helpers under the shrunk name the file screens use: b(file) is
 * the total length of the files below file (walkTopDown).
 */
public final class b_2 {

    private b_2() {
    }

    public static long b(File file) {
        long total = 0L;
        for (Iterator<File> files = FilesKt.walkTopDown(file).iterator(); files.hasNext(); ) {
            File next = files.next();
            if (next.isFile()) {
                total += next.length();
            }
        }
        return total;
    }
}
