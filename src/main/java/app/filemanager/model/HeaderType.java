package app.filemanager.model;

/**
 * Row kind in the photo list: TITLE is a date or folder header, ITEM an image under it.
 */
public enum HeaderType {
    TITLE,
    ITEM
}
