/*
 * Records query-style events as a pending URI with a timestamp and decides when the next upload is
 * due. recordQueryEvent must run on the worker thread and stamps lastRecordTime, which
 * hasRecordedUpload and isUploadDue later compare against the clock and a configured interval.
 */
package measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public final class UploadTrigger {
    
    public final AppContext app;
    
    public UploadTrigger(AppContext app) {
        this.app = app;
    }
    
    public UploadTrigger(AnalyticsConfig config, AppContext app) {
        this.app = app;
    }
    
    public boolean isLoggable() {
        ClickListener logger = app.log;
        AppContext.requireInitialized(logger);
        // Level 3 is Log.DEBUG, so this is true only when debug logging is on for the logger's
        // tag.
        return Log.isLoggable(logger.getTag(), 3);
    }
    
    public void recordQueryEvent(String name, Bundle params) {
        AppContext app = this.app;
        FileRegistry registry = app.registry;
        AppContext.requireInitialized(registry);
            registry.checkOnWorkerThread();
        if (!app.isRestricted()) {
            String uri_string = null;
            // Empty params produce no URI, so nothing is stored and lastRecordTime is left alone.
            if (!params.isEmpty()) {
                // An empty name becomes the path "auto": name "" with params {a="1"} builds
                // "auto?a=1".
                if (name.isEmpty()) {
                    name = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                    builder.path(name);
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                uri_string = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri_string)) {
                MeasurementStorageEngine engine = app.storage;
                AppContext.requireNonNull(engine);
                engine.pendingUri.set(uri_string);
                UploadRecord record = app.storage.lastRecordTime;
                app.clock.getClass();
                    record.set(System.currentTimeMillis());
            }
        }
    }
    
    public boolean isUploadDue() {
        if (hasRecordedUpload()) {
            AppContext app = this.app;
            app.clock.getClass();
            long now = System.currentTimeMillis();
            MeasurementStorageEngine engine = app.storage;
            AppContext.requireNonNull(engine);
            UploadRecord before = engine.lastRecordTime;
            long interval = app.config.getLong(null, Flags.uploadInterval);
            // Due only when strictly more than the interval has passed: recorded at 1000 with
            // interval 5000, now 6001 is due but 6000 is not.
            if (now - before.get() > interval) {
                return true;
            }
        }
        return false;
    }
    
    public boolean hasRecordedUpload() {
        MeasurementStorageEngine engine = app.storage;
        AppContext.requireNonNull(engine);
        // A stored time of zero or below counts as never recorded, which also keeps isUploadDue
        // false.
        return engine.lastRecordTime.get() > 0;
    }
    
}
