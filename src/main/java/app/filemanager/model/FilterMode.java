package app.filemanager.model;

/**
 * Videos tab: every video in one list, or videos grouped by folder.
 */
public enum FilterMode {
    ALL,
    FOLDER
}
