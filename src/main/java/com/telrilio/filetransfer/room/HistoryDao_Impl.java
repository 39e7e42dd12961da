/*
 * Stores and reads transfer history rows in the history_file table. An insert wraps the row in
 * InsertAction, which ub.b_2.U runs with a connection; InsertAction prepares the insert and fills
 * its fifteen parameters through bindRecord. The paged history lets a LimitOffsetPagingSource
 * fetch each page through HistoryFileQuery, while the count and size sum go to HistoryQueriesKt
 * along with this DAO.
 */
package com.telrilio.filetransfer.room;

import androidx.paging.PagingSource;

import app.delegates.HistoryFileQuery;
import app.delegates.HistoryQueriesKt;
import app.delegates.ReceiverFlagBinder;
import app.fileload.c0_2;
import app.fileload.f0_2;
import app.filemanager.model.HistoryFile;

import dao.HistoryDao;

import ej.x_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tj.l_2;

import uj.j_2;

import v2.c_2;

/**
 * The generated implementation of HistoryDao, joined from the app's pieces: the
 * insert (ActionDispatcher kind 1 and ImageCodec.bindRecord), the stats queries
 * (HistoryQueriesKt, HistoryStatsQuery) and the paged history (HistoryFileQuery,
 * ReceiverFlagBinder).
 */
public final class HistoryDao_Impl implements HistoryDao {
    /**
     * The database every query here runs on, also reached by the HistoryQueriesKt helpers that
     * receive this DAO.
     */
    public final AppDatabase_Impl __db;

    public HistoryDao_Impl(AppDatabase_Impl db) {
        this.__db = db;
    }

    @Override
    public final Object insert(HistoryFile historyFile, Continuation<? super Unit> continuation) {
        // The row is bound only when ub.b_2.U calls InsertAction.b with a connection; the two
        // flags are the reverse of those the paged read passes.
        return ub.b_2.U(__db, false, true, new InsertAction(this, historyFile), continuation);
    }

    @Override
    public final PagingSource<Integer, HistoryFile> loadHistory(boolean isReceiver) {
        // ReceiverFlagBinder fills both placeholders from isReceiver. Rows with equal timeInMills
        // are ordered by id, so page boundaries stay the same between limit/offset fetches.
        f0_2 query = new f0_2("SELECT * FROM history_file WHERE isReceiver = ? AND isCancel = ? ORDER BY timeInMills DESC, id DESC", new ReceiverFlagBinder(isReceiver));
        // history_file is the table this source is tied to, so changes there can invalidate loaded
        // pages.
        return new LimitOffsetPagingSource<HistoryFile>(query, __db, "history_file") {
            @Override
            protected Object convertRows(f0_2 limitOffsetQuery, int itemCount, Continuation<? super List<? extends HistoryFile>> continuation) {
                // HistoryFileQuery reads each page's limited query into HistoryFile rows.
                return ub.b_2.U(__db, true, false, new HistoryFileQuery(limitOffsetQuery, 0), continuation);
            }
        };
    }

    @Override
    public final Object countHistory(boolean isReceiver, Continuation<? super Integer> continuation) {
        return HistoryQueriesKt.countHistory(this, isReceiver, continuation);
    }

    @Override
    public final Object sumHistorySize(boolean isReceiver, Continuation<? super Long> continuation) {
        return HistoryQueriesKt.sumHistorySize(this, isReceiver, continuation);
    }

    /**
     * Inserts one row on a connection.
     */
    public static final class InsertAction implements l_2 {
        public final HistoryFile payload;

        public InsertAction(HistoryDao_Impl delegate, HistoryFile history) {
            this.payload = history;
        }

        @Override
        public final Object b(Object input) {
            x_2 unit = x_2.a;
            Object payload = this.payload;
            {
                HistoryFile history = (HistoryFile) payload;
                v2.a_2 connection = (v2.a_2) input;
                j_2.e("connection", connection);
                // nullif turns an id of 0 into NULL, so a HistoryFile with historyId 0 is inserted
                // without an explicit id, while a nonzero id makes INSERT OR REPLACE overwrite the
                // row holding that key.
                v2.c_2 statement = connection.N("INSERT OR REPLACE INTO `history_file` (`id`,`filePath`,`fileType`,`timeInMills`,`name`,`size`,`bytesSent`,`isCancel`,`isDelete`,`isSent`,`isReceiver`,`packageName`,`deviceName`,`isExternalStorage`,`externalStorageBasePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                try {
                    bindRecord(statement, history);
                    statement.L();
                } catch (Throwable error) {
                    // The failure is rethrown after c0_2.G gets the statement with it, so the call
                    // after this block runs only when binding and executing succeed.
                    try {
                        throw error;
                    } finally {
                        c0_2.G(statement, error);
                    }
                }
                c0_2.G(statement, null);
                return unit;
            }
        }
    }

    /**
     * Parameters 1 to 15 follow the insert's column order, so a column added there needs a bind at
     * the same index here. Nullable strings bind NULL and booleans bind 1 or 0.
     */
    static void bindRecord(c_2 statement, Object obj) {
        HistoryFile parentNode = (HistoryFile) obj;
        statement.bindLong(1, parentNode.historyId);
        String str = parentNode.filePath;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = parentNode.fileType;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        statement.bindLong(4, parentNode.timeInMills);
        String str3 = parentNode.name;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        statement.bindLong(6, parentNode.size);
        statement.bindLong(7, parentNode.bytesSent);
        statement.bindLong(8, parentNode.isCancel ? 1 : 0);
        statement.bindLong(9, parentNode.isDelete ? 1 : 0);
        statement.bindLong(10, parentNode.isSent ? 1 : 0);
        statement.bindLong(11, parentNode.isReceiver ? 1 : 0);
        String str4 = parentNode.packageName;
        if (str4 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str4);
        }
        String str5 = parentNode.deviceName;
        if (str5 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, str5);
        }
        Boolean bool = parentNode.isExternalStorage;
        // Keeps three states: true binds 1, false binds 0, and null binds NULL rather than 0.
        Integer valueOf = bool == null ? null : bool.booleanValue() ? 1 : 0;
        if (valueOf == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, valueOf.intValue());
        }
        String str6 = parentNode.externalStorageBasePath;
        if (str6 == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, str6);
        }
    }
}
