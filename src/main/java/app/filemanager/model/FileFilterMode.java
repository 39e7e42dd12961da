package app.filemanager.model;

/**
 * Music tab: every track in one list, or tracks grouped by folder.
 */
public enum FileFilterMode {
    ALL,
    FOLDER
}
