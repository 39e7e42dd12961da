package ja;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * com.google.android.gms.tasks.TaskCompletionSource under the review library's shrunk name; a is its task.
 */
public final class h_2 extends TaskCompletionSource<Object> {
    public final o_2 a = new o_2(getTask());
}
