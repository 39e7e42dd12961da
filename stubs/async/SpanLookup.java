// Stand-in for com.google.android.gms.tasks.Task under the name the inlined Firebase code uses
// (Firebase is not served here): addSuccessListener = addOnSuccessListener; task is the real task.
package async;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class SpanLookup {
    public final Task task;

    public SpanLookup(Task task) {
        this.task = task;
    }

    public SpanLookup addSuccessListener(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }
}
