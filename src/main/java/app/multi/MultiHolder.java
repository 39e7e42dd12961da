/*
 * Keeps a kind tag and two untyped slots, primary and secondary, which each constructor fills for
 * one of many unrelated jobs. The jobs include starting FTP listeners, filtering files by glob,
 * building HTTP requests and headers, remapping media events before posting them, creating
 * renderers, walking barcode bit matrices, retrying trigger registrations, applying window insets
 * to a bottom sheet and keeping a decoder registry. Each method casts the slots to the types its
 * job expects, so a holder works only through the methods that match the constructor that built
 * it. Any other method fails with a ClassCastException or NullPointerException. equals, hashCode
 * and toString switch on kind to pick the pair or request behaviour.
 */
package app.multi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.paging.LoadStateListener;
import app.paging.PagingPresenter;

import app.core.BytesTask;
import app.core.DownstreamTask;
import app.core.ErrorTask;
import app.core.EventHolder;
import app.core.LoadErrorTask;
import app.core.LoadEventTask;
import app.core.MediaPeriodHolder;
import app.core.Renderer;
import app.core.RendererEventListener;
import app.core.SessionEventTask;
import app.core.ViewPaddingHolder;

import datasource.DataSource;
import datasource.DataSourceFactory;
import datasource.DataSourceInputStream;
import app.upstream.DefaultDataSource;
import app.upstream.HttpDataSourceFactory;
import app.upstream.ManifestFetcher;

import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.sb_2;
import com.google.android.gms.internal.measurement.q0;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.media.EventDispatcher;
import app.media.RendererState;

import app.format.RendererConfig;

import app.collect.ImmutableList;
import app.collect.UnmodifiableListIterator;

import app.audio.AudioProcessor;
import app.audio.AudioRenderer;
import app.audio.AudioSinkProvider;

import app.manifest.FilterableManifest;

import app.measurement.AppConfig;
import app.measurement.AppMeasurement;
import app.measurement.EventStore;
import app.measurement.Flags;
import app.measurement.LogSink;
import app.measurement.RetryRunnable;
import app.measurement.TriggerRegistration;
import app.measurement.TriggerRetryHandler;

import app.video.VideoRenderer;
import app.camera.CameraMotionRenderer;
import app.text.TextRenderer;
import app.metadata.MetadataRenderer;
import app.sink.AudioSinkBuilder;
import app.processing.DefaultAudioProcessorChain;

import app.source.EventListener;
import app.source.LifecycleObserverRef;
import app.source.LoadEventInfo;
import app.source.MediaLoadData;

import app.rpc.Client;
import app.rpc.Continuations;
import app.rpc.Executors;

import app.session.PendingSession;
import app.session.SessionEventListener;

import app.flow.FlowUtilsKt;
import app.flow.MutableStateFlowHolder;

import app.tuple.TagHolder;

import app.ads.BufferPool;

import app.view.InsetsProvider;
import app.view.OnApplyWindowInsetsListener;
import app.view.WindowInsetsHolder;

import app.graphics.Insets;
import app.util.ValuePair;
import app.cache.CacheMap;
import app.keys.MultiClassKey;
import app.request.Headers;
import app.url.HttpUrl;
import app.headers.HeadersBuilder;
import app.barcode.NotFoundException;
import app.barcode.ResultPoint;
import app.matrix.BitMatrix;
import app.logging.EventLogger;
import app.logging.LoggerFactory;
import app.listener.SessionHandler;
import app.ftp.FtpException;
import app.files.FtpFile;
import app.filter.Filter;
import app.selection.FileFilter;
import app.glob.GlobMatcher;
import app.registry.ListenerRegistry;
import app.tasks.Task;
import app.tasks.TaskExecutor;
import app.tasks.TaskHandle;
import app.tasks.TaskListener;
import app.entry.EntryKind;
import app.entry.NamedEntry;
import app.decoder.DecoderEntry;
import runtime.Intrinsics;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * Implements many callback interfaces at once, but each instance answers only the callbacks that
 * fit the slot types its constructor stored.
 */
