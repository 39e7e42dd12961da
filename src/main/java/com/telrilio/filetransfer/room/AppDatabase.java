/*
 * Keeps the Room history database as one process-wide instance, built lazily under double-checked
 * locking. It also declares the DAO accessor that AppDatabase_Impl implements.
 */
package com.telrilio.filetransfer.room;

import android.content.Context;

import androidx.room.Room;

import app.delegates.HistoryQueriesKt;
import app.fileload.TaskRunner;

import folders.FolderOpener;

import dao.HistoryDao;

public abstract class AppDatabase extends TaskRunner {

    public abstract HistoryDao historyDao();

    public static volatile AppDatabase instance;

    public static final FolderOpener lock = new FolderOpener(7);

    /** File name of the history database. */
    public static final String DATABASE_NAME = "sharein_history.db";

    /**
     * The one database of the process, built on first use with the 1-to-2 migration.
     */
    public static AppDatabase getInstance(Context context) {
        // One volatile read into a local; once the database is built, callers return here without
        // taking the lock.
        AppDatabase result = instance;
        if (result != null) {
            return result;
        }
        synchronized (lock) {
            // Rechecked under the lock because another thread may have built the database between
            // the first check and entering this block.
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                        .addMigrations(HistoryQueriesKt.migration1To2)
                        .build();
            }
            return instance;
        }
    }

}
