/*
 * Runs one small deferred action, chosen by an integer kind, on a single target object that each
 * branch casts to the type it expects. A runner is built with a kind and a target, and only run()
 * reads them. The branches clear pending fields, move channel connection states forward, record
 * app backgrounding and schedule uploads, expire a stored app set ID, drain streams and close
 * holders under their locks. Kind 14 loops forever and never returns. Any kind without its own
 * case falls to the default branch, which treats the target as a DeferredRunner.
 */
package app.tasks;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.p_2;
import com.google.android.gms.internal.ads.im_2;
import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.ads.m01;
import com.google.android.gms.internal.ads.th_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;

import net.Endpoint;

import measurement.SessionTracker;
import measurement.Flags;
import measurement.Connection;
import measurement.AnalyticsConfig;
import measurement.RunnableTask;
import measurement.UploadScheduler;
import measurement.MeasurementCore;
import measurement.StorageHelper;
import measurement.ClickListener;
import measurement.Versioned;
import measurement.WorkerState;
import measurement.Reporter;
import measurement.BackgroundEvent;
import measurement.Snapshot;
import measurement.AppServer;
import measurement.ExecutorHolder;

import j$.util.Objects;

import compat.AppCompatHelper;

import data.DataReader;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.logging.Level;

import app.ads.AdHolder;
import app.ads.AdTask;

import ui.BaseFragment;
import ui.DataSpec;
import ui.Delegate;

import content.ContentFetcher;

import applist.AppListFragment;

import constraints.PagerClickListener;

import connectivity.ConnectionState;

import channels.ActivityHost;
import channels.Transactor;
import channels.Connector;
import channels.Transport;
import channels.Bridge;
import channels.ChannelManager;
import channels.Stream;
import channels.Listener;
import channels.Holder;
import channels.Scheduler;
import channels.Counter;

import runtime.ErrorListener;
import runtime.DeferredRunner;

import connectivity.TaskExecutor;

import content.StateMachine;

import refs.PhantomRef;

import appset.AppSetIdStore;

import tracing.Tracer;
import tracing.TraceSection;

import checks.Analytics;

import process.ProcessHolder;

