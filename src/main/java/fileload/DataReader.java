/*
 * Hands every constructor argument, in the same order, straight to Room's InvalidationTracker and
 * adds no behaviour of its own.
 */
package fileload;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** Made-up name for Room's InvalidationTracker. */
public final class DataReader extends InvalidationTracker {
    public DataReader(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
