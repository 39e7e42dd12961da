package v2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Made-up name for androidx.sqlite's SQLiteConnection (the Room 2.7 connection the history DAO
 * pieces are written against). Hands on to Room 2.6.1's SupportSQLiteDatabase.
 */
public final class a_2 {
    public final SupportSQLiteDatabase db;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /** prepare(sql) */
    public final c_2 N(String sql) {
        return new c_2(db, sql);
    }
}
