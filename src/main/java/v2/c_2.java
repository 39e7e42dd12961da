package v2;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Made-up name for androidx.sqlite's SQLiteStatement (also named sqlite.ValueHolder). Hands on to
 * Room 2.6.1's SupportSQLiteDatabase: a query runs as a cursor on the first step, any other
 * statement is compiled and executed on its step.
 */
public final class c_2 implements AutoCloseable {
    private final SupportSQLiteDatabase db;
    private final String sql;
    private final boolean isQuery;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    c_2(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.isQuery = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    private void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    /** bindLong */
    public final void a(int index, long value) {
        bind(index, value);
    }

    public final void bindLong(int index, long value) {
        bind(index, value);
    }

    public final void bindString(int index, String value) {
        bind(index, value);
    }

    public final void bindNull(int index) {
        bind(index, null);
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = db.query(new SimpleSQLiteQuery(sql, args.toArray()));
        }
        return cursor;
    }

    /** step(): moves to the next row of a query, or executes any other statement. */
    public final boolean L() {
        if (isQuery) {
            return cursor().moveToNext();
        }
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            SimpleSQLiteQuery.bind(statement, args.toArray());
            statement.execute();
        } finally {
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public final boolean isNull(int column) {
        return cursor().isNull(column);
    }

    public final long getLong(int column) {
        return cursor().getLong(column);
    }

    /** getText */
    public final String D(int column) {
        return cursor().getString(column);
    }

    /** getInt of the first column */
    public final int I() {
        return cursor().getInt(0);
    }

    public final int getColumnIndexOrThrow(String name) {
        return cursor().getColumnIndexOrThrow(name);
    }

    @Override
    public final void close() {
        if (cursor != null) {
            cursor.close();
        }
    }
}
