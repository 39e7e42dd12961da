package app.filemanager.model;

/**
 * Which installed apps the Apps tab lists.
 */
public enum AppType {
    USER,
    SYSTEM
}
