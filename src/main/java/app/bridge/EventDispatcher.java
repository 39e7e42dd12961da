/*
 * One class implements many unrelated callback interfaces; each instance carries an integer kind
 * and an untyped payload, and each method casts that payload to the type it needs. A method only
 * works on an instance built with the matching payload; any other payload fails with
 * ClassCastException. Stream callbacks forward to a wrapped downstream observer, and request
 * outcomes are turned into elapsed times and reported. Async continuations map task results, and
 * breadcrumb support turns analytics events into queued log writes. Trace objects convert
 * recursively into records. The payload is mutable state: registerBreadcrumbHandler fills it and
 * takeStream clears it, so onEvent does nothing until a handler has been registered.
 */
package app.bridge;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analytics.BundleEventLogger;
import analytics.EventReceiver;

import apierrors.StatusException;

import app.actions.ContextHolder;

import async.AsyncCompleteListener;
import async.AsyncContinuation;
import async.AsyncResult;
import async.AsyncSuccessContinuation;

import awaiting.PendingContinuation;

import bindings.ProviderPair;

import breadcrumbs.BreadcrumbSource;

import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.ads.ry0;
import com.google.firebase.perf.metrics.Trace;

import components.ProviderSet;

import contexts.ContextSource;

import counters.TraceCounter;

import crashreports.BreadcrumbLogger;
import crashreports.CrashController;
import crashreports.CrashHandlingTask;
import crashreports.LogWriteTask;
import crashreports.SpanLookup;
import crashreports.TaskAwaiter;

import disposal.DisposableSlots;

import events.InputEventProcessor;

import executors.ExecutorShutdown;

import factories.ObjectFactory;

import fonts.FontQueryClient;

import functions.Mapper;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonObjectWriter;

import measurement.MeasurementClient;

import observers.ObserverWrapper;

import ordering.ElementComparator;

import org.json.JSONException;
import org.json.JSONObject;

import perfmetrics.SessionRecord;
import perfmetrics.TraceRecord;
import perfmetrics.TraceRecordBuilder;

import perfsessions.PerfSessionInfo;

import reactive.StreamObserver;

import refs.ControllerRef;

import results.FailureResults;

import screens.ScreenHost;

import session.SessionListener;
import session.SessionState;

import settings.AppSettings;

import shared.SharedProvider;

import subscriptions.SubscriptionHandle;

import suppliers.ValueSupplier;

import taskutil.Analytics;

import transport.ComponentFactory;
import transport.ContextComponentFactory;
import transport.ServiceComponentFactory;

import insets.SoftInputController;

import values.ValueProvider;

import views.ShowSoftInputTask;