public final class MultiHolder
implements
    TaskExecutor,
    LoadStateListener,
    EventListener,
    SessionEventListener,
    DataSourceFactory,
    OnApplyWindowInsetsListener,
    ManifestFetcher,
    Filter,
    TaskListener {
    /**
     * Fixed at construction and read only by equals, hashCode, toString and the field-filling
     * switch in the (int, byte) constructor.
     */
    public final int kind;
    /**
     * Typed by role, for example a ServerContext, a Filter, a HeadersBuilder or a CacheMap; every
     * reader casts it.
     */
    public Object primary;
    /**
     * The second slot of the role; in the pair role (kind 17) this slot is the pair's first
     * element, not its second.
     */
    public Object secondary;

    public MultiHolder(char c, int kind) {
        this.kind = kind;
    }

    /**
     * The slot arguments arrive as secondary first, then primary; the four-argument constructor
     * below takes them in the other order.
     */
    public MultiHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiHolder(int kind, Object primary, Object secondary, boolean z) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * FTP server role: the context is kept in primary and a logger for this class in secondary.
     */
    public MultiHolder(ServerContext context) {
        this.kind = 0;
        this.secondary = LoggerFactory.getLogger(MultiHolder.class);
        this.primary = context;
    }

    public void startServer() throws FtpException {
        // A null context means the server was stopped, and this object does not support starting
        // again.
        if (((ServerContext) this.primary) == null) {
            throw new IllegalStateException("FtpServer has been stopped. Restart is not supported");
        }
        // Records each listener only after its start returns, so a failed start rolls back only
        // the listeners that started before it.
        ArrayList list = new ArrayList();

        try {
            // Listeners start in the iteration order of the context's listener map, each receiving
            // the same context.
            for (SessionHandler sessionHandler : (Collection<SessionHandler>) ((ServerContext) this.primary).listeners.values()) {
                sessionHandler.start((ServerContext) this.primary);
                list.add(sessionHandler);
            }

            ServerContext context = (ServerContext) this.primary;
            // Ftplets are initialised only after every listener has started, so an ftplet failure
            // also triggers the rollback below.
            context.ftplets.init(context);
            ((EventLogger) this.secondary).info("FTP server started");
        } catch (Exception e) {
            // stop the listeners that were already started
            for (Object started : list) {
                ((SessionHandler) started).stop();
            }

            // An FtpException is rethrown as is after rollback; any other exception goes through
            // the unchecked path.
            if (e instanceof FtpException) {
                throw (FtpException) e;
            }
            throw (RuntimeException) e;
        }
    }

    /**
     * Renderer-state role: one RendererConfig is picked for each flagged renderer index. The
     * getClass call throws NullPointerException if the supplied array has no config for an index.
     * Example: flags at keys 0 and 2 copy configs 0 and 2 into a new array of the same size.
     */
    public MultiHolder(RendererState rendererState, SparseArray sparseArray) {
        this.kind = 15;
        this.secondary = rendererState;
        SparseBooleanArray flags = rendererState.flags;
        SparseArray sparseArray2 = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int intValue = rendererState.keyAt(i);
            RendererConfig config = (RendererConfig) sparseArray.get(intValue);
            config.getClass();
            sparseArray2.append(intValue, config);
        }
        this.primary = sparseArray2;
    }

    /**
     * A file passes only if the optional extra filter accepts it and its name then matches the
     * glob held in secondary; a null filter skips the first check.
     */
    @Override
    public final boolean accept(FtpFile file) {
        Filter filter = (Filter) this.primary;
        if (filter != null && !filter.accept(file)) {
            return false;
        }
        GlobMatcher matcher = (GlobMatcher) this.secondary;
        String name = file.getName();
        char[] pattern = (char[]) matcher.pattern;
        // a lone '*' matches every name
        if (pattern.length == 1 && pattern[0] == '*') {
            return true;
        }
        // Matching begins at offset 0 of both the name and the pattern.
        return matcher.matches(name.toCharArray(), 0, 0);
    }

    public final Headers getHeaders() {
        return (Headers) this.primary;
    }

    /**
     * Records the current registration's timestamp under its source id, then rewrites the whole
     * source-to-timestamp table into the store's bundle.
     */
    public final void reset() {
        TriggerRetryHandler handler = (TriggerRetryHandler) this.primary;
        AppMeasurement appMeasurement = (AppMeasurement) handler.host;
        EventStore eventStore = appMeasurement.eventStore;
        AppMeasurement.checkEventStore(eventStore);
        SparseArray timestamps = eventStore.getUriTimestamps();
        TriggerRegistration registration = (TriggerRegistration) this.secondary;
        // A source that is already present has its timestamp overwritten, so each source keeps one
        // entry.
        timestamps.put(registration.source, registration.timestamp);
        EventStore eventStore2 = appMeasurement.eventStore;
        AppMeasurement.checkEventStore(eventStore2);
        // The two arrays are parallel: index i pairs a source with its timestamp. Example: {3→100,
        // 7→250} yields uriSources [3, 7] and uriTimestamps [100, 250].
        int[] iArr = new int[timestamps.size()];
        long[] jArr = new long[timestamps.size()];
        for (int i = 0; i < timestamps.size(); i++) {
            iArr[i] = timestamps.keyAt(i);
            jArr[i] = (Long) timestamps.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", iArr);
        bundle.putLongArray("uriTimestamps", jArr);
        // The bundle replaces the store's previous value in full rather than merging with it.
        eventStore2.uriBundle.set(bundle);
    }

    /**
     * Returns a tri-state: null when the event is not handled, FALSE when no click listener is
     * set, TRUE after the listener ran.
     */
    public final Boolean handleBackKey(KeyEvent keyEvent) {
        // Only key code 4 with action 1 is handled; null events and every other key or action
        // return null.
        if (keyEvent == null || keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 1) {
            return null;
        }
        View.OnClickListener onClickListener = (View.OnClickListener) this.primary;
        if (onClickListener == null) {
            return Boolean.FALSE;
        }
        // The click is reported as coming from the view group in secondary.
        onClickListener.onClick((ViewGroup) this.secondary);
        return Boolean.TRUE;
    }

    /**
     * Passes a failed task through unchanged. On success, it resends the stored bundle only when
     * the result bundle contains the "google.messenger" key.
     */
    @Override
    public final Object processResult(Task task) {
        Client client = (Client) this.secondary;
        Bundle bundle = (Bundle) this.primary;
        client.getClass();
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle result = (Bundle) task.getResult();
        if (result != null && result.containsKey("google.messenger")) {
            // The resend returns a new task chained through the shared executor and continuation,
            // so the caller gets that task instead of the original.
            return client.send(bundle).continueWith(Executors.INSTANCE, Continuations.INSTANCE);
        }
        return task;
    }

    /**
     * Detaches the stored handle from the registry. The task argument is not read.
     */
    @Override
    public final void removeListener(Task task) {
        ListenerRegistry registry = (ListenerRegistry) this.secondary;
        TaskHandle taskHandle = (TaskHandle) this.primary;
        // The registry's own lock guards the listener collection against concurrent add or notify.
        synchronized (registry.lock) {
            registry.listeners.remove(taskHandle);
        }
    }

    /**
     * Moves each coordinate one unit away from the reference point (deltaX, deltaY). Example: (5,
     * 5) with reference (10, 2) becomes (4, 6). A coordinate equal to the reference moves up.
     */
    public static ResultPoint nudgePoint(ResultPoint point, float deltaX, float deltaY) {
        float x = point.x;
        float y = point.y;
        if (x < deltaX) {
            x -= 1.0f;
        } else {
            x += 1.0f;
        }
        if (y < deltaY) {
            y -= 1.0f;
        } else {
            y += 1.0f;
        }
        return new ResultPoint(x, y);
    }

    /**
     * Returns the point 1/(divisions+1) of the way from a toward b. Example: a (0, 0), b (10, 20),
     * divisions 4 gives count 5 and the point (2, 4).
     */
    public static ResultPoint lerpPoint(ResultPoint a, ResultPoint b, int divisions) {
        float x = b.x;
        float x2 = a.x;
        float count = divisions + 1;
        float y = b.y;
        float y2 = a.y;
        return new ResultPoint(x2 + ((x - x2) / count), y2 + ((y - y2) / count));
    }

    /**
     * Each media callback below follows the same pattern. It remaps the window index and period,
     * skips the event if the period is unknown, and posts a task carrying a variant code onto the
     * holder's event dispatcher, so listeners run on that dispatcher's thread.
     */
    @Override
    public final void onSessionStarted(int i, LifecycleObserverRef lifecycleObserverRef) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new SessionEventTask(this, resolveWindowPeriod, 2));
        }
    }

    @Override
    public final void onSessionAcquired(int i, LifecycleObserverRef lifecycleObserverRef) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new SessionEventTask(this, resolveWindowPeriod, 0));
        }
    }

    @Override
    public final void onSessionReleased(int i, LifecycleObserverRef lifecycleObserverRef) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new SessionEventTask(this, resolveWindowPeriod, 1));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, LifecycleObserverRef lifecycleObserverRef, MediaLoadData mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            // Upstream-discarded and format-changed events share DownstreamTask and differ only in
            // the variant code.
            eventDispatcher.post(new DownstreamTask(this, resolveWindowPeriod, mediaLoadData, 1));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, LifecycleObserverRef lifecycleObserverRef, MediaLoadData mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new DownstreamTask(this, resolveWindowPeriod, mediaLoadData, 0));
        }
    }

    @Override
    public final void onLoadError(int i, LifecycleObserverRef lifecycleObserverRef, Exception exc) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new ErrorTask(this, resolveWindowPeriod, exc, 1));
        }
    }

    @Override
    public final void onBytesTransferred(int i, LifecycleObserverRef lifecycleObserverRef, int i2) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new BytesTask(this, resolveWindowPeriod, i2, 0));
        }
    }

    @Override
    public final void notifyLoadStarted(int i, LifecycleObserverRef lifecycleObserverRef, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new LoadEventTask(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override
    public final void notifyLoadCompleted(int i, LifecycleObserverRef lifecycleObserverRef, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new LoadEventTask(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, 1));
        }
    }

    @Override
    public final void notifyLoadCanceled(int i, LifecycleObserverRef lifecycleObserverRef, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            eventDispatcher.post(new LoadEventTask(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, 2));
        }
    }

    @Override
    public final void notifyLoadError(int i, LifecycleObserverRef lifecycleObserverRef, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, lifecycleObserverRef);
        if (resolveWindowPeriod != null) {
            EventDispatcher eventDispatcher = (EventDispatcher) ((EventHolder) this.primary).eventHandler;
            // The canceled flag z is passed through unchanged with the IOException.
            eventDispatcher.post(new LoadErrorTask(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, iOException, z, 0));
        }
    }

    // Maps a child period to this holder's window index and uid; null when the period is not known here.
    public Pair resolveWindowPeriod(int windowIndex, LifecycleObserverRef periodRef) {
        // secondary holds the child-source bookkeeping: its known period ids, its uid and the
        // window index offset.
        MediaPeriodHolder holder = (MediaPeriodHolder) this.secondary;
        LifecycleObserverRef resolved = null;
        // A null period still produces a result, with the window index shifted and the period left
        // null.
        if (periodRef != null) {
            for (int i = 0; i < holder.periodIds.size(); i++) {
                // Periods match by sequence number alone. The first match wins and the rest of the
                // list is not scanned.
                if (((LifecycleObserverRef) holder.periodIds.get(i)).sequenceNumber == periodRef.sequenceNumber) {
                    // The returned period's uid becomes a pair of the holder uid and the child
                    // uid, which keeps ids from different children distinct.
                    resolved = periodRef.withUid(Pair.create(holder.uid, periodRef.uid));
                    break;
                }
            }
            if (resolved == null) {
                return null;
            }
        }
        // Example: windowIndex 2 with indexOffset 3 yields window 5.
        return Pair.create(windowIndex + holder.indexOffset, resolved);
    }

    // Counts colour changes along the line between two points (Bresenham walk).
    public final int countTransitions(ResultPoint a, ResultPoint b) {
        BitMatrix bitMatrix = (BitMatrix) this.secondary;
        int x = (int) a.x;
        int y = (int) a.y;
        int x2 = (int) b.x;
        int y2 = (int) b.y;
        int yStep = 1;
        // A steep line swaps x and y so that x is always the axis stepped once per iteration.
        // Reads swap back when sampling the matrix.
        boolean steep = Math.abs(y2 - y) > Math.abs(x2 - x);
        if (steep) {
            int i2 = x;
            x = y;
            y = i2;
            int i3 = x2;
            x2 = y2;
            y2 = i3;
        }
        int dx = Math.abs(x2 - x);
        int dy = Math.abs(y2 - y);
        // Starting the error at -dx/2 centres the rounding. Example: from (0, 0) to (4, 2), dx 4
        // and dy 2 start the error at -2, so y steps at x=1 and x=3.
        int error = (-dx) / 2;
        if (y >= y2) {
            yStep = -1;
        }
        int xStep = 1;
        if (x >= x2) {
            xStep = -1;
        }
        int currentY = y;
        // The first sample seeds previous, so the first loop read at the start point never counts
        // as a transition.
        boolean previous = bitMatrix.get(steep ? currentY : x, steep ? x : currentY);

        int transitions = 0;
        // The end point b is never sampled, because the loop stops once x reaches x2.
        while (x != x2) {
            boolean current = bitMatrix.get(steep ? currentY : x, steep ? x : currentY);
            if (current != previous) {
                transitions++;
                previous = current;
            }
            error += dy;
            if (error > 0) {
                // Stops early when the minor axis would pass its end value, returning the count so
                // far.
                if (currentY == y2) {
                    return transitions;
                }
                currentY += yStep;
                error -= dx;
            }
            x += xStep;
        }
        return transitions;
    }

    /**
     * A point is inside only when 0 ≤ x < width and 0 < y < height, using float comparisons
     * against the matrix size.
     */
    public final boolean isInsideBounds(ResultPoint point) {
        float f1 = point.x;
        BitMatrix bitMatrix = (BitMatrix) this.secondary;
        if (f1 < 0.0f || f1 >= bitMatrix.width) {
            return false;
        }
        float y = point.y;
        return y > 0.0f && y < bitMatrix.height;
    }

    /**
     * Clears primary and fails every pending session with the given exception. The flag z selects
     * code 1, and its absence selects code 3.
     */
    public final void failPending(Exception exc, boolean z) {
        this.primary = null;
        HashSet hashSet = (HashSet) this.secondary;
        // Snapshots the set before clearing it, so fail callbacks that add to or remove from the
        // set cannot disturb this loop.
        ImmutableList set = ImmutableList.copyOf(hashSet);
        hashSet.clear();
        UnmodifiableListIterator it = set.listIterator(0);
        while (it.hasNext()) {
            PendingSession session = (PendingSession) it.next();
            session.getClass();
            session.fail(z ? 1 : 3, exc);
        }
    }

    /**
     * Stores the decoder list under a key built from the three classes. A repeat key replaces the
     * earlier list.
     */
    public final void cacheDecoders(Class cls, Class cls2, Class cls3, List list) {
        // Synchronises on the cache map itself, so other users of that map must lock the same
        // object.
        synchronized ((CacheMap) this.primary) {
            ((CacheMap) this.primary).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    public MultiHolder(int kind, byte data) {
        this.kind = kind;
        // The kind picks which slots are built. Kind 6 is a header builder, 13 a plain map, 23 two
        // counters, 26 a reference plus cache, 27 an ordered name list plus name→entries map, and
        // 29 a pending set.
        switch (kind) {
            case 6:
                primary = new HeadersBuilder(9);
                break;
            case 13:
                secondary = new HashMap();
                break;
            case 23:
                secondary = new AtomicLong();
                primary = new AtomicLong();
                break;
            case 26:
                secondary = new AtomicReference();
                primary = new CacheMap(0);
                break;
            case 27:
                secondary = new ArrayList();
                primary = new HashMap();
                break;
            case 29:
                secondary = new HashSet();
                break;
            default:
                // The default role seeds the state flow with version Integer.MIN_VALUE and no
                // item, leaving the full int range for increments made by update.
                MutableStateFlowHolder stateFlowHolder = (MutableStateFlowHolder) (secondary = FlowUtilsKt.stateFlowOf(new TagHolder(Integer.MIN_VALUE, null)));
                primary = new GlobMatcher(1, stateFlowHolder);
                break;
        }
    }

    /**
     * Builds a request (kind 7) from a builder holder (kind 6). The builder's URL is shared and
     * its headers are built into a new Headers object.
     */
    public MultiHolder(MultiHolder other) {
        this.kind = 7;
        this.secondary = (HttpUrl) other.secondary;
        HeadersBuilder headersBuilder = (HeadersBuilder) other.primary;
        headersBuilder.getClass();
        this.primary = new Headers(headersBuilder);
    }

    public final HttpUrl getUri() {
        return (HttpUrl) this.secondary;
    }

    public final void setUri(HttpUrl httpUrl) {
        this.secondary = httpUrl;
    }

    public final MultiHolder build() {
        // A builder without a URL cannot produce a request.
        if ((HttpUrl) this.secondary == null) {
            throw new IllegalStateException("url == null");
        }
        return new MultiHolder(this);
    }

    /**
     * Empties both slots. In the builder role this also drops the header builder, so setHeader
     * afterwards throws NullPointerException.
     */
    public final void clear() {
        this.secondary = null;
        this.primary = null;
    }

    /**
     * Publishes item with a version one above the current one. Example: from MIN_VALUE the first
     * update stores MIN_VALUE+1. Past Integer.MAX_VALUE the version wraps to MIN_VALUE.
     */
    public final void update(Object item) {
        MutableStateFlowHolder stateFlow = (MutableStateFlowHolder) this.secondary;
        TagHolder tagHolder = new TagHolder(((Number) ((TagHolder) stateFlow.getValue()).version).intValue() + 1, item);
        stateFlow.getClass();
        stateFlow.update(null, tagHolder);
    }

    public final boolean isRendererEnabled(int variableRendererIndex) {
        RendererState rendererState = (RendererState) this.secondary;
        // A renderer index absent from the flags reads as false.
        return rendererState.flags.get(variableRendererIndex);
    }

    /**
     * Always returns five renderers in this order: video, audio, text, metadata and camera motion.
     */
    public Renderer[] createRenderers(Handler handler, RendererEventListener videoRendererEventListener, RendererEventListener audioRendererEventListener, RendererEventListener textRendererOutput, RendererEventListener metadataRendererOutput) {
        ArrayList arrayList = new ArrayList();
        Context context = (Context) this.secondary;
        BufferPool bufferPool = (BufferPool) this.primary;
        arrayList.add(new VideoRenderer(context, bufferPool, handler, videoRendererEventListener));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        // An audio sink builder with no processor chain gets an empty default chain before the
        // audio renderer receives it.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new DefaultAudioProcessorChain(new AudioProcessor[0]);
        }
        arrayList.add(new AudioRenderer(context, bufferPool, handler, audioRendererEventListener, new AudioSinkProvider(sinkBuilder)));
        // The text and metadata outputs are tied to the looper of the given handler.
        arrayList.add(new TextRenderer(textRendererOutput, handler.getLooper()));
        arrayList.add(new MetadataRenderer(metadataRendererOutput, handler.getLooper()));
        arrayList.add(new CameraMotionRenderer());
        return (Renderer[]) arrayList.toArray(new Renderer[0]);
    }

    @Override
    public final DataSource createDataSource() {
        Context context = (Context) this.secondary;
        HttpDataSourceFactory httpFactory = (HttpDataSourceFactory) this.primary;
        // Each call wraps a newly created HTTP source, so returned data sources share no
        // connection state.
        return new DefaultDataSource(context, httpFactory.createDataSource());
    }

    @Override
    public final Object fetchManifest(Uri uri, DataSourceInputStream dataSource) throws IOException {
        // Delegates the actual fetch, then narrows the manifest to the stored stream keys.
        FilterableManifest filterableManifest = (FilterableManifest) ((ManifestFetcher) this.secondary).fetchManifest(uri, dataSource);
        List streamKeys = (List) this.primary;
        // A null or empty key list returns the full manifest without copying it.
        if (streamKeys != null && !streamKeys.isEmpty()) {
            return (FilterableManifest) filterableManifest.copy(streamKeys);
        }
        return filterableManifest;
    }

    /**
     * Recomputes the sheet view's padding and margins from the system and gesture insets plus the
     * padding saved before insets were applied. It always returns the insets unchanged.
     */
    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        sb_2 insetsConfig = (sb_2) this.secondary;
        ViewPaddingHolder paddingHolder = (ViewPaddingHolder) this.primary;
        int start = paddingHolder.start;
        int end = paddingHolder.end;
        int bottom = paddingHolder.bottom;
        InsetsProvider insetsProvider = windowInsets.impl;
        Insets systemInsets = insetsProvider.getInsets(519);
        Insets gestureInsets = insetsProvider.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) insetsConfig.E;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        bottomSheetBehavior.w = top;
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomFromInsets = bottomSheetBehavior.o;
        // When this behaviour flag is set, the bottom padding becomes the bottom inset plus the
        // saved bottom padding. Example: inset 48 and saved 16 give 64.
        if (paddingBottomFromInsets) {
            bottomSheetBehavior.v = windowInsets.bottomInset();
            paddingBottom = bottomSheetBehavior.v + bottom;
        }
        if (bottomSheetBehavior.p) {
            // In right-to-left layout the saved end padding goes on the left. Example: start 8,
            // end 16 and left inset 24 give 16+24 = 40 under RTL and 32 otherwise.
            paddingLeft = (isRtl ? end : start) + left;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? start : end) + right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        // Each margin is written only when its flag is set and the value differs, so unchanged
        // margins do not trigger a layout pass.
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as is. Only the left, right and bottom sides follow insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useGestureInsets = insetsConfig.D;
        if (useGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // The behaviour is notified only when one of the bottom-related values above was updated.
        if (!paddingBottomFromInsets && !useGestureInsets) {
            return windowInsets;
        }
        bottomSheetBehavior.P();
        return windowInsets;
    }

    /**
     * Decides whether a failed trigger registration is retried soon, retried with backoff or
     * dropped, and updates the shared retry state.
     */
    public final void onRegisterFailed(Throwable th) {
        TriggerRegistration triggerRegistration = (TriggerRegistration) this.secondary;
        TriggerRetryHandler triggerRetryHandler = (TriggerRetryHandler) this.primary;
        // Must run on the measurement worker thread, since it mutates the handler's retry fields.
        triggerRetryHandler.checkWorkerThread();
        // Clears the in-progress flag so that a later registration attempt may start.
        triggerRetryHandler.registering = false;
        AppMeasurement appMeasurement = (AppMeasurement) triggerRetryHandler.host;
        AppConfig appConfig = appMeasurement.config;
        LogSink logSink = appMeasurement.logSink;
        // When classification is off, every failure takes the backoff path.
        boolean classifyErrors = appConfig.isEnabled(null, Flags.TRIGGER_ERROR_CLASSIFICATION);
        // 1: retry later, 2: retry after a growing delay, 3: drop the URI
        int errorKind = 2;
        if (classifyErrors) {
            String message = th.getMessage();
            // Reset on every classified failure, so the flag reflects only the latest error.
            triggerRetryHandler.backgroundRestricted = false;
            if (message != null) {
                // IllegalStateException, "garbage collected" messages and
                // ServiceUnavailableException count as retriable. A null message skips
                // classification entirely and keeps the backoff default.
                if (!(th instanceof IllegalStateException) && !message.contains("garbage collected") && !th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    // A SecurityException drops the URI, except when its message ends with
                    // READ_DEVICE_CONFIG, which falls back to backoff.
                    if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorKind = 3;
                    } else {
                        errorKind = 2;
                    }
                } else {
                    if (message.contains("Background")) {
                        triggerRetryHandler.backgroundRestricted = true;
                    }
                    errorKind = 1;
                }
            }
        }
        // Shifts the kind to 0, 1 or 2 for the branches below.
        int outcome = errorKind - 1;
        // Retriable: the registration is re-queued and the backoff delay resets to 1 second
        // without scheduling anything here.
        if (outcome == 0) {
            AppMeasurement.checkLogSink(logSink);
            logSink.warning.logTwo(LogSink.wrap(appMeasurement.getIdentity().getAppId()), LogSink.wrap(th.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
            triggerRetryHandler.retryDelaySeconds = 1;
            triggerRetryHandler.pendingTriggers().add(triggerRegistration);
            return;
        }
        if (outcome != 1) {
            AppMeasurement.checkLogSink(logSink);
            logSink.error.logTwo(LogSink.wrap(appMeasurement.getIdentity().getAppId()), th, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
            // Dropping still records the source timestamp through reset before moving on to the
            // next registration.
            reset();
            triggerRetryHandler.retryDelaySeconds = 1;
            triggerRetryHandler.registerNext();
            return;
        }
        triggerRetryHandler.pendingTriggers().add(triggerRegistration);
        // Once the delay exceeds the configured maximum, backoff restarts at 1 and nothing is
        // scheduled for this failure.
        if (triggerRetryHandler.retryDelaySeconds > ((Integer) Flags.MAX_TRIGGER_RETRY_DELAY.get(null)).intValue()) {
            triggerRetryHandler.retryDelaySeconds = 1;
            AppMeasurement.checkLogSink(logSink);
            logSink.warning.logTwo(LogSink.wrap(appMeasurement.getIdentity().getAppId()), LogSink.wrap(th.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        AppMeasurement.checkLogSink(logSink);
        logSink.warning.logThree(LogSink.wrap(appMeasurement.getIdentity().getAppId()), LogSink.wrap(String.valueOf(triggerRetryHandler.retryDelaySeconds)), LogSink.wrap(th.toString()), "registerTriggerAsync failed. App ID, delay in seconds, throwable");
        int i = triggerRetryHandler.retryDelaySeconds;
        // The retry runnable is created lazily once and reused for later schedules.
        if (triggerRetryHandler.retryRunnable == null) {
            triggerRetryHandler.retryRunnable = new RetryRunnable(triggerRetryHandler, appMeasurement, 1);
        }
        // Delay is in seconds and converted to milliseconds. Example: delays 1, 2, 4 schedule
        // 1000, 2000 and 4000 ms, with the field doubling after each.
        triggerRetryHandler.retryRunnable.schedule(i * 1000L);
        int i2 = triggerRetryHandler.retryDelaySeconds;
        triggerRetryHandler.retryDelaySeconds = i2 + i2;
    }

    public MultiHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                HttpDataSourceFactory factory = new HttpDataSourceFactory(0);
                // Kind 12 keeps the application context rather than the caller's context,
                // alongside a new HTTP source factory.
                this.secondary = context.getApplicationContext();
                this.primary = factory;
                break;
            default:
                this.secondary = context;
                this.primary = new BufferPool(8);
                break;
        }
    }

    public MultiHolder(PagingPresenter presenter, MultiHolder retryEventBus) {
        this.kind = 4;
        // Throws if retryEventBus is null. The presenter is stored without a check.
        Intrinsics.checkNotNullParameter("retryEventBus", retryEventBus);
        this.primary = presenter;
        this.secondary = retryEventBus;
    }

    public final void forwardEvent(long timestamp, Bundle bundle, String origin, String eventName) {
        // Forwards the event to the interceptor held in secondary.
        try {
            ((q0) this.secondary).i1(timestamp, bundle, origin, eventName);
        } catch (RemoteException remoteException) {
            // A remote failure is logged as a warning when a measurement instance is available,
            // otherwise it is dropped; in both cases it is not rethrown.
            AppMeasurement appMeasurement = ((AppMeasurementDynamiteService) this.primary).D;
            if (appMeasurement != null) {
                LogSink logSink = appMeasurement.logSink;
                AppMeasurement.checkLogSink(logSink);
                logSink.warning.log("Event interceptor threw exception", remoteException);
            }
        }
    }

    /**
     * Glob-filter role (kind 25): the name becomes the pattern characters and filter becomes the
     * optional extra check used by accept.
     */
    public MultiHolder(String name, FileFilter filter) {
        this.kind = 25;
        GlobMatcher matcher = new GlobMatcher(24);
        matcher.pattern = name.toCharArray();
        this.secondary = matcher;
        this.primary = filter;
    }

    /**
     * Allocates exactly size bytes and stores a writer spanning the whole array, so the writer can
     * fill at most size bytes.
     */
    public MultiHolder(int size) {
        this.kind = 14;
        byte[] value = new byte[size];
        this.primary = value;
        Logger logger = com.google.protobuf.l_2.d;
        this.secondary = new com.google.protobuf.j_2(value, 0, size);
    }

    public com.google.protobuf.f_2 toByteString() {
        // The bytes are wrapped only after the writer's check returns zero; otherwise an
        // IllegalStateException is thrown.
        if (((com.google.protobuf.j_2) this.secondary).E() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new com.google.protobuf.f_2((byte[]) this.primary);
    }

    public com.google.protobuf.j_2 getCodedOutput() {
        return (com.google.protobuf.j_2) this.secondary;
    }

    public NamedEntry createEntry() {
        return new NamedEntry((String) this.secondary, (EntryKind) this.primary);
    }

    /**
     * Registers name once in the ordered list and returns its entry list, creating an empty one on
     * first use; callers add entries to that list directly.
     */
    public synchronized List getOrAddEntries(String name) {
        // The list keeps first-registration order, which getResourceClasses uses as lookup
        // priority.
        if (!((ArrayList) this.secondary).contains(name)) {
            ((ArrayList) this.secondary).add(name);
        }
        List list = (List) ((HashMap) this.primary).get(name);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) this.primary).put(name, list);
        }
        return list;
    }

    /**
     * Collects resource classes in name-registration order without duplicates. An entry qualifies
     * when its data class is a supertype of dataClass and its resource class is a subtype of
     * resourceClass.
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList list = new ArrayList<>();
        ArrayList names = (ArrayList) this.secondary;
        int size = names.size();
        int i = 0;
        while (i < size) {
            Object o = names.get(i);
            i++;
            String name = (String) o;
            List entries = (List) ((HashMap) this.primary).get(name);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                // Example: entries for Object→Bitmap and InputStream→Drawable, queried with
                // FileInputStream and Object, yield [Bitmap, Drawable].
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass);
                }
            }
        }
        return list;
    }

    /**
     * Builds the read-only view once and caches it. Because it wraps a copy, later puts into the
     * backing HashMap are not visible through it.
     */
    public synchronized Map asUnmodifiableMap() {
        if ((Map) this.primary == null) {
            this.primary = DesugarCollections.unmodifiableMap(new HashMap<>((HashMap) this.secondary));
        }
        return (Map) this.primary;
    }

    /**
     * Validates both strings, then replaces every existing value of the header,
     * case-insensitively, with the single trimmed value.
     */
    public void setHeader(String name, String value) {
        ArrayList list = (ArrayList) ((HeadersBuilder) this.primary).namesAndValues;
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        int i = 0;
        for (int i1 = 0; i1 < length; i1++) {
            char charAt = name.charAt(i1);
            // Only printable ASCII from 0x20 to 0x7e is allowed; control characters and non-ASCII
            // are rejected with their index.
            if (charAt <= '\u001f' || charAt >= '\u007f') {
                String message = String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s",
                        Integer.valueOf(charAt), Integer.valueOf(i1), name);
                throw new IllegalArgumentException(message);
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        // The value is checked before trimming, so surrounding tabs or newlines are rejected
        // rather than stripped.
        int length1 = value.length();
        for (int i1 = 0; i1 < length1; i1++) {
            char charAt = value.charAt(i1);
            if (charAt <= '\u001f' || charAt >= '\u007f') {
                String message = String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s",
                        Integer.valueOf(charAt), Integer.valueOf(i1), value);
                throw new IllegalArgumentException(message);
            }
        }
        // drop earlier values of the same header, names and values are stored in pairs
        for (; i < list.size(); i += 2) {
            // Names sit at even indexes and values at the next odd index. Both are removed, and i
            // steps back so the pair that shifted into place is checked.
            if (name.equalsIgnoreCase((String) list.get(i))) {
                list.remove(i);
                list.remove(i);
                i -= 2;
            }
        }
        list.add(name);
        // Appended last, so a set header moves to the end of the list.
        list.add(value.trim());
    }

    /**
     * In the pair role, equality is against a ValuePair, comparing its first with secondary and
     * its second with primary, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        switch (kind) {
            case 17: {
                boolean result = false;
                if (o instanceof ValuePair) {
                    ValuePair pair = (ValuePair) o;
                    Object first = pair.first;
                    Object ownFirst = secondary;
                    if (first == ownFirst || first != null && first.equals(ownFirst)) {
                        Object second = pair.second;
                        Object ownSecond = primary;
                        if (second == ownSecond || second != null && second.equals(ownSecond)) {
                            result = true;
                        }
                    }
                }
                return result;
            }
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 17: {
                Object first = secondary;
                int hash = first == null ? 0 : first.hashCode();
                Object second = primary;
                // Combines the two hashes with XOR, treating null as 0. Example: hashes 5 and 3
                // give 6, and swapping the two elements gives the same result.
                return hash ^ (second != null ? second.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                // The request form prints only the URL, not the headers.
                return "Request{url=" + (HttpUrl) secondary + "}";
            case 17:
                return "Pair{" + secondary + " " + primary + "}";
            default:
                return super.toString();
        }
    }

    public MultiHolder(BitMatrix matrix) throws NotFoundException {
        this.kind = 5;
        this.secondary = matrix;
        // Builds the helper from the same matrix that countTransitions and isInsideBounds read
        // from secondary.
        this.primary = new h2_2(matrix);
    }

}
