package ja;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * com.google.android.gms.tasks.Task under the review library's shrunk name: b(listener) =
 * addOnCompleteListener(listener); task is the served task.
 */
public class o_2 {
    public final Task task;

    public o_2(Task task) {
        this.task = task;
    }

    public o_2 b(OnCompleteListener listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