public class EventDispatcher implements ry0, StreamObserver, AsyncCompleteListener, ValueSupplier, Mapper,
        FontQueryClient, AsyncContinuation, ObjectFactory, EventReceiver, BreadcrumbSource, BundleEventLogger,
        AsyncSuccessContinuation, SessionListener {
    // Selects which of the merged behaviours this instance serves
    public final int kind;
    /**
     * Not final because registerBreadcrumbHandler replaces it and takeStream nulls it; every other
     * method only reads it.
     */
    public Object payload;

    /**
     * Uses kind 13 with a ContextHolder built with a false flag; supply() later returns that
     * holder's value.
     */
    public EventDispatcher(Context context) {
        this.kind = 13;
        ContextHolder holder = new ContextHolder(context,
                false);
        this.payload = holder;
    }

    /**
     * Sorts the caller's list in place with the payload comparator and returns the same list
     * object, so the list must be mutable.
     */
    @Override
    public Object apply(Object list) {
        List sorted = (List) list;
        Collections.sort(sorted, (ElementComparator) this.payload);
        return sorted;
    }

    @Override
    public void onRequestFailed(int code, long startTime, String message) {
        // Elapsed time is in milliseconds, e.g. a start of 1000 read at 1250 reports 250; the two
        // nulls leave the optional failure fields empty.
        long elapsed = System.currentTimeMillis() - startTime;
        ((RequestTracker) this.payload).reporter.logFailure(code,
                elapsed, null, null, message);
    }

    @Override
    public void onSubscribe(SubscriptionHandle subscription) {
        // Stores the subscription into the wrapper's slot through setOnce; onNext, onComplete and
        // onError then forward to that wrapper's downstream.
        DisposableSlots.setOnce((ObserverWrapper) this.payload, subscription);
    }

    @Override
    public void onNext(Object value) {
        ((ObserverWrapper) this.payload).downstream.onNext(value);
    }

    @Override
    public void onRequestSucceeded(int code,
            long startTime) {
        // Same elapsed computation as the failure path, e.g. start 5000 and now 5040 logs 40 ms
        // with the code.
        long elapsed = System.currentTimeMillis() - startTime;
        ((RequestTracker) this.payload).reporter.logSuccess(code,
                elapsed);
    }

    @Override
    public Object continueWith(AsyncResult result) {
        AppSetIdClient client = (AppSetIdClient) this.payload;
        // Only failed, non-cancelled results are inspected; successes and cancellations pass
        // through unchanged.
        if (!result.isSuccessful() && !result.cancelled) {
            Exception exception = result.getError();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException) exception).status.code;
                // Codes 43001, 43002, 43003 and 17 retry through the fallback client; 43000 and 15
                // become failed results with fixed messages; any other code, such as 99, falls
                // through and returns the original failed result.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return Analytics.failed(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return Analytics.failed(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    // These status codes fall back to the secondary client
                    return ((SharedProvider) client.fallbackClient).obtain();
                }
            }
        }
        // Also reached for errors that are not StatusException, which are returned untouched.
        return result;
    }

    @Override
    public Object supply() {
        return ((ContextHolder) this.payload).value;
    }

    @Override
    public AsyncResult continueOnSuccess(Object value) {
        // Here the payload is a ControllerRef; the incoming value is the settings the previous
        // task produced.
        AppSettings appSettings = (AppSettings) value;
        ControllerRef ref = (ControllerRef) this.payload;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Analytics.completed(null);
        }
        CrashController controller = (CrashController) ref.controller;
        // Preparation must run before reports are sent; sending is queued on the common worker
        // rather than done inline, and the signal is set afterwards.
        CrashController.prepare(controller);
        controller.reportSender.sendReports(null, controller.workers.common);
        controller.reportsSignal.trySetResult(null);
        // Both the null-settings path and the send path complete with null, so later continuations
        // cannot tell them apart by value.
        return Analytics.completed(null);
    }

    @Override
    public void onResultReady(AsyncResult result) {
        // The error is checked before the cancelled flag, so a result carrying an error resumes
        // with a failure even if it is also marked cancelled.
        Exception exception = result.getError();
        if (exception == null) {
            if (result.cancelled) {
                android.support.v4.media.session.c_2.b((PendingContinuation) this.payload);
                return;
            } else {
                ((PendingContinuation) this.payload).resume(result.getResult());
                return;
            }
        }
        ((PendingContinuation) this.payload).resume(FailureResults.failure(exception));
    }

    @Override
    public void onComplete() {
        ((ObserverWrapper) this.payload).downstream.onComplete();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // acquireUnstableContentProviderClient returns null when no provider matches the URI;
        // callers then get a null cursor.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs should hold exactly one
            // value for the placeholder.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // Remote failures are logged and reported as a null cursor, the same as a missing
            // provider.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void logEvent(Bundle bundle) {
        ((MeasurementClient) this.payload).logEvent("clx", bundle, "_ae");
    }

    @Override
    public void onError(Throwable error) {
        ((ObserverWrapper) this.payload).downstream.onError(error);
    }

    @Override
    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) this.payload;
            if (client != null) {
                // Checks run in order: AutoCloseable first, then ExecutorService, and only
                // otherwise release(); a null payload does nothing.
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorShutdown.shutdown((ExecutorService) client);
                    return;
                }
                // Older platform clients are not AutoCloseable
                client.release();
            }
        } catch (Throwable error) {
            // Any throwable, checked or not, is rethrown as-is without wrapping.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        SpanLookup spanLookup = (SpanLookup) this.payload;
        // A null lookup means no handler is registered yet, so the event is dropped silently.
        if (spanLookup != null) {
            try {
                // For name "buy" and a bundle holding value=5 the breadcrumb reads
                // $A$:{"name":"buy","parameters":{"value":5}}.
                String breadcrumb = "$A$:" + serializeEvent(name, bundle);
                BreadcrumbLogger logger = spanLookup.logger;
                long elapsed = System.currentTimeMillis() - logger.startTime;
                // The timestamp is relative to the logger's start time, and the write runs later
                // on the common worker, not on the calling thread.
                logger.workers.common.execute(new LogWriteTask(logger, elapsed, breadcrumb));
                return;
            } catch (JSONException e) {
                // A serialization failure drops this one event and logs a warning without the
                // exception.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
                return;
            }
        }
    }

    @Override
    public void registerBreadcrumbHandler(SpanLookup spanLookup) {
        // Overwrites the payload whatever the kind, enabling onEvent from this point on.
        this.payload = spanLookup;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public EventDispatcher(Context context, Uri uri) {
        this.kind = 12;
        // The client may be null; query and close both check for that.
        ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        this.payload = client;
    }

    @Override
    public Object create() {
        // Kind 8 expects a ProviderPair; every other kind, including 12 or 13, is treated as a
        // seven-entry ProviderSet whose entries are passed in order.
        switch (this.kind) {
            case 8:
                {
                    ProviderPair pair = (ProviderPair) this.payload;
                    return new ContextComponentFactory((ContextSource) pair.first, (SharedProvider) pair.second);
                }
            default:
                {
                    ProviderSet set = (ProviderSet) this.payload;
                    return new ServiceComponentFactory((ValueProvider) set.first, (ValueProvider) set.second,
                            (ValueProvider) set.third, (ValueProvider) set.fourth, (ComponentFactory) set.fifth,
                            (ComponentFactory) set.sixth, (SharedProvider) set.seventh);
                }
        }
    }

    public EventDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Leaves the payload null until a later assignment such as registerBreadcrumbHandler.
     */
    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    public static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            // Each bundle value is put as-is under its key; if put rejects a value, for example a
            // non-finite number, the JSONException propagates to the caller.
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    public TraceRecord toTraceRecord() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        // Fills name, start time in microseconds and the duration from N to O, then copies
        // counters by name with their current counts.
        builder.setName(((Trace) this.payload).G);
        builder.setStartTime(((Trace) this.payload).N.micros);
        Trace trace = (Trace) this.payload;
        builder.setDuration(trace.N.durationTo(trace.O));
        for (TraceCounter counter : (Collection<TraceCounter>) ((Trace) this.payload).H.values()) {
            builder.putCounter(counter.name, counter.count.get());
        }
        ArrayList subtraces = ((Trace) this.payload).K;
        if (!subtraces.isEmpty()) {
            int size = subtraces.size();
            int index = 0;
            while (index < size) {
                Object item = subtraces.get(index);
                index++;
                Trace subtrace = (Trace) item;
                // Each subtrace is wrapped in a kind-15 dispatcher and converted by this same
                // method, so nested trace trees are mapped depth-first to any depth.
                builder.addSubtrace(new EventDispatcher(15, subtrace).toTraceRecord());
            }
        }
        Map<String, String> attributes = ((Trace) this.payload).getAttributes();
        // copyOnWrite runs before the builder's instance is mutated directly, both here for
        // attributes and again for sessions.
        builder.copyOnWrite();
        TraceRecord.mutableAttributes((TraceRecord) builder.instance).putAll(attributes);
        Trace sessionTrace = (Trace) this.payload;
        List sessions;
        // Holding J's monitor while copying gives a consistent snapshot; null entries are dropped
        // and the copy is unmodifiable.
        synchronized (sessionTrace.J) {
            ArrayList nonNullSessions = new ArrayList<>();
            for (PerfSessionInfo session : (List<PerfSessionInfo>) sessionTrace.J) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = DesugarCollections.unmodifiableList(nonNullSessions);
        }
        SessionRecord[] sessionRecords = PerfSessionInfo.toRecords(sessions);
        // When toRecords returns null, no sessions are added and the record is built without them.
        if (sessionRecords != null) {
            List recordList = Arrays.asList(sessionRecords);
            builder.copyOnWrite();
            TraceRecord.addSessions((TraceRecord) builder.instance, recordList);
        }
        return (TraceRecord) builder.build();
    }

    public String toJson(Object value) {
        StringWriter writer = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.payload;
            // A fresh encoder is built on every call, so no encoder state carries over between
            // values.
            JsonObjectWriter encoder = new JsonObjectWriter(writer, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNulls);
            encoder.add(value);
            // The encoder is closed before its underlying writer is flushed.
            encoder.close();
            encoder.jsonWriter.flush();
        } catch (IOException e) {
            // On failure the text written so far is returned
        }
        return writer.toString();
    }

    public void hideSoftInput() {
        View view = (View) this.payload;
        // A null view makes this a no-op; hiding uses the view's window token with no flags.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Hands the stream to the caller and forgets it
    public InputStream takeStream() {
        InputStream stream = (InputStream) this.payload;
        // Clearing the field means a second call returns null, so only the first caller receives
        // the stream and owns it.
        this.payload = null;
        return stream;
    }

    public void refreshHost() {
        ((ScreenHost) this.payload).controller.refresh();
    }

    public void handleUncaughtException(jl_2 settingsSource, Thread thread, Throwable error) {
        CrashController controller = (CrashController) this.payload;
        // Locking the controller makes crashes from several threads run one at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            InputEventProcessor.verifyThread();
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is taken before the handling task is submitted to the common worker.
            AsyncResult handling = controller.workers.common.submitTask(
                    new CrashHandlingTask(controller, currentTimeMillis, error, thread, settingsSource));
            try {
                // The crashing thread blocks here until the task finishes; timeouts and other
                // failures are only logged, never rethrown.
                TaskAwaiter.await(handling);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void showSoftInput() {
        View view = (View) this.payload;
        if (view != null) {
            View target;
            // An ordinary view such as a button hands off to whatever holds focus in its root; an
            // editor or edit-mode view requests focus and becomes the target itself.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                target = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                target = view;
            }
            if (target == null) {
                // With nothing focused, the root's content container is used as the last fallback.
                target = view.getRootView().findViewById(android.R.id.content);
            }
            // The show request is only posted when the target has window focus, and posting defers
            // it until the view's queued work runs.
            if (target != null && target.hasWindowFocus()) {
                target.post(new ShowSoftInputTask(target, 1));
            }
        }
    }

    public void notifyStateChanged(boolean active) {
        SessionState state = (SessionState) this.payload;
        // Reports the owner and the new flag to the stored callback.
        state.callback.onStateChanged(state.owner, active);
    }

    public EventDispatcher(View view) {
        this.kind = 20;
        // API 30 and above use the platform controller, older ones the manual focus path
        if (Build.VERSION.SDK_INT >= 30) {
            // Either branch wraps the view in a kind-19 object, so this instance's payload is
            // never a View and the soft-input methods must be called on the payload.
            SoftInputController controller = new SoftInputController(19, view);
            controller.view = view;
            this.payload = controller;
        } else {
            this.payload = new EventDispatcher(19, view);
        }
    }

    public EventDispatcher() {
        // With no payload, the null-checking methods (query, close, onEvent, hideSoftInput,
        // showSoftInput) do nothing until a payload is registered.
        this.kind = 25;
        this.payload = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast to T lets the original throwable escape unchanged; no value is ever
        // returned, so callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
