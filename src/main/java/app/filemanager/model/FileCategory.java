package app.filemanager.model;

import java.util.ArrayList;

/**
 * Tracks of one folder, shown as one expandable row in the folder view of the Music tab. selected is
 * the tick of the whole folder.
 */
public final class FileCategory {

    public final String name;

    public final ArrayList items = new ArrayList();

    public boolean expanded;

    public boolean selected;

    public FileCategory(String name) {
        this.name = name;
    }
}
