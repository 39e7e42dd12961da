package app.fileload;

import tj.l_2;

/** Made-up name for Room's RoomRawQuery: the SQL (a) and the binder of its arguments (b). */
public final class f0_2 {
    public final String a;
    public final l_2 b;

    public f0_2(String sql, l_2 binder) {
        this.a = sql;
        this.b = binder;
    }
}
