package app.filemanager.model;

import java.io.File;

/**
 * One storage volume: its label, root, total and free space as text, icon, and the used share in
 * percent (rank). isDefault marks the built-in storage.
 */
public final class FolderItem {

    public final String name;

    public final File file;

    public final String totalSpace;

    public final String freeSpace;

    public final int iconRes;

    public final boolean isHidden;

    public final boolean isDefault;

    public final int rank;

    public FolderItem(String name, File file, String totalSpace, String freeSpace, int iconRes, boolean isHidden, boolean isDefault, int rank) {
        this.name = name;
        this.file = file;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
        this.iconRes = iconRes;
        this.isHidden = isHidden;
        this.isDefault = isDefault;
        this.rank = rank;
    }

    /**
     * The "Large Files" entry put before the volumes: hidden from the storage choice and not
     * scanned itself.
     */
    public FolderItem(String name, File file, String totalSpace, String freeSpace, int iconRes, boolean isDefault) {
        this(name, file, totalSpace, freeSpace, iconRes, true, isDefault, 0);
    }

    public FolderItem(String name, File file, String totalSpace, String freeSpace, int iconRes, boolean isDefault, int rank) {
        this(name, file, totalSpace, freeSpace, iconRes, false, isDefault, rank);
    }

    /** The volume's root folder. */
    public final File getDirectory() {
        return file;
    }

    /** The name shown for the volume. */
    public final String getLabel() {
        return name;
    }

    public final String getTitle() {
        return name;
    }

    /** Free space, then the total when it is known: "12 GB free / 64 GB". */
    public final String getSubtitle() {
        return totalSpace == null || totalSpace.isEmpty() ? freeSpace : freeSpace + " / " + totalSpace;
    }

    public final int getIconResId() {
        return iconRes;
    }

    public final boolean isHidden() {
        return isHidden;
    }

    /** The used share in percent. */
    public final int getProgress() {
        return rank;
    }

    @Override
    public final String toString() {
        return "FolderItem(name=" + this.name + ", file=" + this.file + ", totalSpace=" + this.totalSpace + ", freeSpace=" + this.freeSpace + ", isDefault=" + this.isDefault + ", rank=" + this.rank + ")";
    }
}
