/*
 * Pairs a display name with a path. Both fields are compared through j_2.a, and the hash is
 * name.hashCode() * 31 + path.hashCode().
 */
package app.filemanager.model;

import uj.j_2;

public final class FolderIndicator {

    public final String name;

    public final String path;

    public FolderIndicator(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FolderIndicator)) {
            return false;
        }

        FolderIndicator folderIndicator = (FolderIndicator) other;
        if (!j_2.a(this.name, folderIndicator.name)) {
            return false;
        }

        if (!j_2.a(this.path, folderIndicator.path)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so a null name or path throws here. Example: name "a" (97)
        // and path "b" (98) give 97 * 31 + 98 = 3105.
        return this.name.hashCode() * 31 + this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "FolderIndicator(name=" + this.name + ", path=" + this.path + ")";
    }
}
