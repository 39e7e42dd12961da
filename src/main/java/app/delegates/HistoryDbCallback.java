/*
 * Defines and checks the history_file table. One method creates the table along with
 * room_master_table and stores an identity string there, another drops only history_file, and g
 * builds the expected column layout and compares it with what the open connection reports. The
 * number 2 given to the superclass matches the end number of Migration1To2, whose two added
 * columns appear in the CREATE statement here. The held database object is used only in d, which
 * passes it the connection, while f hands the connection to a static helper.
 */
package app.delegates;

import com.telrilio.filetransfer.room.AppDatabase_Impl;

import g8.s_2;

import java.util.HashMap;
import java.util.HashSet;

import xh.q4_2;

public final class HistoryDbCallback extends k1.g_2 {
    public final AppDatabase_Impl database;

    public HistoryDbCallback(AppDatabase_Impl database) {
        // The first string is repeated word for word in the INSERT into room_master_table in a, so
        // the two literals must be changed together.
        super(2, "7bf70355bbf0bf43b6be0ecd55fb2713", "318eeac8bd705e6ebbdd870d38932209");
        this.database = database;
    }

    @Override
    public final void a(v2.a_2 db) {
        // IF NOT EXISTS makes a repeat run leave an existing table alone. Only name, packageName,
        // deviceName, isExternalStorage and externalStorageBasePath lack NOT NULL, matching the
        // false flags given for them in g.
        s_2.i(db, "CREATE TABLE IF NOT EXISTS `history_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `timeInMills` INTEGER NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `bytesSent` INTEGER NOT NULL, `isCancel` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `isReceiver` INTEGER NOT NULL, `packageName` TEXT, `deviceName` TEXT, `isExternalStorage` INTEGER, `externalStorageBasePath` TEXT)");
        s_2.i(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running a again overwrites
        // the stored identity_hash instead of adding a second row.
        s_2.i(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7bf70355bbf0bf43b6be0ecd55fb2713')");
    }

    @Override
    public final void b(v2.a_2 db) {
        // Only history_file is dropped; room_master_table and its row stay in place.
        s_2.i(db, "DROP TABLE IF EXISTS `history_file`");
    }

    @Override
    public final void c(v2.a_2 db) {
    }

    @Override
    public final void d(v2.a_2 db) {
        database.p(db);
    }

    @Override
    public final void e(v2.a_2 db) {
    }

    @Override
    public final void f(v2.a_2 db) {
        q4_2.g(db);
    }

    // Compares the expected history_file schema with the one found in the database.
    @Override
    public final h2.b_2 g(v2.a_2 db) {
        // The capacity of 15 equals the number of columns put below.
        HashMap columns = new HashMap(15);
        // Only id has 1 as its first argument, pairing with its PRIMARY KEY in the CREATE
        // statement. The last argument is true for exactly the NOT NULL columns.
        columns.put("id", new s2.e_2(1, 1, "id", "INTEGER", null, true));
        columns.put("filePath", new s2.e_2(0, 1, "filePath", "TEXT", null, true));
        columns.put("fileType", new s2.e_2(0, 1, "fileType", "TEXT", null, true));
        columns.put("timeInMills", new s2.e_2(0, 1, "timeInMills", "INTEGER", null, true));
        columns.put("name", new s2.e_2(0, 1, "name", "TEXT", null, false));
        columns.put("size", new s2.e_2(0, 1, "size", "INTEGER", null, true));
        columns.put("bytesSent", new s2.e_2(0, 1, "bytesSent", "INTEGER", null, true));
        columns.put("isCancel", new s2.e_2(0, 1, "isCancel", "INTEGER", null, true));
        columns.put("isDelete", new s2.e_2(0, 1, "isDelete", "INTEGER", null, true));
        columns.put("isSent", new s2.e_2(0, 1, "isSent", "INTEGER", null, true));
        columns.put("isReceiver", new s2.e_2(0, 1, "isReceiver", "INTEGER", null, true));
        columns.put("packageName", new s2.e_2(0, 1, "packageName", "TEXT", null, false));
        columns.put("deviceName", new s2.e_2(0, 1, "deviceName", "TEXT", null, false));
        columns.put("isExternalStorage", new s2.e_2(0, 1, "isExternalStorage", "INTEGER", null, false));
        columns.put("externalStorageBasePath", new s2.e_2(0, 1, "externalStorageBasePath", "TEXT", null, false));
        // No foreign keys or indices are expected, and these empty sets are part of what gets
        // compared.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        s2.h_2 expected = new s2.h_2("history_file", columns, foreignKeys, indices);
        s2.h_2 found = com.bumptech.glide.d_2.o(db, "history_file");
        // On a mismatch the text lists both layouts under Expected and Found and is paired with
        // false. A match returns no text and true.
        if (!expected.equals(found)) {
            return new h2.b_2(("history_file(com.telrilio.filetransfer.model.HistoryFile).\n Expected:\n" + expected + "\n Found:\n") + found, false);
        }
        return new h2.b_2(null, true);
    }
}
