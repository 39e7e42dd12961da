package android.support.v4.media.session;

/** Made-up name (an R8-merged class) holding Room's getColumnIndexOrThrow as i. */
public final class c_2 {
    private c_2() {
    }

    public static int i(v2.c_2 statement, String name) {
        return statement.getColumnIndexOrThrow(name);
    }
}
