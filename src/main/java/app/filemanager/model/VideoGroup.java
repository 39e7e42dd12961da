package app.filemanager.model;

import java.util.ArrayList;

/**
 * Videos of one MediaStore bucket, shown as one expandable row in the folder view of the Videos
 * tab. checked is the tick of the whole group.
 */
public final class VideoGroup {

    public final String name;

    public final ArrayList videos = new ArrayList();

    public boolean expanded;

    public boolean checked;

    public VideoGroup(String name) {
        this.name = name;
    }
}
