/*
 * Runs one of seventeen numbered jobs (kind 0 to 16) or a default job from a single Runnable:
 * run() switches on kind, then casts owner and payload to whatever that job expects. Kind 0 is
 * what ConstraintTracker.setState posts to the main thread to push a new state into each listener.
 * Kinds 16 and 15 form a hedging loop on a RetriableStream: 16 creates a substream and posts a 15
 * whose owner is the 16 itself, and 15 may schedule another 16 after the hedging delay. Kinds 11
 * to 13 keep an InternalSubchannel's address index, transports and connectivity state in step, and
 * several of them check that they run inside its syncContext.
 */
package constraints;

import addressing.AddressIndex;

import adlog.AdLog;

import adsignals.AppListFragment;
import adsignals.CachePreferences;
import adsignals.CacheWriter;
import adsignals.CachedQueryInfo;
import adsignals.DiskCachingManager;
import adsignals.TaggingLibraryJsInterface;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ads.AdsConfig;
import app.ads.LifecycleState;
import app.ads.TaskRunnable;

import app.bridge.AdsRuntime;
import app.bridge.BridgeEvent;

import callbacks.ExtrasCallbackHolder;

import checks.Analytics;

import com.google.android.gms.internal.ads.el_2;
import com.google.android.gms.internal.ads.ht0;
import com.google.android.gms.internal.ads.il_2;
import com.google.android.gms.internal.ads.kl_2;
import com.google.android.gms.internal.ads.qt0;
import com.google.android.gms.internal.ads.tc1;
import com.google.android.gms.internal.ads.te0;
import com.google.android.gms.internal.ads.we_2;
import com.google.android.gms.internal.measurement.l4_2;

import controllers.FileListAdapter;

import futures.ObservableFuture;

import imageexecutor.GlideThreadFactory;

import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rpc.AddressGroup;
import rpc.ConnectivityState;
import rpc.LoadBalancer;
import rpc.Metadata;
import rpc.StateInfo;
import rpc.Status;

import rpcinternal.ChannelImpl;
import rpcinternal.ConnectionTransport;
import app.bridge.EventDispatcher;
import rpcinternal.ExponentialBackoffPolicy;
import rpcinternal.InternalSubchannel;
import rpcinternal.LbHelper;
import rpcinternal.Listener;
import rpcinternal.NameResolverListener;
import rpcinternal.ObserverCallback;
import rpcinternal.PendingCall;
import rpcinternal.RealChannel;
import rpcinternal.RetriableStream;
import rpcinternal.StreamState;
import rpcinternal.Sublistener;
import rpcinternal.Substream;
import rpcinternal.Throttle;
import rpcinternal.TransactionElementKey;
import rpcinternal.Transactor;

import scheduling.ScheduledHandle;

import timing.Stopwatch;

import transport.TransportListener;

import util.TransactionScope;

import work.DataReader;

/**
 * Runnable shared by several unrelated tasks; {@link #kind} selects which one runs.
 */
