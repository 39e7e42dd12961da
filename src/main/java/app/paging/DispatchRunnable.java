/*
 * Runs one of many unrelated small jobs, chosen by the integer kind, on the two objects held in
 * target and argument. Each case casts those two fields to the types its caller supplied, so a
 * kind paired with the wrong objects fails with ClassCastException when run. The jobs include
 * forwarding paging load states, finishing a first-draw wait, measurement service work (install
 * referrer, conditional properties, session id, DMA consent, connection lifecycle, trigger-URI
 * registration), activity recreation steps, sign-in results, task failures, list diffs, work
 * scheduling and swipe settling. Many measurement cases assert they run on the worker thread, so
 * they must be posted there. toString adds detail only for kind 17.
 */
package app.paging;

import android.app.Application;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.ah_2;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.behavior.SwipeDismissBehavior;

import common.Checks;
import app.delegates.TaggedDelegate;
import measurement.AppInfo;
import measurement.AppMetadata;
import measurement.BackgroundTask;
import measurement.ConditionalProperty;
import measurement.ConsentPrecedence;
import measurement.ConsentPreferences;
import measurement.ConsentType;
import measurement.ConsentUpdateTask;
import measurement.DmaConsent;
import measurement.EventRecorder;
import measurement.FlagDefinitions;
import measurement.HostedComponent;
import measurement.InstallReferrerConnection;
import measurement.JobCallback;
import measurement.LongPreference;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.ServiceBinder;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceEngine;
import measurement.ServiceTask;
import measurement.SessionManager;
import measurement.TriggerUriRecord;
import measurement.WorkerScheduler;
import app.multi.MultiHolder;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 through 28 have their own cases, and any other value reaches
     * the default, which hands target to argument as a ValueConsumer.
     */
    public final int kind;
    /**
     * The object the job acts on; its expected type depends entirely on kind.
     */
    public final Object target;
    /**
     * The second operand; its type also depends on kind, and some constructors take it before
     * target, so check each constructor's parameter order.
     */
    public final Object argument;

    /**
     * Parameter order here is kind, then target, then argument.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used by kind 22, where target is a FailureCompletionListener and argument a finished
     * TaskImpl. Holding the listener's lock means the listener can't be swapped out mid-delivery.
     * A null listener means nothing is delivered, and the task must carry an exception or
     * checkNotNull throws.
     */
    private final void deliverException() {
        tasks.FailureCompletionListener completionListener = (tasks.FailureCompletionListener) this.target;
        synchronized (completionListener.lock) {
            tasks.FailureListener listener = (tasks.FailureListener) completionListener.listener;
            if (listener != null) {
                Exception exception = ((tasks.TaskImpl) this.argument).getException();
                Checks.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0: argument is the AtomicReference made by the AsyncPager constructor,
                // which starts out null. Until something stores a value, the run does nothing. The
                // value is read when the run happens, so several stores before one run deliver
                // only the last.
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) ((AtomicReference) this.argument).get();
                if (combinedLoadStates != null) {
                    // Every registered listener receives the same snapshot, in the set's iteration
                    // order.
                    Iterator it = ((AsyncPager) this.target).loadStateListeners.iterator();
                    while (it.hasNext()) {
                        ((functional.Consumer1) it.next()).accept(combinedLoadStates);
                    }
                }
                break;
            }
            case 1: {
                // Kind 1: the assert throws unless this runs on the main thread, and the flag it
                // sets lets hardware bitmaps be used from the app's state.
                bitmaps.HardwareBitmapGate gate = bitmaps.HardwareBitmapGate.getInstance();
                util.ThreadChecks.assertMainThread();
                gate.allowedByAppState.set(true);
                ((frame.FirstDrawWaiter) this.target).state.done = true;
                View view = ((frame.FirstDrawWaiter) this.target).view;
                frame.FirstDrawWaiter waiter = (frame.FirstDrawWaiter) this.argument;
                // argument is the draw listener registered earlier; removing it and clearing the
                // stored callbacks stops any further first-draw handling.
                view.getViewTreeObserver().removeOnDrawListener(waiter);
                ((Set) ((frame.FirstDrawWaiter) this.target).state.callbacks).clear();
                break;
            }
            case 2: {
                // Kind 2: asks the install referrer service for data through a raw binder
                // transaction whose request Bundle carries the connection's package name.
                InstallReferrerConnection connection = (InstallReferrerConnection) this.target;
                MeasurementHost host = (MeasurementHost) connection.owner.host;
                WorkerScheduler scheduler = host.scheduler;
                // The host's scheduler must be active, and this must run on its worker thread.
                MeasurementHost.requireActive(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", connection.packageName);
                com.google.android.gms.internal.measurement.b0_2 referrerService = (com.google.android.gms.internal.measurement.b0_2) this.argument;
                try {
                    ah_2 binder = (com.google.android.gms.internal.measurement.z_2) referrerService;
                    Parcel request = binder.m0();
                    com.google.android.gms.internal.measurement.y_2.b(request, bundle);
                    // Transaction code 1 is sent; the reply is read as a Bundle and recycled once
                    // parsed.
                    Parcel reply = binder.k0(request, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null Bundle is not treated as an exception; it is only logged as an error.
                    if (response == null) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.requireActive(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.requireActive(logger);
                    logger.error.logValue("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                WorkerScheduler finalScheduler = host.scheduler;
                MeasurementHost.requireActive(finalScheduler);
                finalScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 3: {
                // Kind 3: the engine must be initialized before app lookups.
                ServiceEngine engine = ((ServiceBinder) this.target).engine;
                engine.ensureInitialized();
                ConditionalProperty conditionalProperty = (ConditionalProperty) this.argument;
                // A null user-property value means the conditional property is cleared, otherwise
                // it is set. In both branches appId must be non-null, and the property is skipped
                // when no AppInfo exists for that app.
                if (conditionalProperty.userProperty.getValue() == null) {
                    String appId = conditionalProperty.appId;
                    Checks.checkNotNull(appId);
                    AppInfo appInfo = engine.findAppInfo(appId);
                    if (appInfo != null) {
                        engine.clearConditionalProperty(conditionalProperty, appInfo);
                    }
                } else {
                    String appId = conditionalProperty.appId;
                    Checks.checkNotNull(appId);
                    AppInfo appInfo = engine.findAppInfo(appId);
                    if (appInfo != null) {
                        engine.setConditionalProperty(conditionalProperty, appInfo);
                    }
                }
                break;
            }
            case 4: {
                // Kind 4: answers a session-id request on receiver, sending either a long or null.
                com.google.android.gms.internal.measurement.l0_2 receiver = (com.google.android.gms.internal.measurement.l0_2) this.argument;
                HostedComponent component = (EventRecorder) this.target;
                MeasurementHost host = (MeasurementHost) component.host;
                MeasurementHost recorderHost = (MeasurementHost) component.host;
                SessionManager sessionManager = host.sessionManager;
                MeasurementHost.requireInitialized(sessionManager);
                MeasurementHost sessionHost = (MeasurementHost) sessionManager.host;
                ConsentPreferences preferences = sessionHost.preferences;
                MeasurementHost.requireCreated(preferences);
                Long sessionId;
                // Without analytics-storage consent the id is withheld and null is sent instead.
                if (!preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementLogger logger = sessionHost.logger;
                    MeasurementHost.requireActive(logger);
                    logger.debug.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementHost.requireCreated(preferences);
                    LongPreference storedSessionId = preferences.sessionId;
                    // The stored id is used only if the session hasn't expired at the current time
                    // and the id is non-zero; a stored 0 counts as no id, so the receiver gets
                    // null.
                    if (!preferences.isSessionExpired(System.currentTimeMillis()) && storedSessionId.get() != 0L) {
                        sessionId = storedSessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                // A missing id is still answered with l0(null) so the caller gets a reply; a
                // remote failure there is logged as an error.
                if (sessionId != null) {
                    MeasurementUtils utils = recorderHost.utils;
                    MeasurementHost.requireCreated(utils);
                    utils.sendLong(receiver, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        receiver.l0(null);
                    } catch (RemoteException e) {
                        MeasurementLogger logger = recorderHost.logger;
                        MeasurementHost.requireActive(logger);
                        logger.error.logValue("getSessionId failed with exception", e);
                    }
                }
                break;
            }
            case 5: {
                // Kind 5: applies a proposed DMA consent when its source outranks the stored one.
                HostedComponent component = (EventRecorder) this.target;
                MeasurementHost host = (MeasurementHost) component.host;
                ConsentPreferences preferences = host.preferences;
                MeasurementLogger logger = host.logger;
                MeasurementHost.requireCreated(preferences);
                preferences.checkOnWorkerThread();
                preferences.checkOnWorkerThread();
                // The stored settings come from the dma_consent_settings preference; when that key
                // is absent, parse receives null.
                DmaConsent stored = DmaConsent.parse(preferences.getPreferences().getString("dma_consent_settings", null));
                DmaConsent proposed = (DmaConsent) this.argument;
                int source = proposed.source;
                // The proposal wins only if ConsentPrecedence ranks its source above the stored
                // source; otherwise it is logged at notice level and dropped without being stored.
                if (ConsentPrecedence.takesPrecedence(source, stored.source)) {
                    SharedPreferences.Editor editor = preferences.getPreferences().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    // apply writes the preference asynchronously; the value in memory is visible
                    // to later reads straight away.
                    editor.apply();
                    MeasurementHost.requireActive(logger);
                    logger.verbose.logValue("Setting DMA consent(FE)", proposed);
                    MeasurementHost componentHost = (MeasurementHost) component.host;
                    // After storing, the consent is pushed to the service. With direct updates a
                    // ServiceTask of kind 1 is queued; otherwise a ConsentUpdateTask with freshly
                    // built AppInfo is queued, but only when canUpdateConsent allows it.
                    if (componentHost.serviceClient().supportsDirectUpdate()) {
                        ServiceClient client = componentHost.serviceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        client.runOrQueue(new ServiceTask(client, 1));
                    } else {
                        ServiceClient client = componentHost.serviceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        if (client.canUpdateConsent()) {
                            AppInfo appInfo = client.buildAppInfo(false);
                            client.runOrQueue(new ConsentUpdateTask(client, appInfo));
                        }
                    }
                } else {
                    MeasurementHost.requireActive(logger);
                    logger.notice.logValue("Lower precedence consent source ignored, proposed source", source);
                }
                break;
            }
            case 6: {
                // Kind 6: installs argument as the recorder's event interceptor, on the worker
                // thread.
                EventRecorder recorder = ((AppMeasurementDynamiteService) this.target).D.eventRecorder;
                MeasurementHost.requireInitialized(recorder);
                MultiHolder interceptor = (MultiHolder) this.argument;
                recorder.checkOnWorkerThread();
                recorder.checkInitialized();
                MultiHolder current = recorder.eventInterceptor;
                // Passing the interceptor already set is allowed. Any different value, null
                // included, requires that none is set yet, or checkState throws.
                if (interceptor != current) {
                    Checks.checkState("EventInterceptor already set.", current == null);
                }
                recorder.eventInterceptor = interceptor;
                break;
            }
            case 7: {
                // Kind 7: argument is the recorder and target the new instance tag string.
                MeasurementHost host = (MeasurementHost) ((EventRecorder) this.argument).host;
                AppMetadata metadata = host.appMetadata();
                String value = (String) this.target;
                String previous = metadata.instanceTag;
                // A reset happens only when an earlier tag existed and differs. Previous "a" and
                // new "b" reset the metadata; a previous null does not, and neither does an equal
                // tag.
                boolean changed = previous != null && !previous.equals(value);
                metadata.instanceTag = value;
                if (changed) {
                    host.appMetadata().reset();
                }
                break;
            }
            case 8: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) this.target;
                // Kind 8: runs under the handler's monitor and clears its connecting flag, whether
                // or not the service is adopted.
                synchronized (handler) {
                    handler.connecting = false;
                    ServiceClient client = handler.client;
                    // If the client already counts as connected, the newly bound service is not
                    // adopted.
                    if (!client.isConnected()) {
                        MeasurementLogger logger = ((MeasurementHost) client.host).logger;
                        MeasurementHost.requireActive(logger);
                        logger.verbose.log("Connected to service");
                        MeasurementService service = (MeasurementService) this.argument;
                        client.checkOnWorkerThread();
                        // The service is stored before onConnected and processPending run, so both
                        // see it.
                        client.service = service;
                        client.onConnected();
                        client.processPending();
                    }
                }
                break;
            }
            case 9:
                ((ServiceConnectionHandler) this.target).client.onServiceDisconnected((ComponentName) this.argument);
                break;
            case 10: {
                // Kind 10: a failed connection clears the client's service reference first.
                ServiceClient client = ((ServiceConnectionHandler) this.target).client;
                client.service = null;
                // Error code 7777 schedules a retry after reconnectDelay milliseconds on a
                // one-thread scheduled executor, created on first use and reused. Any other code
                // goes straight to processPending.
                if (((api.ConnectionOutcome) this.argument).errorCode == 7777) {
                    if (client.reconnectExecutor == null) {
                        client.reconnectExecutor = Executors.newScheduledThreadPool(1);
                    }
                    client.reconnectExecutor.schedule(new datasource.TaskRunnable(5, this), ((Long) FlagDefinitions.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    client.processPending();
                }
                break;
            }
            case 11: {
                // Kind 11, built by the three-argument engine constructor: runs on the worker
                // thread, appends runnable to the lazily created pending list, then drains it.
                ServiceEngine engine = (ServiceEngine) this.argument;
                engine.ensureInitialized();
                Runnable runnable = (Runnable) this.target;
                engine.worker().checkOnWorkerThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                engine.drainPendingTasks();
                break;
            }
            case 12: {
                TaggedDelegate delegate = (TaggedDelegate) this.argument;
                // Kind 12: target is the finished job's parameters, and argument's payload is the
                // service, which must implement JobCallback.
                JobParameters parameters = (JobParameters) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallback) (Service) delegate.payload).onJobFinished(parameters);
                break;
            }
            case 13: {
                // Kind 13: calls the upload-batches callback; a RemoteException is logged as a
                // warning through the host of the service held in argument.
                com.google.android.gms.internal.measurement.n0_2 uploadCallback = (com.google.android.gms.internal.measurement.n0_2) this.target;
                try {
                    uploadCallback.b();
                } catch (RemoteException e) {
                    MeasurementHost host = ((AppMeasurementDynamiteService) this.argument).D;
                    Checks.checkNotNull(host);
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.requireActive(logger);
                    logger.warning.logValue("Failed to call IDynamiteUploadBatchesCallback", e);
                }
                break;
            }
            case 14:
                ((coroutines.ResumableTask) this.target).handleEvent((coroutines.TaskEvent) this.argument);
                break;
            case 15: {
                // Kind 15: builds request parcels from the loader's context and the request data,
                // then asks the manager to load the ad; a remote failure is only logged.
                ads.AdLoaderHandle loader = (ads.AdLoaderHandle) this.argument;
                adrequest.AdRequestData requestData = (adrequest.AdRequestData) this.target;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader.manager.loadAd(adrequest.RequestParcels.build(loader.context, requestData));
                } catch (RemoteException e) {
                    adutil.AdLog.error("Failed to load ad.", e);
                }
                break;
            }
            case 16:
                ((coroutines.ResumableTask) this.argument).handleContext((contexts.CoroutineContextHolder) this.target);
                break;
            case 17: {
                // Kind 17: handles the result of one trigger-URI registration; getDone reads the
                // completed future's outcome.
                MultiHolder multiHolder = (MultiHolder) this.target;
                futures.PendingResult pendingResult = (futures.PendingResult) this.argument;
                if (pendingResult instanceof futuresimpl.InternalFuture) {
                    futuresimpl.InternalFuture internalFuture = (futuresimpl.InternalFuture) pendingResult;
                }
                try {
                    futureutil.FutureResults.getDone(pendingResult);
                } catch (ExecutionException e) {
                    // An ExecutionException reports its cause, while other runtime exceptions and
                    // errors are reported as themselves; break skips the success path.
                    multiHolder.onRegisterFailed(e.getCause());
                    break;
                } catch (Error | RuntimeException e) {
                    multiHolder.onRegisterFailed(e);
                    break;
                }
                // On success, on the worker thread, the in-progress flag is cleared, the attempt
                // count reset to 1 and the URI logged. Then the next registration starts, so they
                // proceed one after another.
                EventRecorder recorder = (EventRecorder) multiHolder.primary;
                recorder.checkOnWorkerThread();
                multiHolder.onRegisterSucceeded();
                recorder.registrationInProgress = false;
                recorder.registrationAttempts = 1;
                MeasurementLogger logger = ((MeasurementHost) recorder.host).logger;
                MeasurementHost.requireActive(logger);
                logger.info.logValue("Successfully registered trigger URI", ((TriggerUriRecord) multiHolder.secondary).uri);
                recorder.registerNextTriggerUri();
                break;
            }
            case 18:
                ((compat.RecreationCallbacks) this.argument).recreatingToken = this.target;
                break;
            case 19:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((compat.RecreationCallbacks) this.target);
                break;
            case 20: {
                // Kind 20: stops the activity identified by token on the activity-thread object by
                // reflection, preferring the overload that takes a reason string.
                Object token = this.target;
                Object activityThread = this.argument;
                try {
                    Method performStopWithReason = compat.ActivityRecreation.performStopWithReason;
                    if (performStopWithReason != null) {
                        performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        compat.ActivityRecreation.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other runtime exceptions are swallowed, and any other throwable,
                    // such as a reflection error, is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                break;
            }
            case 21: {
                // Kind 21: processes a sign-in response; an error code of 0 means success.
                apiclient.SignInHandler signInHandler = (apiclient.SignInHandler) this.target;
                signin.SignInResponse response = (signin.SignInResponse) this.argument;
                api.ConnectionOutcome status = response.status;
                if (status.errorCode == 0) {
                    common.ResolveAccountResult resolveResult = response.resolveResult;
                    Checks.checkNotNull(resolveResult);
                    api.ConnectionOutcome resolveStatus = resolveResult.status;
                    // Sign-in can succeed while account resolution fails; then the resolve status
                    // is reported, the client disconnected, and break skips the shared disconnect
                    // below.
                    if (resolveStatus.errorCode != 0) {
                        String description = String.valueOf(resolveStatus);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), exception);
                        signInHandler.callback.e(resolveStatus);
                        signInHandler.signInClient.disconnect();
                        break;
                    }
                    com.google.android.gms.internal.ads.d0_2 callback = signInHandler.callback;
                    common.AccountAccessor accountAccessor = resolveResult.getAccountAccessor();
                    Set scopes = signInHandler.scopes;
                    // The accessor and scopes must both be present. They are stored on the
                    // callback, and the remote service is requested only when callback.E is set;
                    // otherwise error code 4 is reported.
                    if (accountAccessor != null && scopes != null) {
                        callback.H = accountAccessor;
                        callback.I = scopes;
                        if (callback.E) {
                            ((apiaccess.ApiClient) callback.F).getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callback.e(new api.ConnectionOutcome(4, null, null));
                    }
                } else {
                    signInHandler.callback.e(status);
                }
                // Every path through this case disconnects the sign-in client exactly once.
                signInHandler.signInClient.disconnect();
                break;
            }
            case 22:
                // Kind 22: target and argument are read inside deliverException.
                deliverException();
                break;
            case 23: {
                // Kind 23: a diff result is applied only if the differ's generation still equals
                // the token captured with the task; a stale result is dropped.
                BackgroundTask task = (BackgroundTask) this.target;
                diff.FileListDiffer fileListDiffer = (diff.FileListDiffer) task.owner;
                if (fileListDiffer.generation == task.token) {
                    ArrayList arrayList = (ArrayList) task.payload;
                    diff.DiffResult diffResult = (diff.DiffResult) this.argument;
                    // The list and its read-only view are replaced before updates are dispatched,
                    // so the update callback sees the new contents.
                    fileListDiffer.list = arrayList;
                    fileListDiffer.readOnlyList = DesugarCollections.unmodifiableList(arrayList);
                    diffResult.dispatchUpdatesTo(fileListDiffer.updateCallback);
                    Iterator it = fileListDiffer.listeners.iterator();
                    if (it.hasNext()) {
                        throw compat.BundleFactory.unexpectedElement(it);
                    }
                }
                break;
            }
            case 24: {
                // Kind 24: logs the work record's id, then hands it to the delayed scheduler's
                // inner scheduler.
                work.WorkLog workLog = work.WorkLog.get();
                String tag = delay.DelayedScheduler.TAG;
                model.WorkRecord workRecord = (model.WorkRecord) this.argument;
                workLog.debug(tag, androidx.datastore.preferences.protobuf.e_2.o("Scheduling work ", workRecord.id));
                ((delay.DelayedScheduler) this.target).scheduler.schedule(workRecord);
                break;
            }
            case 25: {
                // Kind 25: while the drag helper is still settling, this runnable reposts itself
                // for the view's next animation frame; it stops once settling ends or there is no
                // helper.
                drag.DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                if (dragHelper != null && dragHelper.isSettling()) {
                    ((View) this.argument).postOnAnimation(this);
                }
                break;
            }
            case 26:
                ((overlay.AdOverlay) ((hy) this.argument).G).activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.target);
                break;
            case 27:
                ((dispatch.Dispatcher) this.target).dispatch((bindings.BoundEvent) this.argument);
                break;
            case 28: {
                // Kind 28: the delegate's payload may be null, and then the loaded typeface is
                // dropped.
                TaggedDelegate taggedDelegate = (TaggedDelegate) this.argument;
                Typeface typeface = (Typeface) this.target;
                app.util2.AppUtils appUtils = (app.util2.AppUtils) taggedDelegate.payload;
                if (appUtils != null) {
                    appUtils.onTypefaceLoaded(typeface);
                }
                break;
            }
            default:
                ((function.ValueConsumer) this.argument).accept(this.target);
                break;
        }
    }

    @Override
    public String toString() {
        // Kind 17 links a new value node holding the MultiHolder onto the debug builder's tail, so
        // the printed string includes it; every other kind uses the default Object string.
        switch (this.kind) {
            case 17: {
                strings.ToStringBuilder builder = helpers.DebugStrings.builderFor(this);
                MultiHolder multiHolder = (MultiHolder) this.target;
                nodes.ValueNode node = new nodes.ValueNode(5, false);
                ((nodes.ValueNode) builder.tail).next = node;
                builder.tail = node;
                node.value = multiHolder;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes argument before target, unlike the general constructor.
     */
    public DispatchRunnable(int kind, Object argument, Object target, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Always builds kind 11, pairing the engine (argument) with the runnable to queue (target).
     */
    public DispatchRunnable(TaggedDelegate taggedDelegate, ServiceEngine engine, Runnable runnable) {
        this.kind = 11;
        this.argument = engine;
        this.target = runnable;
    }

    /**
     * Builds kind 2, with the referrer binder as argument and the first connection as target.
     */
    public DispatchRunnable(InstallReferrerConnection connection, com.google.android.gms.internal.measurement.b0_2 referrerService, InstallReferrerConnection sameConnection) {
        this.kind = 2;
        this.argument = referrerService;
        this.target = connection;
    }

    /**
     * Builds kind 4; recorder must be non-null or requireNonNull throws here.
     */
    public DispatchRunnable(EventRecorder recorder, com.google.android.gms.internal.measurement.l0_2 receiver) {
        this.kind = 4;
        this.argument = receiver;
        Objects.requireNonNull(recorder);
        this.target = recorder;
    }

    /**
     * Builds kind 25, with the view used for reposting held as argument.
     */
    public DispatchRunnable(SwipeDismissBehavior<?> swipeDismissBehavior, View view, boolean flag) {
        this.kind = 25;
        this.target = swipeDismissBehavior;
        this.argument = view;
    }

    /**
     * Builds kind 0 with an empty reference that is filled later with load states to forward to
     * the pager's listeners.
     */
    public DispatchRunnable(AsyncPager asyncPager) {
        this.kind = 0;
        this.target = asyncPager;
        this.argument = new AtomicReference<>(null);
    }
}
