/*
 * Runnable that stores a kind code and two untyped arguments, and on run casts them to the types
 * that kind expects and performs one deferred action. The actions include adding a listener,
 * scheduling a transport event, opening shared preferences, completing a lazy value or pending
 * set, running a runnable under a thread priority and StrictMode policy, finishing a job, and
 * persisting crash events or lists. Each kind must be paired with arguments of its matching types,
 * or run throws ClassCastException. The second constructor fixes kind 12 for a crash reporter and
 * a throwable.
 */
package activity;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import compat.ActivityContext;
import app.util2.AppUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.fz;
import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Used by kind 6. Under the Pending object's lock, a result that arrives before values exists
     * is queued in pending, and once values exists the result is resolved with get() and added
     * directly. The lock makes the null check and the add one step with respect to other code
     * synchronized on the same object.
     */
    private void flushPending() {
        components.Pending pending = (components.Pending) first;
        inject.Result result = (inject.Result) second;
        synchronized (pending) {
            if (pending.values == null) {
                pending.pending.add(result);
            } else {
                pending.values.add(result.get());
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts first and second to its own types, and any kind above 13 falls to
        // default.
        switch (kind) {
            case 0:
                ActivityContext activityContext = (ActivityContext) first;
                Transactor transactor = (Transactor) second;
                int i = ActivityHost.VERSION;
                // LazyProvider posts this kind to the main looper when it builds a Transactor off
                // the main thread, so this add runs on the main thread.
                activityContext.dispatcher
                        .addListener(new PagerClickListener(0, transactor, activityContext));
                break;
            case 1:
                reports.ConfigLoader loader = (reports.ConfigLoader) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                // Any failure while scheduling is swallowed so that the latch below is still
                // counted down, which releases a waiting thread whether or not the event was
                // scheduled.
                try {
                    fz sender = loader.sender;
                    events.Priority priority = events.Priority.HIGHEST;
                    transport.Token token = ((transport.Token) sender.D).withPriority(priority);
                    transport.RuntimeHost.getInstance().scheduler.schedule(token, 1);
                } catch (Exception ignored) {
                }
                countDownLatch.countDown();
                break;
            case 2:
                ((AppUtils) first).onFontRetrieved((Typeface) second);
                break;
            case 3:
                ((m1_2) first).a((Intent) second);
                break;
            case 4:
                perf.Prefs prefs = (perf.Prefs) first;
                Context context = (Context) second;
                // Preferences are opened at most once, and an existing sharedPrefs or a null
                // context leaves the field unchanged. Mode 0 is Context.MODE_PRIVATE.
                if (prefs.sharedPrefs == null && context != null) {
                    prefs.sharedPrefs =
                            context.getSharedPreferences(
                                    "FirebasePerfSharedPrefs",
                                    0
                            );
                    break;
                }
                break;
            case 5:
                components.Lazy lazy = (components.Lazy) first;
                inject.Result value = (inject.Result) second;
                // A second provide is rejected: once value has left UNSET, the task throws before
                // it touches setter.
                if (lazy.value != components.Lazy.UNSET) {
                    throw new IllegalStateException(
                            "provide() can be called only once."
                    );
                }
                inject.Setter setter;
                // The setter is taken and cleared, and the value is stored, in one locked step.
                // The setter is then called with the value outside the lock.
                synchronized (lazy) {
                    setter = lazy.setter;
                    lazy.setter = null;
                    lazy.value = value;
                }
                setter.set(value);
                break;
            case 6:
                flushPending();
                break;
            case 7:
                executors.ThreadConfig threadConfig =
                        (executors.ThreadConfig) first;
                Runnable runnable = (Runnable) second;
                // Priority and policy are applied to the thread running this task before the
                // wrapped runnable, so they govern its whole run. A null policy leaves the
                // thread's current StrictMode policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            case 8:
                AppStartTrace appStartTrace = (AppStartTrace) first;
                com.google.protobuf.t_2 builder = (metrics.MetricBuilder) second;
                appStartTrace.E.c((metrics.Metric) builder.i(), metrics.AppState.FOREGROUND_BACKGROUND);
                break;
            case 9:
                JobInfoSchedulerService jobInfoSchedulerService =
                        (JobInfoSchedulerService) first;
                JobParameters jobParameters = (JobParameters) second;
                int i2 = JobInfoSchedulerService.D;
                // Passing false tells JobScheduler that the job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            case 10:
                ((crash.Core) first).setBoolean((String) second, Boolean.FALSE);
                break;
            case 11:
                ((crash.CrashReporter) first).onEvent((jl_2) second);
                break;
            case 12:
                crash.CrashReporter crashReporter = (crash.CrashReporter) first;
                Throwable throwable = (Throwable) second;
                Map emptyMap = Collections.EMPTY_MAP;
                crash.Core core = crashReporter.core;
                Thread currentThread = Thread.currentThread();
                core.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                crash.Session session = core.session;
                // The write is skipped only while an existing session reports that it is handling.
                // With no session object, the write goes ahead.
                if (session == null || !session.handling.get()) {
                    // The timestamp is kept in whole seconds, so 12345 ms becomes 12 s.
                    long seconds = currentTimeMillis / 1000;
                    String sessionId = core.currentSessionId();
                    // With no open session, the throwable is dropped after a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        break;
                    } else {
                        persistence.NonFatalEvent event = new persistence.NonFatalEvent(
                                sessionId,
                                seconds,
                                emptyMap
                        );
                        storage.Writer writer = core.writer;
                        writer.getClass();
                        String message = "Persisting non-fatal event for session "
                                .concat(sessionId);
                        // Level 2 is Log.VERBOSE, so the message is logged only when verbose
                        // logging is on for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v(
                                    "FirebaseCrashlytics",
                                    message,
                                    null
                            );
                        }
                        // The thread recorded is the one running this task, which may differ from
                        // the thread where the throwable was raised.
                        writer.persistEvent(throwable, currentThread, "error", event, false);
                        break;
                    }
                }
                break;
            case 13:
                config.Updater updater = (config.Updater) first;
                config.Pair pair = (config.Pair) second;
                updater.getClass();
                // The pair's first and second are passed as the updater's two arguments.
                updater.apply(pair.first, pair.second);
                break;
            default:
                storage.Writer writer2 = (storage.Writer) first;
                // The list is saved in the writer's target store under the writer's key, with both
                // fields cast here.
                List list = (List) second;
                ((persistence.Store) writer2.target).save(
                        (String) writer2.key,
                        list
                );
                break;
        }
    }

    /**
     * Builds a kind-12 task that, when run, persists throwable as a non-fatal event with empty
     * extra data.
     */
    public DelayedTask(crash.CrashReporter crashReporter, Throwable throwable) {
        this.kind = 12;
        Map map = Collections.EMPTY_MAP;
        this.first = crashReporter;
        this.second = throwable;
    }
}
