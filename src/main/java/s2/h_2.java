/*
 * Holds a Room TableInfo, built either directly or from a name, e_2-wrapped columns and the
 * foreign-key and index sets. Equality, hash and text all come from that TableInfo, so two holders
 * compare the way their tables do.
 */
package s2;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Made-up name for Room's TableInfo (a final class, so this one holds it). */
public final class h_2 {
    public final TableInfo info;

    public h_2(TableInfo info) {
        this.info = info;
    }

    public h_2(String name, Map<String, e_2> columns, Set foreignKeys, Set indices) {
        // Unwraps each e_2 to its Column and keeps the column names as keys.
        HashMap<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, e_2> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo(name, realColumns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h_2 && info.equals(((h_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