/**
 * Runnable that performs one of several deferred actions on {@code target},
 * selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 26 have their own cases, and every other value,
     * negatives included, goes to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. run() casts it to the type its kind expects, so a
     * mismatched pair fails with ClassCastException when run, not when built.
     */
    public final Object target;

    /**
     * Accepts any pairing without checking that the target fits the kind.
     */
    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 2, the branch that clears the connection's pendingTask. A null connection
     * throws NullPointerException here rather than later in run().
     */
    public TaskRunner(Connection connection) {
        this.kind = 2;
        Objects.requireNonNull(connection);
        this.target = connection;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ViewSettler) target).setDragState(0);
                break;
            case 1: {
                p_2 task = (p_2) target;
                task.F.c(task);
                break;
            }
            case 2:
                ((Connection) target).pendingTask = null;
                break;
            // Kind 3 records that the app went to the background. It logs, sets the session
            // tracker's background flag and the service's backgrounded field, and, outside service
            // mode, passes the elapsed time to the timer and flushes the upload scheduler.
            case 3: {
                BackgroundEvent ctx = (BackgroundEvent) target;
                AppServer service = (AppServer) ctx.owner.service;
                service.checkThread();
                MeasurementCore core = (MeasurementCore) service.core;
                ClickListener events = core.eventLog;
                Context context = core.context;
                MeasurementCore.checkLog(events);
                events.info.log("Application going to the background");
                SessionTracker umg = core.sessionTracker;
                MeasurementCore.checkReady(umg);
                umg.backgroundFlag.set(true);
                service.checkThread();
                service.backgrounded = true;
                AnalyticsConfig config = core.config;
                if (!config.isServiceMode()) {
                    long elapsed = ctx.elapsedTime;
                    j5_2 timer = service.timer;
                    timer.a(elapsed, false, false);
                    ((UploadScheduler) timer.c).flush();
                }
                long timestamp = ctx.timestampMillis;
                MeasurementCore.checkLog(events);
                events.debug.log("Application backgrounded at: timestamp_millis", timestamp);
                WorkerState adt = core.worker;
                MeasurementCore.checkWorker(adt);
                adt.checkThread();
                MeasurementCore core2 = (MeasurementCore) adt.core;
                adt.checkInitialized();
                StorageHelper clickDao = core2.storage();
                clickDao.checkThread();
                clickDao.checkInitialized();
                // The snapshot upload is skipped only when a service is present and its store
                // reports a version below 242600. With no service, the snapshot is always taken
                // and posted.
                boolean skipUpload = false;
                if (clickDao.hasService()) {
                    Versioned store = ((MeasurementCore) clickDao.core).versioned;
                    MeasurementCore.checkReady(store);
                    if (store.version() < 242600) {
                        skipUpload = true;
                    }
                }
                if (!skipUpload) {
                    StorageHelper clickDao2 = core2.storage();
                    clickDao2.checkThread();
                    clickDao2.checkInitialized();
                    // The snapshot goes into a RunnableTask with mode 1, posted on the same
                    // storage helper.
                    Snapshot clicks = clickDao2.snapshot(true);
                    clickDao2.post(new RunnableTask(clickDao2, clicks, 1));
                }
                // The batch upload is scheduled only when the BATCH_UPLOAD flag is enabled,
                // checked here with a null first argument.
                if (config.isEnabled(null, Flags.BATCH_UPLOAD)) {
                    Versioned overwritePreference = core.versioned;
                    MeasurementCore.checkReady(overwritePreference);
                    // For example, if the package is allowed for the server config, the batch
                    // upload waits at least 1000 ms. Otherwise the per-package UPLOAD_LATENCY
                    // value is used.
                    long latency = overwritePreference.isAllowed(context.getPackageName(), config.serverConfig)
                            ? 1000L
                            : config.getLong(context.getPackageName(), Flags.UPLOAD_LATENCY);
                    MeasurementCore.checkLog(events);
                    events.verbose.log("[sgtm] Scheduling batch upload with minimum latency in millis", latency);
                    MeasurementCore.checkUploader(core.batchUploader);
                    core.batchUploader.scheduleUpload(latency);
                }
                break;
            }
            // Sets the pager's scroll state to 0 before calling p() on it.
            case 4: {
                ViewPager pager = (ViewPager) target;
                pager.setScrollState(0);
                pager.p();
                break;
            }
            // Each set bit in invalidateFeatures maps to one panel: bit 1 to panel 0 and bit 4096
            // to panel 108. With a mask of 4097, both panels are invalidated.
            case 5: {
                AppCompatHelper delegate = (AppCompatHelper) target;
                if ((delegate.invalidateFeatures & 1) != 0) {
                    delegate.invalidatePanel(0);
                }
                if ((delegate.invalidateFeatures & 4096) != 0) {
                    delegate.invalidatePanel(108);
                }
                // The posted flag and the mask are cleared only after the work, so requests
                // arriving later start from an empty mask rather than being merged into this run.
                delegate.invalidatePosted = false;
                delegate.invalidateFeatures = 0;
                break;
            }
            case 6:
                closeLocked();
                break;
            case 7: {
                DataSpec dataSpec = (DataSpec) target;
                dataSpec.dismissListener.onDismiss(dataSpec.dialog);
                break;
            }
            // ensurePendingInfo() is called only when pendingInfo is already set. The getClass()
            // call on its result throws NullPointerException if it returns null.
            case 8: {
                BaseFragment fragment = (BaseFragment) target;
                if (fragment.pendingInfo != null) {
                    fragment.ensurePendingInfo().getClass();
                }
                break;
            }
            case 9:
                ((Delegate) target).executePending(true);
                break;
            // The results of Thread.currentThread() and getClass() are discarded. getClass() makes
            // a null target fail with NullPointerException before report() runs.
            case 10: {
                Reporter manager = (Reporter) target;
                Thread.currentThread();
                manager.getClass();
                manager.report();
                break;
            }
            // state is set to 4 before advance(), so the machine advances from that state.
            case 11: {
                StateMachine settings = (StateMachine) target;
                settings.state = 4;
                settings.advance();
                break;
            }
            case 12:
                startContentFetch();
                break;
            // Kind 13 resets posted first, so a reschedule below starts from an unposted reader.
            // While the settler keeps settling, the same target state is rescheduled. Once it
            // stops or is absent, J is applied only when N equals 2.
            case 13: {
                DataReader context3 = (DataReader) target;
                context3.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) context3.behavior;
                ViewSettler settler = behavior.O;
                if (settler == null || !settler.continueSettling()) {
                    if (behavior.N == 2) {
                        behavior.J(context3.targetState);
                    }
                } else {
                    context3.schedule(context3.targetState);
                }
                break;
            }
            // Kind 14 blocks on the reference queue and releases each phantom reference as it is
            // dequeued. The loop has no exit, so run() never returns for this kind.
            case 14: {
                PagerClickListener cleaner = (PagerClickListener) target;
                cleaner.getClass();
                while (true) {
                    try {
                        PhantomRef ref = (PhantomRef) ((ReferenceQueue) cleaner.queue).remove();
                        cleaner.release(ref);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // U is set to true only while L is still null.
            case 15: {
                AppStartTrace tr = (AppStartTrace) target;
                if (tr.L == null) {
                    tr.U = true;
                }
                break;
            }
            // Kind 16 deletes the stored app set ID once its last-use time is too old. With no
            // recorded time (-1), the expiry stays -1 and nothing is removed.
            case 16: {
                AppSetIdStore store = (AppSetIdStore) target;
                Context appContext = (Context) store.context;
                long expiry = -1;
                long lastUsedTimestamp = AppSetIdStore.preferences(appContext).getLong("app_set_id_last_used_time", -1L);
                if (lastUsedTimestamp != -1) {
                    // 390 days after the last use
                    expiry = lastUsedTimestamp + 33696000000L;
                }
                boolean expired = expiry != -1L && System.currentTimeMillis() > expiry;
                if (expired) {
                    // A failed commit is only logged. The removal of the last-used time still runs
                    // whether or not the first commit succeeded.
                    if (!AppSetIdStore.preferences(appContext).edit().remove("app_set_id").commit()) {
                        String string = String.valueOf(appContext.getPackageName());
                        // When the package name is empty, the bare message is logged. Otherwise
                        // the package name is appended to it.
                        Log.e("AppSet",
                                string.length() != 0
                                        ? "Failed to clear app set ID generated for App ".concat(string)
                                        : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit()
                            .remove("app_set_id_last_used_time").commit()) {
                        String string2 = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet",
                                string2.length() != 0
                                        ? "Failed to clear app set ID last used time for App ".concat(string2)
                                        : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                break;
            }
            // Kind 17 adds two pending units to the listener's stream and drains it, unless the
            // stream is closed. Any throwable from the traced block, including one from the drain,
            // goes to the listener's onError instead of escaping run().
            case 17: {
                Listener listener = (Listener) target;
                try {
                    Tracer.enter();
                    TraceSection section;
                    try {
                        section = Tracer.current;
                        section.getClass();
                        Stream stream = listener.stream;
                        if (!stream.isClosed()) {
                            stream.pendingCount += (long) 2;
                            stream.drain();
                        }
                    } catch (Throwable failure) {
                        try {
                            // If re-reading the current section also fails, that error is attached
                            // as suppressed, so the original failure is the one rethrown.
                            Tracer.current.getClass();
                        } catch (Throwable suppressed) {
                            failure.addSuppressed(suppressed);
                        }
                        throw failure;
                    }
                    section.getClass();
                } catch (Throwable recoverable) {
                    ((ErrorListener) listener).onError(recoverable);
                }
                break;
            }
            case 18:
                ((Bridge) target).delegate.start();
                break;
            // Only an IDLE channel moves to CONNECTING and starts connecting. In any other state,
            // a repeated request does nothing.
            case 19: {
                ChannelManager channel = (ChannelManager) target;
                if (channel.stateInfo.state == ConnectionState.IDLE) {
                    channel.logger.log(2, "CONNECTING as requested");
                    ChannelManager.setState(channel, ConnectionState.CONNECTING);
                    ChannelManager.startConnecting(channel);
                }
                break;
            }
            // Kind 20 finishes a reconnect attempt for the endpoint's channel. reconnectTask is
            // cleared first, so both outcomes below leave no stale task reference.
            case 20: {
                Endpoint endpoint = (Endpoint) target;
                ChannelManager manager = (ChannelManager) endpoint.channel;
                manager.reconnectTask = null;
                // During shutdown, no transport may be active, or checkState fails. The endpoint's
                // own transport is shut down with the channel's recorded status.
                if (manager.shutdownStatus != null) {
                    Analytics.checkState("Unexpected non-null activeTransport", manager.activeTransport == null);
                    Endpoint endpoint2 = (Endpoint) target;
                    ((Transport) endpoint2.transport).shutdown(((ChannelManager) endpoint2.channel).shutdownStatus);
                } else {
                    Transport pending = manager.pendingTransport;
                    Transport transport = (Transport) endpoint.transport;
                    // Only the transport still recorded as pending becomes active and READY. An
                    // endpoint whose transport was replaced in the meantime changes nothing.
                    if (pending == transport) {
                        manager.activeTransport = transport;
                        ChannelManager manager2 = (ChannelManager) ((Endpoint) target).channel;
                        manager2.pendingTransport = null;
                        ChannelManager.setState(manager2, ConnectionState.READY);
                    }
                }
                break;
            }
            case 21: {
                ProcessHolder holder = (ProcessHolder) target;
                ((Connector) holder.value).exitIdle();
                break;
            }
            // Kind 22 acts only while a session exists. It resets the connector, clears the
            // transactor's target and enters IDLE, then exits idle at once if the in-use set holds
            // the subchannel or the transactor.
            case 22: {
                Connector connector = (Connector) target;
                if (connector.session != null) {
                    connector.reset(true);
                    Transactor resources = connector.transactor;
                    resources.setTarget(null);
                    connector.logger.log(2, "Entering IDLE state");
                    connector.stateManager.update(ConnectionState.IDLE);
                    Reporter connectionId = connector.inUse;
                    Object[] stackForTarget = new Object[]{
                            connector.subchannel,
                            resources,
                    };
                    connectionId.getClass();
                    // The break stops the loop at the first match, so exitIdle() runs at most once
                    // even if both candidates are in use.
                    for (int i = 0; i < 2; i++) {
                        Object candidate = stackForTarget[i];
                        if (((Set) connectionId.items).contains(candidate)) {
                            connector.exitIdle();
                            break;
                        }
                    }
                }
                break;
            }
            case 23:
                ((Scheduler) target).owner.wake();
                break;
            // Kind 24 hands an AdTask of kind 16, wrapping the holder, to the holder's executor
            // instead of running the work here.
            case 24: {
                ExecutorHolder schedule = (ExecutorHolder) target;
                TaskExecutor clear = (TaskExecutor) schedule.executor;
                clear.execute(new AdTask(16, schedule));
                break;
            }
            // The reconnector is cancelled only while the host is not closed.
            case 25: {
                ActivityHost host = (ActivityHost) ((Holder) target).host;
                if (!host.closed) {
                    host.reconnector.cancel();
                }
                break;
            }
            // Kind 26 doubles a counter only if it still holds the expected value. For example, a
            // = 100 gives 200, and the compare-and-set succeeds and logs only if the counter still
            // reads 100, so a concurrent change leaves it untouched.
            case 26: {
                m01 counterTask = (m01) target;
                long add = counterTask.a;
                // If 2 * add overflows to a negative value, Math.max keeps add, and the counter is
                // set to the value it already holds.
                long max = Math.max(2 * add, add);
                Counter countersMap = (Counter) counterTask.b;
                if (countersMap.value.compareAndSet(add, max)) {
                    Counter.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{countersMap.name, Long.valueOf(max)});
                }
                break;
            }
            // Any kind without its own case, including negative values, treats the target as a
            // DeferredRunner. Its task is submitted to its executor, then, under its lock, limit
            // is raised to Integer.MAX_VALUE and refresh() is called.
            default: {
                DeferredRunner runner = (DeferredRunner) target;
                // getClass() throws NullPointerException for a null target before anything is
                // submitted.
                runner.getClass();
                DeferredRunner runner2 = (DeferredRunner) target;
                runner2.executor.execute(runner2.task);
                synchronized (((DeferredRunner) target).lock) {
                    DeferredRunner runner3 = (DeferredRunner) target;
                    runner3.limit = Integer.MAX_VALUE;
                    runner3.refresh();
                }
                ((DeferredRunner) target).getClass();
                break;
            }
        }
    }

    /**
     * Starts a content fetch only when fetching is enabled, the fetcher is not both active and
     * ready, and the Boolean read through im_2.b is true.
     */
    private void startContentFetch() {
        ContentFetcher context = (ContentFetcher) target;
        if (context.enabled && !((context.isActive() && context.isReady()) || !((Boolean) im_2.b.j()).booleanValue())) {
            synchronized (context.lock) {
                // With no main looper, it returns while still holding the lock, having created and
                // started nothing.
                if (Looper.getMainLooper() == null) {
                    return;
                }
                // The th_2 task is created once and reused, and a() is called on it by every fetch
                // that gets this far.
                if (context.task == null) {
                    context.task = new th_2();
                }
                context.task.a();
                AppListFragment.log("start fetching content...");
            }
        }
    }

    /**
     * Closes the AdHolder while holding its lock, so the close cannot interleave with other code
     * synchronized on that lock.
     */
    private void closeLocked() {
        AdHolder manager = (AdHolder) target;
        synchronized (manager.lock) {
            manager.close();
        }
    }
}
