/*
 * Adds the two external-storage columns to history_file when going from 1 to 2.
 */
package app.delegates;

public final class Migration1To2 extends o2.a_2 {
    public Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(w2.a_2 db) {
        // Existing rows get the default 0 rather than NULL.
        db.l("ALTER TABLE history_file ADD COLUMN isExternalStorage INTEGER DEFAULT 0");
        db.l("ALTER TABLE history_file ADD COLUMN externalStorageBasePath TEXT NULL DEFAULT ''");
    }
}
