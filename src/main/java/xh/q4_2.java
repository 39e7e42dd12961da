package xh;

import androidx.room.util.DBUtil;

/** Made-up name for Room's DBUtil; g is dropFtsSyncTriggers. */
public final class q4_2 {
    private q4_2() {
    }

    public static void g(v2.a_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
