package app.filemanager.model;

/**
 * Tabs of the file chooser addressed by ordinal. SELECTED is the first tab, whose custom view
 * carries the counter of selected files.
 */
public enum StorageFilterType {
    SELECTED
}
