// Stand-in for com.google.android.gms.tasks.TaskCompletionSource under the name Crashlytics'
// inlined code uses (Firebase is not served here): complete(v) = trySetResult(v), task = getTask().
package async;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PagerClickListener extends TaskCompletionSource<Object> {
    public final SpanLookup task = new SpanLookup(getTask());

    public void complete(Object result) {
        trySetResult(result);
    }
}
