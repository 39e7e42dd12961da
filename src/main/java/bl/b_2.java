package bl;

import java.io.File;

import mime.MimeUtils;

/**
 * Stands for kotlin.io's file-tree helpers under the shrunk name the file screens use: b(file) is
 * the total length of the files below file, as MimeUtils.getFileSize counts it.
 */
public final class b_2 {

    private b_2() {
    }

    public static long b(File file) {
        return MimeUtils.getFileSize(file);
    }
}
