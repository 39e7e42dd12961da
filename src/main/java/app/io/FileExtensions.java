package app.io;

/**
 * kotlin.io's File.extension for a path: the text after the last dot of the name, or "" when the
 * name has no dot.
 */
public final class FileExtensions {

    private FileExtensions() {
    }

    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
