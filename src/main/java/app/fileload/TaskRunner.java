package app.fileload;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Made-up name for androidx.room.RoomDatabase. The generated AppDatabase_Impl is written in the
 * Room 2.7 form (an open delegate, hooks on a connection); this hands it on to Room 2.6.1.
 */
public abstract class TaskRunner extends RoomDatabase {

    /** createOpenDelegate of Room 2.7 */
    public abstract k1.g_2 createOpenHelper();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        k1.g_2 delegate = createOpenHelper();
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyIdentityHash);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /** createAutoMigrations of Room 2.7 */
    public java.util.List createAutoMigrations(java.util.LinkedHashMap autoMigrationSpecs) {
        return new java.util.ArrayList();
    }

    @Override
    public java.util.List<androidx.room.migration.Migration> getAutoMigrations(java.util.Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return createAutoMigrations(new java.util.LinkedHashMap(autoMigrationSpecs));
    }

    /** internalInitInvalidationTracker, once the database is open (Room 2.6 keeps it in mDatabase). */
    public final void p(v2.a_2 db) {
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    /** performClear: empties the given tables in one transaction. */
    protected final void performClear(String... tableNames) {
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String tableName : tableNames) {
                db.execSQL("DELETE FROM `" + tableName + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
