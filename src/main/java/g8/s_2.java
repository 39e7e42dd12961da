package g8;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.view.ViewKt;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

/**
 * Static helpers R8 merged under one shrunk name: B is kotlin's Result throwOnFailure, v is
 * CoroutineContext.plus, D is core-ktx Drawable.toBitmap() and l is View.drawToBitmap().
 */
public final class s_2 {
    private s_2() {
    }

    public static void B(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static CoroutineContext v(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static Bitmap D(Drawable drawable) {
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    public static Bitmap l(View view) {
        return ViewKt.drawToBitmap(view, Bitmap.Config.ARGB_8888);
    }

    /** Room's execSQL on a connection. */
    public static void i(v2.a_2 db, String sql) {
        db.db.execSQL(sql);
    }
}
