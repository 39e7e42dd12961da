/*
 * Runs one of five unrelated tasks chosen by kind: wrap an owner's config callable, check a
 * binder's service thread and refuse the call, trim a disk cache and rebuild its journal when
 * needed, read a URI, or fetch view signals. target is cast to the type each kind expects, so a
 * kind paired with the wrong target makes call throw ClassCastException.
 */
package measurement;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    
    public final int    kind;
    public final Object target;
    
    public DispatchCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Always builds a kind-1 instance aimed at the binder.
     */
    public DispatchCallable(MeasurementBinder binder, EventParams event, String packageName) {
        this.kind = 1;
        this.target = binder;
    }
    
    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return new com.google.android.gms.internal.measurement.o4_2(((AppOwner) target).configCallable);
            case 1:
                MeasurementBinder binder = (MeasurementBinder) target;
                binder.service.prepare();
                TransferListener listener = binder.service.transferListener;
                ServiceContext.ensureInitialized(listener);
                    listener.checkOnWorkerThread();
                // Kind 1 never returns: once the service is prepared and the thread check passes,
                // the call still ends in this exception.
                throw new IllegalStateException("Unexpected call on client side");
            case 2:
                synchronized ((disklrucache.DiskLruCache) target) {
                    disklrucache.DiskLruCache instance = (disklrucache.DiskLruCache) target;
                    // Work happens under the cache's own lock and is skipped when journalWriter is
                    // null; a rebuild also resets redundantOpCount to zero.
                    if (instance.journalWriter != null) {
                        instance.trimToSize();
                        if (((disklrucache.DiskLruCache) target).journalRebuildRequired()) {
                            ((disklrucache.DiskLruCache) target).rebuildJournal();
                            ((disklrucache.DiskLruCache) target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 3:
                adutil.AdHandler handler = adutil.AdUtil.handler;
                adutil.AdUtil util = adinternal.AdServices.instance.util;
                return adutil.AdUtil.readUri((Uri) target);
            default:
                return ((viewsignals.ViewSignalsSource) target).getViewSignals();
        }
    }
    
}