public final class ConstraintTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Each branch casts owner and payload to its own types, so
     * pairing a kind with objects of other types fails with a ClassCastException only when the
     * task runs.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Stores the arguments in kind, owner, payload order. The four-argument constructor below
     * takes them in a different order.
     */
    public ConstraintTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Kind 3. Here owner is a one-element te0 array and payload is the AppListFragment whose
     * resultQueue receives the value.
     */
    private final void enqueueResult() {
        AppListFragment appListFragment = (AppListFragment) payload;
        // Only slot 0 is read. Any later slots are ignored.
        te0 result = ((te0[]) owner)[0];
        // A null slot means there is nothing to enqueue, so the task does nothing.
        if (result != null) {
            qt0 queue = appListFragment.resultQueue;
            tc1 wrapped = kl_2.e(result);
            // The deque is changed while holding the queue object's own monitor. Because addFirst
            // is used, the newest result sits at the head, ahead of anything already queued.
            synchronized (queue) {
                queue.a.addFirst(wrapped);
            }
            return;
        }
    }

    /**
     * Kind 4. Payload is the CacheWriter that supplies the manager and preference key, and owner
     * is the CachedQueryInfo being serialized into one JSON string under that key.
     */
    private final void writeToDiskCache() {
        CacheWriter writer = (CacheWriter) payload;
        CachedQueryInfo info = (CachedQueryInfo) owner;
        DiskCachingManager manager = writer.manager;
        String key = writer.key;
        // Nothing is written when the key is empty or the manager reports it is disabled.
        if (!TextUtils.isEmpty(key) && !manager.isDisabled()) {
            JSONObject object = new JSONObject();
            String value;
            l1: {
                try {
                    JSONObject object1 = new JSONObject();
                    object1.put("params", info.params);
                    object1.put("signal_dictionary", LifecycleState.instance.signalConverter.toJson(info.signals));
                    object.put("", object1);
                    // An empty content makes value empty and skips the rest of the object. The
                    // emptiness check at the end then drops the write entirely, so the key keeps
                    // whatever it held before.
                    String content = info.content;
                    if (TextUtils.isEmpty(content)) {
                        value = "";
                        break l1;
                    }
                    object.put("",
                            Base64.encodeToString((content == null ? ""
                            : TransactionScope.transform(content,
                            ""))
                            .getBytes(StandardCharsets.UTF_8), 10));
                    object.put("", System.currentTimeMillis());
                } catch (JSONException e1) {
                    AdsRuntime.instance.exceptionReporter.report("DiskCachingManager.createStringToWrite", e1);
                }
                value = object.toString();
            }
            if (!TextUtils.isEmpty(value)) {
                CachePreferences preferences = manager.preferences;
                preferences.ensureLoaded();
                // ensureLoaded runs before the lock is taken. The put and the synchronous commit
                // happen together under preferences.lock, so concurrent writers don't interleave
                // their edits on the shared editor.
                synchronized (preferences.lock) {
                    preferences.editor.putString(key, value).commit();
                }
            }
        }
    }

    /**
     * Kind 15. Here owner is the kind-16 runnable that created the substream, whose owner is the
     * RetriableStream and whose payload is the l4_2 it was scheduled with. Payload is the new
     * Substream. The task decides under the stream lock whether to keep the substream and whether
     * to schedule the next hedge. Starting, cancelling, scheduling and draining all happen after
     * the lock is released.
     */
    private final void startHedgingAttempt() {
        // 1 while the new substream has to be discarded; also reused for the throttle check
        int discard;
        l4_2 canceller;
        synchronized (((RetriableStream) ((ConstraintTaskRunnable) owner).owner).lock) {
            ConstraintTaskRunnable scheduled = (ConstraintTaskRunnable) owner;
            // When D on the scheduling l4_2 is set, discard stays 1 and the substream is started
            // and then cancelled below, without becoming an active hedge.
            boolean futureCancelled = ((l4_2) scheduled.payload).D;
            discard = 1;
            canceller = null;
            if (!futureCancelled) {
                RetriableStream stream = (RetriableStream) scheduled.owner;
                // StreamState is replaced rather than mutated. The substream joins the active
                // hedges before anything else is decided.
                stream.state = stream.state.addActiveHedge((Substream) payload);
                RetriableStream current = (RetriableStream) ((ConstraintTaskRunnable) owner).owner;
                l1: {
                    l2: {
                        // Another hedge is armed only if the stream can still hedge and the
                        // throttle, if present, has more tokens than its threshold. For example,
                        // tokenCount 3 with threshold 5 gives 3 <= 5, so the code jumps to the
                        // freeze instead. Without a throttle, only hasPotentialHedging decides.
                        if (current.hasPotentialHedging(current.state)) {
                            Throttle throttle = ((RetriableStream) ((ConstraintTaskRunnable) owner).owner).throttle;
                            if (throttle != null) {
                                if (throttle.tokenCount.get() <= throttle.threshold) {
                                    discard = 0;
                                }
                                if (discard == 0) {
                                    break l2;
                                }
                            }
                            // A fresh l4_2 on the stream lock becomes scheduledHedging. It is
                            // scheduled only after the lock is released, and breaking out here
                            // skips the freeze.
                            RetriableStream hedged = (RetriableStream) ((ConstraintTaskRunnable) owner).owner;
                            canceller = new l4_2(hedged.lock);
                            hedged.scheduledHedging = canceller;
                            break l1;
                        }
                    }
                    // No further hedging: freeze the hedging state
                    RetriableStream frozen = (RetriableStream) ((ConstraintTaskRunnable) owner).owner;
                    // The state is rebuilt with hedgingFrozen set to true only when it isn't
                    // frozen yet, and scheduledHedging is cleared so no later hedge fires.
                    StreamState state = frozen.state;
                    frozen.state = !state.hedgingFrozen ? new StreamState(state.buffer, state.drainedSubstreams, state.activeHedges, state.winningSubstream, state.cancelled, state.passThrough, true, state.hedgingAttemptCount) : state;
                    ((RetriableStream) ((ConstraintTaskRunnable) owner).owner).scheduledHedging = null;
                }
                // Every path that gets this far keeps the substream, so discard is cleared whether
                // hedging was frozen or re-armed.
                discard = 0;
            }
        }
        if (discard != 0) {
            Substream substream = (Substream) payload;
            // The discarded substream is still started with a listener before being cancelled with
            // the "Unneeded hedging" status.
            substream.stream.start(new Sublistener(5, (RetriableStream) ((ConstraintTaskRunnable) owner).owner, substream));
            ((Substream) payload).stream.cancel(Status.CANCELLED.withDescription("Unneeded hedging"));
            return;
        }
        if (canceller != null) {
            RetriableStream stream = (RetriableStream) ((ConstraintTaskRunnable) owner).owner;
            // A kind-16 runnable for the same stream and the new l4_2 runs after
            // hedgingDelayNanos. The returned future is handed to the l4_2 through f, and that 16
            // will create the next substream and post another 15.
            canceller.f(stream.scheduledExecutorService.schedule(new ConstraintTaskRunnable(16, stream, canceller), stream.hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
        }
        ((RetriableStream) ((ConstraintTaskRunnable) owner).owner).drain((Substream) payload);
    }

    @Override
    public final void run() {
        // valid is read only by kind 13's reconnect check, where it makes that check pass exactly
        // when no reconnectTask exists. position is the loop index for kinds 0 and 11.
        boolean valid = true;
        int position = 0;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0. Payload is the listener snapshot that ConstraintTracker.setState
                    // copied, and owner is that tracker.
                    ArrayList list = (ArrayList) payload;
                    int size = list.size();
                    while (position < size) {
                        Object o = list.get(position);
                        position++;
                        FileListAdapter controller = (FileListAdapter) o;
                        // The tracker's state is read when this task runs, not when it was posted.
                        // If setState changed the value again in between, every listener receives
                        // the newer value.
                        Object state = controller.currentValue = ((ConstraintTracker) owner).state;
                        controller.updateCallback(controller.callback, state);
                    }
                    return;
                }
            case 1:
                ((ExtrasCallbackHolder) owner).callback.onExtras((Bundle) payload);
                return;
            case 2:
                {
                    GlideThreadFactory factory = (GlideThreadFactory) owner;
                    if (factory.preventNetworkOperations) {
                        // The thread policy turns any network access on this thread into a crash
                        // through penaltyDeath. It is set before the job runs.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                                .build());
                    }
                    // Any Throwable from the job is caught here, so it never propagates out of
                    // this task. It is logged only when the GlideExecutor tag is loggable at error
                    // level.
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e1) {
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", e1);
                        }
                    }
                    return;
                }
            case 3:
                enqueueResult();
                return;
            case 4:
                writeToDiskCache();
                return;
            case 5:
                {
                    TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) payload;
                    String url = (String) owner;
                    WebView webView = jsInterface.webView;
                    Context context = jsInterface.context;
                    Uri uri = Uri.parse(url);
                    try {
                        // The il_2.ed flag chooses the path. When it is on and clickSignalAppender
                        // is set, the appender rewrites the URI. Otherwise clickSignals appends
                        // the signal.
                        el_2 flag = il_2.ed;
                        if ((Boolean) AdsConfig.instance.flags.get(flag)) {
                            ht0 appender = jsInterface.clickSignalAppender;
                            if (appender != null) {
                                uri = appender.a(uri, context, webView, null);
                            } else {
                                uri = jsInterface.clickSignals.appendClickSignal(uri, context, webView, null);
                            }
                        } else {
                            uri = jsInterface.clickSignals.appendClickSignal(uri, context, webView, null);
                        }
                    } catch (we_2 e1) {
                        AdLog.warn("Failed to append the click signal to URL: ", e1);
                        AdsRuntime.instance.exceptionReporter.report("TaggingLibraryJsInterface.recordClick", e1);
                    }
                    // The click is pinged in every case, with or without the appended signal.
                    jsInterface.urlPinger.ping(uri.toString(), null, null, null);
                    return;
                }
            case 6:
                ((TransactionElementKey) owner).realListener.onHeaders((Metadata) payload);
                return;
            case 7:
                ((TransactionElementKey) owner).realListener.onMessage(payload);
                return;
            case 8:
                // Kind 8 only asserts that the channel's shutdown flag is already set. It changes
                // nothing.
                Analytics.checkState("Channel must have been shut down", ((ChannelImpl) ((Transactor) owner).channelHolder.channel).shutdown.get());
                return;
            case 9:
                ((PendingCall) owner).realStream.cancel((Status) payload);
                return;
            case 10:
                ((EventDispatcher) owner).listener.dispatch((BridgeEvent) payload);
                return;
            case 11:
                {
                    // Update the subchannel's addresses, keeping the current address if it is still present
                    AddressIndex index = ((InternalSubchannel) owner).index;
                    // The current address is captured before the groups are replaced, because
                    // reset below moves the index back to the start of the new list.
                    SocketAddress address = (SocketAddress) ((AddressGroup) ((List) index.addressGroups).get(index.groupIndex)).addresses.get(index.addressIndex);
                    AddressIndex updatedIndex = ((InternalSubchannel) owner).index;
                    updatedIndex.addressGroups = (List) payload;
                    updatedIndex.reset();
                    ((InternalSubchannel) owner).addressGroups = (List) payload;
                    ConnectivityState state = ((InternalSubchannel) owner).stateInfo.state;
                    ConnectivityState ready = ConnectivityState.READY;
                    ConnectionTransport transportToShutdown;
                    l1: {
                        l2: {
                            // The old address is searched for only while READY or CONNECTING. For
                            // example, with the index on B in [[A,B],[C]] and new groups
                            // [[C],[B,D]], B is found at group 1, address 0, the index points
                            // there, and the connection is left alone.
                            if (state == ready || ((InternalSubchannel) owner).stateInfo.state == ConnectivityState.CONNECTING) {
                                AddressIndex searchIndex = ((InternalSubchannel) owner).index;
                                for (; position < ((List) searchIndex.addressGroups).size(); position++) {
                                    int indexOf = ((AddressGroup) ((List) searchIndex.addressGroups).get(position)).addresses.indexOf(address);
                                    if (indexOf != -1) {
                                        searchIndex.groupIndex = position;
                                        searchIndex.addressIndex = indexOf;
                                        break l2;
                                    }
                                }
                                // The address was not found. A READY subchannel detaches its
                                // active transport and goes IDLE, and the transport is shut down
                                // later rather than at once.
                                if (((InternalSubchannel) owner).stateInfo.state == ready) {
                                    transportToShutdown = ((InternalSubchannel) owner).activeTransport;
                                    ((InternalSubchannel) owner).activeTransport = null;
                                    ((InternalSubchannel) owner).index.reset();
                                    InternalSubchannel.gotoNonErrorState((InternalSubchannel) owner, ConnectivityState.IDLE);
                                    break l1;
                                }
                                ((InternalSubchannel) owner).pendingTransport
                                        .shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change"));
                                // A CONNECTING subchannel whose address disappeared drops its
                                // pending transport. It restarts from the first address of the new
                                // groups.
                                InternalSubchannel subchannel = (InternalSubchannel) owner;
                                subchannel.pendingTransport = null;
                                subchannel.index.reset();
                                InternalSubchannel.startNewTransport((InternalSubchannel) owner);
                            }
                        }
                        // This point is reached when the address was kept, after a restart while
                        // CONNECTING, or in any other state. None of these needs a delayed
                        // shutdown.
                        transportToShutdown = null;
                    }
                    if (transportToShutdown != null) {
                        InternalSubchannel subchannel = (InternalSubchannel) owner;
                        // Only one delayed shutdown is held at a time. An earlier held transport
                        // is shut down immediately and its task cancelled before the new one
                        // replaces it.
                        if (subchannel.shutdownDueToUpdateTask != null) {
                            subchannel.shutdownDueToUpdateTransport.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change"));
                            ((InternalSubchannel) owner).shutdownDueToUpdateTask.cancel();
                            InternalSubchannel subchannel1 = (InternalSubchannel) owner;
                            subchannel1.shutdownDueToUpdateTask = null;
                            subchannel1.shutdownDueToUpdateTransport = null;
                        }
                        InternalSubchannel subchannel1 = (InternalSubchannel) owner;
                        subchannel1.shutdownDueToUpdateTransport = transportToShutdown;
                        // The detached transport is held together with a task scheduled five
                        // seconds later on the syncContext.
                        subchannel1.shutdownDueToUpdateTask = subchannel1.syncContext.schedule(new TaskRunnable(10, this), 5L, TimeUnit.SECONDS, subchannel1.scheduledExecutor);
                    }
                    return;
                }
            case 12:
                {
                    // Shut down the subchannel with the given status
                    ConnectivityState state = ((InternalSubchannel) owner).stateInfo.state;
                    ConnectivityState shutdown = ConnectivityState.SHUTDOWN;
                    // An already SHUTDOWN subchannel ignores repeated calls. The first status
                    // recorded in shutdownReason stays.
                    if (state != shutdown) {
                        InternalSubchannel subchannel = (InternalSubchannel) owner;
                        subchannel.shutdownReason = (Status) payload;
                        // Both transports are copied and the fields cleared before the state
                        // change. They are shut down only at the end, after the subchannel is
                        // already SHUTDOWN.
                        ObserverCallback savedActiveTransport = subchannel.activeTransport;
                        InternalSubchannel subchannel1 = (InternalSubchannel) owner;
                        ObserverCallback savedPendingTransport = subchannel1.pendingTransport;
                        subchannel1.activeTransport = null;
                        InternalSubchannel subchannel2 = (InternalSubchannel) owner;
                        subchannel2.pendingTransport = null;
                        InternalSubchannel.gotoNonErrorState(subchannel2, shutdown);
                        ((InternalSubchannel) owner).index.reset();
                        // A Listener is executed on the syncContext only when no transports
                        // remain.
                        if (((InternalSubchannel) owner).transports.isEmpty()) {
                            InternalSubchannel subchannel3 = (InternalSubchannel) owner;
                            subchannel3.syncContext.execute(new Listener(subchannel3, 1));
                        }
                        InternalSubchannel subchannel3 = (InternalSubchannel) owner;
                        subchannel3.syncContext.throwIfNotInThisContext();
                        // Shutdown needs the syncContext. A pending reconnect and its backoff
                        // policy are discarded, so a later reconnect starts from a new policy.
                        ScheduledHandle reconnectTask = subchannel3.reconnectTask;
                        if (reconnectTask != null) {
                            reconnectTask.cancel();
                            subchannel3.reconnectTask = null;
                            subchannel3.reconnectPolicy = null;
                        }
                        // A transport held from an address change is shut down now with this
                        // status instead of waiting for its timer.
                        ScheduledHandle updateTask = ((InternalSubchannel) owner).shutdownDueToUpdateTask;
                        if (updateTask != null) {
                            updateTask.cancel();
                            ((InternalSubchannel) owner).shutdownDueToUpdateTransport.shutdown((Status) payload);
                            InternalSubchannel subchannel4 = (InternalSubchannel) owner;
                            subchannel4.shutdownDueToUpdateTask = null;
                            subchannel4.shutdownDueToUpdateTransport = null;
                        }
                        if (savedActiveTransport != null) {
                            savedActiveTransport.shutdown((Status) payload);
                        }
                        if (savedPendingTransport != null) {
                            savedPendingTransport.shutdown((Status) payload);
                        }
                    }
                    return;
                }
            case 13:
                // A transport shut down: go idle or try the next address, else back off and reconnect
                if (((InternalSubchannel) ((TransportListener) owner).subchannel).stateInfo.state != ConnectivityState.SHUTDOWN) {
                    // Here owner is the TransportListener of the transport that shut down. Nothing
                    // happens if the subchannel is already SHUTDOWN, or if this transport is
                    // neither the active nor the pending one.
                    ConnectionTransport activeTransport = ((InternalSubchannel) ((TransportListener) owner).subchannel).activeTransport;
                    TransportListener listener = (TransportListener) owner;
                    ConnectionTransport transport = (ConnectionTransport) listener.transport;
                    // Losing the active transport sends the subchannel to IDLE with its index
                    // reset. No reconnect is scheduled here.
                    if (activeTransport == transport) {
                        ((InternalSubchannel) listener.subchannel).activeTransport = null;
                        ((InternalSubchannel) ((TransportListener) owner).subchannel).index.reset();
                        InternalSubchannel.gotoNonErrorState((InternalSubchannel) ((TransportListener) owner).subchannel, ConnectivityState.IDLE);
                    } else {
                        InternalSubchannel subchannel = (InternalSubchannel) listener.subchannel;
                        // A pending transport may only fail while CONNECTING, which the check
                        // asserts. The index then moves to the next address.
                        if (subchannel.pendingTransport == transport) {
                            boolean connecting = subchannel.stateInfo.state == ConnectivityState.CONNECTING;
                            Analytics.checkStateArg(((InternalSubchannel) ((TransportListener) owner).subchannel).stateInfo.state, "Expected state is CONNECTING, actual state is %s", connecting);
                            AddressIndex index = ((InternalSubchannel) ((TransportListener) owner).subchannel).index;
                            AddressGroup group = (AddressGroup) ((List) index.addressGroups).get(index.groupIndex);
                            // The index moves to the next address, or to address 0 of the next
                            // group. For example, in [[A,B],[C]] a failure at (0,1) gives (0,2),
                            // which passes the end of group 0, so the index becomes (1,0) and C is
                            // tried. A failure on C gives (2,0).
                            if (++index.addressIndex >= group.addresses.size()) {
                                index.groupIndex++;
                                index.addressIndex = 0;
                            }
                            AddressIndex nextIndex = ((InternalSubchannel) ((TransportListener) owner).subchannel).index;
                            // A group index still below the number of groups means an address
                            // remains to try.
                            if (nextIndex.groupIndex < ((List) nextIndex.addressGroups).size()) {
                                InternalSubchannel.startNewTransport((InternalSubchannel) ((TransportListener) owner).subchannel);
                            } else {
                                // Every address has failed. The subchannel resets, enters
                                // TRANSIENT_FAILURE with a status that must not be OK, and
                                // schedules a reconnect.
                                InternalSubchannel failed = (InternalSubchannel) ((TransportListener) owner).subchannel;
                                failed.pendingTransport = null;
                                failed.index.reset();
                                InternalSubchannel subchannel2 = (InternalSubchannel) ((TransportListener) owner).subchannel;
                                Status status = (Status) payload;
                                subchannel2.syncContext.throwIfNotInThisContext();
                                Analytics.checkArgument("The error status must not be OK", !status.isOk());
                                subchannel2.gotoState(new StateInfo(ConnectivityState.TRANSIENT_FAILURE, status));
                                if (subchannel2.reconnectPolicy == null) {
                                    subchannel2.reconnectPolicy = new ExponentialBackoffPolicy();
                                }
                                long backoffNanos = subchannel2.reconnectPolicy.nextBackoffNanos();
                                Stopwatch stopwatch = subchannel2.connectingTimer;
                                TimeUnit unit = TimeUnit.NANOSECONDS;
                                // Time already spent connecting is subtracted from the backoff.
                                // For example, a 1,000,000,000 ns backoff after 300,000,000 ns of
                                // connecting waits 700,000,000 ns.
                                long delayNanos = backoffNanos - stopwatch.elapsedNanos();
                                subchannel2.channelLogger.log(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns", InternalSubchannel.printShortStatus(status), delayNanos);
                                // Only one reconnect task may exist. The check passes only when
                                // reconnectTask is null.
                                Analytics.checkState("previous reconnectTask is not done", subchannel2.reconnectTask != null ? false : valid);
                                subchannel2.reconnectTask = subchannel2.syncContext.schedule(new Listener(subchannel2, 0), delayNanos, unit, subchannel2.scheduledExecutor);
                            }
                        }
                    }
                }
                return;
            case 14:
                {
                    NameResolverListener resolverListener = (NameResolverListener) owner;
                    Status status = (Status) payload;
                    Logger logger = ChannelImpl.logger;
                    Level level = Level.WARNING;
                    ChannelImpl channel = resolverListener.channel;
                    logger.log(level, "[{0}] Failed to resolve name. status={1}", new Object[]{channel.logId, status});
                    RealChannel realChannel = channel.realChannel;
                    // A channel still holding the initial pending selector gets its config
                    // selector updated with null.
                    if (realChannel.configSelector.get() == ChannelImpl.INITIAL_PENDING_SELECTOR) {
                        realChannel.updateConfigSelector(null);
                    }
                    // The failure is logged to the channel logger only on the change to state 3.
                    // Repeated failures then record nothing further there, although the warning
                    // above is logged each time.
                    if (channel.lastResolutionState != 3) {
                        channel.channelLogger.log(3, "Failed to resolve name: {0}", status);
                        channel.lastResolutionState = 3;
                    }
                    LbHelper helper = resolverListener.helper;
                    // The error reaches the load balancer only through the helper that is still
                    // the channel's current lbHelper. Failures reported through a replaced helper
                    // stop here.
                    if (helper == channel.lbHelper) {
                        ((LoadBalancer) helper.balancer.delegate).handleNameResolutionError(status);
                    }
                    return;
                }
            case 15:
                startHedgingAttempt();
                return;
            case 16:
                {
                    RetriableStream stream = (RetriableStream) owner;
                    // Kind 16. A substream is created for the current hedgingAttemptCount.
                    Substream substream = stream.createSubstream(stream.state.hedgingAttemptCount, false);
                    // A null substream means none was created, so no kind-15 task follows and the
                    // hedging loop ends. Otherwise kind 15 runs on callExecutor with this runnable
                    // as its owner.
                    if (substream != null) {
                        ((RetriableStream) owner).callExecutor.execute(new ConstraintTaskRunnable(15, this, substream));
                    }
                    return;
                }
            default:
                // K is read under the worker's J lock. When K is true, L.i gets a new DataReader.
                // Otherwise L.k gets the payload future.
                synchronized (((ConstraintTrackingWorker) owner).J) {
                    if (((ConstraintTrackingWorker) owner).K) {
                        ((ConstraintTrackingWorker) owner).L.i(new DataReader());
                    } else {
                        ((ConstraintTrackingWorker) owner).L.k((ObservableFuture) payload);
                    }
                    return;
                }
        }
    }

    /**
     * Takes the payload before the owner; the flag only selects this signature.
     */
    public ConstraintTaskRunnable(int i, Object payload, Object owner, boolean flag) {
        this.kind = i;
        this.payload = payload;
        this.owner = owner;
    }
}
