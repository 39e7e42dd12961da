/*
 * Zero-argument computation that builds one of three objects for its ActivityContext, chosen by
 * kind. Kind 0 builds a SavedStateViewModelFactory seeded with the activity's application and
 * intent extras. Kind 1 builds a CallbackReporter over the context's owner. Any other kind builds
 * a Transactor, and on API 33 and above a PagerClickListener for it is added to the dispatcher.
 */
package activity;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

import compat.ActivityContext;
import app.paging.ProviderLambda;

public final class LazyProvider extends runtime.LambdaBase implements functions.Computation {
    public final ActivityContext host;
    public final int kind;

    public LazyProvider(ActivityContext host, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object compute() {
        ActivityContext activityContext;
        switch (kind) {
            case 0:
                activityContext = host;
                // A missing intent gives null default arguments instead of an exception.
                return new SavedStateViewModelFactory(
                        activityContext.getApplication(),
                        activityContext,
                        activityContext.getIntent() != null ? activityContext.getIntent().getExtras() : null
                );
            case 1:
                activityContext = host;
                return new CallbackReporter(activityContext.owner, new ProviderLambda(2, activityContext));
            default:
                activityContext = host;
                Transactor transactor = new Transactor(new ActivityDelegate(activityContext, 1));
                // Below API 33, the Transactor is returned without a listener.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The listener is registered on the main thread only
                    if (runtime.Intrinsics.areEqual(
                            Looper.myLooper(),
                            Looper.getMainLooper()
                    )) {
                        // On the main thread the listener is added at once. From another thread, a
                        // kind-0 DelayedTask posts the same add to the main looper, so the
                        // Transactor can be returned before its listener exists.
                        activityContext.dispatcher
                                .addListener(new PagerClickListener(0, transactor, activityContext));
                    } else {
                        new Handler(Looper.getMainLooper())
                                .post(new DelayedTask(0, activityContext, transactor));
                    }
                }
                return transactor;
        }
    }
}
