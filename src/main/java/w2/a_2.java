package w2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Made-up name for androidx.sqlite's SupportSQLiteDatabase; l is execSQL. */
public final class a_2 {
    public final SupportSQLiteDatabase db;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public final void l(String sql) {
        db.execSQL(sql);
    }
}
