package app.filemanager.model;

/**
 * Photos tab: images grouped by date taken (RECENT) or by folder.
 */
public enum SourceType {
    RECENT,
    FOLDER
}
