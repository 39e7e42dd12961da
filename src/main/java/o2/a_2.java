package o2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Made-up name for Room's Migration; migrate is a(db) with the database wrapper. */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(w2.a_2 db);

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        a(new w2.a_2(db));
    }
}
