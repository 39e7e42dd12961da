package folders;

/**
 * The lock object AppDatabase holds (an R8 lambda-group instance); its statics
 * open the file manager on a folder, as the screens call them.
 */
public final class FolderOpener {
    public final int kind;

    public FolderOpener(int kind) {
        this.kind = kind;
    }

    /** Opens the file manager on a folder (FileManagerLauncher.openFolder). */
    public static void open(android.content.Context context, String folderPath, String toolbarName) {
        launcher.FileManagerLauncher.openFolder(context, folderPath, toolbarName);
    }

    /** Same as open. */
    public static void openFolder(android.content.Context context, String folderPath, String toolbarName) {
        launcher.FileManagerLauncher.openFolder(context, folderPath, toolbarName);
    }
}
