package com.bumptech.glide;

import androidx.room.util.TableInfo;

/** Made-up name (an R8-merged class) holding Room's TableInfo.read as o. */
public final class d_2 {
    private d_2() {
    }

    public static s2.h_2 o(v2.a_2 db, String tableName) {
        return new s2.h_2(TableInfo.read(db.db, tableName));
    }
}
