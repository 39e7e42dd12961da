package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.hh_2;

import taskexecutor.TaskExecutor;

import work.Logger;

/**
 * A {@link ConstraintTracker} that maintains the state of a constraint by tracking
 * broadcasts. The constraint tracker listens for broadcasts as long as the tracker has any active
 * listeners.
 */
public abstract class BroadcastConstraintTracker extends ConstraintTracker {

    public static final String TAG = Logger.tagWithPrefix("");

    public final hh_2 receiver = new hh_2(7, this);

    public BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract void onReceive(Intent intent);

    public abstract IntentFilter getIntentFilter();

    @Override
    public final void startTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName() + ": registering receiver", new Throwable[0]);
        context.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.get().debug(TAG, getClass().getSimpleName() + ": unregistering receiver", new Throwable[0]);
        context.unregisterReceiver(receiver);
    }
}
