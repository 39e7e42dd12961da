package ub;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import ja.o_2;
import remoteconfig.FileListAdapter;

/**
 * Shrunk static holder (several libraries' statics merged): H() = Firebase.analytics,
 * I() = Firebase.remoteConfig, D(e) = Tasks.forException(e) as the review library's task.
 * Z(window, fits) = WindowCompat.setDecorFitsSystemWindows.
 */
public final class b_2 {

    private b_2() {
    }

    public static FirebaseAnalytics H() {
        return analytics.Analytics.getInstance();
    }

    public static FileListAdapter I() {
        return analytics.Analytics.getRemoteConfig();
    }

    public static o_2 D(Exception exception) {
        return new o_2(Tasks.forException(exception));
    }

    /** WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows) */
    public static void Z(android.view.Window window, boolean decorFitsSystemWindows) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * U(db, readOnly, inTransaction, block) = Room's performSuspending: runs block on the
     * database's connection off the main thread (in a transaction when asked) and resumes with
     * its result.
     */
    public static Object U(androidx.room.RoomDatabase db, boolean isReadOnly, boolean inTransaction, tj.l_2 block, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(db, inTransaction, () -> {
            if (!inTransaction) {
                return block.b(new v2.a_2(db.getOpenHelper().getWritableDatabase()));
            }
            // Room 2.6 tells its observers about changes when the transaction ends.
            db.beginTransaction();
            try {
                Object result = block.b(new v2.a_2(db.getOpenHelper().getWritableDatabase()));
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        }, continuation);
    }
}
