/*
 * Builds and holds a Room TableInfo.Column from its parts.
 */
package s2;

import androidx.room.util.TableInfo;

/** Made-up name for Room's TableInfo.Column. */
public final class e_2 {
    public final TableInfo.Column column;

    public e_2(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        // Reorders the arguments into the order the Column constructor expects.
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
