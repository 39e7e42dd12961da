/*
 * Holds one constraint value for a set of listeners, guarded by a single lock. setState stores a
 * changed value and posts a kind-0 ConstraintTaskRunnable to the main-thread executor, which
 * pushes the current state into each listener. Removing the last listener calls stopTracking,
 * which subclasses implement.
 */
package constraints;

import android.content.Context;

import controllers.FileListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import taskexecutor.TaskExecutor;

import taskrunner.WorkTaskExecutor;

import threading.MainThreadExecutor;

import work.Logger;

/**
 * Tracks the state of a constraint and notifies its listeners when it changes.
 */
public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context context;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    public final LinkedHashSet<FileListAdapter> listeners = new LinkedHashSet<>();
    public Object state;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object getState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(FileListAdapter listener) {
        synchronized (lock) {
            // Tracking stops only when this call actually removed the last listener. Removing an
            // absent listener changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(final Object object) {
        synchronized (lock) {
            // Setting a value that is identical or equal to the current one notifies nobody.
            if (state == object || (state != null && state.equals(object))) {
                return;
            }
            state = object;
            // The listeners are copied, so the posted task is unaffected by later additions or
            // removals.
            final ArrayList listenersList = new ArrayList<>(listeners);
            MainThreadExecutor executor = ((WorkTaskExecutor) taskExecutor).mainThreadExecutor;
            ConstraintTaskRunnable notifyListeners = new ConstraintTaskRunnable(0, this, listenersList);
            executor.execute(notifyListeners);
        }
    }
}
