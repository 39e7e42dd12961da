/*
 * Adapts Room's RoomOpenHelper.Delegate callbacks to seven abstract hooks that take an a_2 instead
 * of the raw SupportSQLiteDatabase. Each final override wraps the database it receives in a new
 * a_2 and passes it to the matching hook, so subclasses implement only the hooks and never handle
 * the raw connection.
 */
package k1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import v2.a_2;

/**
 * Made-up name for Room 2.7's RoomOpenDelegate (also named database.LiveDataObserver). Hands on to
 * Room 2.6.1's RoomOpenHelper.Delegate, giving each hook the connection wrapper.
 */
public abstract class g_2 extends RoomOpenHelper.Delegate {
    /**
     * Stored as given for subclasses; nothing in this class reads either hash.
     */
    public final String identityHash;
    public final String legacyIdentityHash;

    public g_2(int version, String identityHash, String legacyIdentityHash) {
        // The schema version goes to Room's Delegate unchanged.
        super(version);
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /** createAllTables */
    public abstract void a(a_2 db);

    /** dropAllTables */
    public abstract void b(a_2 db);

    /** onCreate */
    public abstract void c(a_2 db);

    /** onOpen */
    public abstract void d(a_2 db);

    /** onPreMigrate */
    public abstract void e(a_2 db);

    /** onPostMigrate */
    public abstract void f(a_2 db);

    /** onValidateSchema */
    public abstract h2.b_2 g(a_2 db);

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // A new wrapper is built on every call, so none is held between callbacks.
        a(new a_2(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        b(new a_2(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        c(new a_2(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        d(new a_2(db));
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        e(new a_2(db));
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        f(new a_2(db));
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The hook's result is returned unchanged, so it alone decides whether Room accepts the
        // opened schema.
        return g(new a_2(db));
    }
}
