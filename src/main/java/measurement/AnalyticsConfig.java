/*
 * Holds one of two unrelated sets of values in shared fields, depending on which constructor built
 * it. The first keeps the application context and an optional Long, and copies three fields of a
 * settings object plus a flag read from its bundle. The second stores a task runner, timer,
 * executor and completion signal in those same fields and begins the signal.
 */
package measurement;

import android.content.Context;
import android.os.BaseBundle;

import app.tasks.TaskRunner;
import signals.CompletionSignal;
import timing.TimerHandle;

import java.util.concurrent.ScheduledExecutorService;

public final class AnalyticsConfig {

    public Object defaultEnabled;
    public boolean enabled;
    public final Object context;
    public long   lastTime;
    public final Object extra;
    public Object settings;
    public Comparable value;

    public AnalyticsConfig(Context context,
                    com.google.android.gms.internal.measurement.t0_2 settings, Long value) {

        // Set before the settings check so it stays true when settings is null.
        enabled = true;
        checks.Preconditions.checkNotNull(context);
        Context appContext = context.getApplicationContext();
            checks.Preconditions.checkNotNull(appContext);
        this.context = appContext;
        extra = value;
        if (settings != null) {
            this.settings = settings;
            enabled = settings.F;
            lastTime = settings.E;
            this.value = settings.H;
            BaseBundle bundle = settings.G;
            if (bundle != null) {
                // Without the bundle defaultEnabled stays null; with it, a missing key reads as
                // true.
                defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

    public AnalyticsConfig(TaskRunner taskRunner, TimerHandle timer, ScheduledExecutorService executor, CompletionSignal doneSignal) {
        this.settings = taskRunner;
        this.defaultEnabled = timer;
        context = executor;
        this.extra = doneSignal;
        doneSignal.begin();
    }

}
