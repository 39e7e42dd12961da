/*
 * Produces an app-open ad object by one of three routes, all using the context, config, ad unit id
 * and options kept at construction. The routes are the loader's creator with value 4, a ClientApi
 * call to createAppOpenAdManager, or a FallbackAd after an "app_open" fallback is recorded.
 */
package app.ads;

import android.content.Context;

import app.remote.RemoteWrapper;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.xo;

import j$.util.Objects;

public final class AppOpenAdTask extends AdTask {

    public final Context context;
    public final AdConfig request;
    public final String adUnitId;
    public final is options;
    public final SpanLookup loader;

    public AppOpenAdTask(SpanLookup loader, Context context, AdConfig config, String str, is optionsValue) {
        this.context = context;
        this.request = config;
        this.adUnitId = str;
        this.options = optionsValue;
        // A null loader fails here at construction rather than later inside createWithCreator.
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        SpanLookup.recordFallback(this.context, "app_open");
        return new FallbackAd(0);
    }

    @Override
    public final Object createWithCreator() {
        // The trailing 4 is this task's value; the interstitial and search tasks pass 2 and 3 in
        // the same position.
        return ((xo) this.loader.creator).f(this.context, this.request, this.adUnitId, this.options, 4);
    }

    @Override
    public final Object createWithClientApi(ClientApi clientApi) {
        // Each call wraps the context in a new RemoteWrapper.
        RemoteWrapper wrapper = new RemoteWrapper(this.context);
        is optionsValue = this.options;
        return clientApi.createAppOpenAdManager(wrapper, this.request, this.adUnitId, optionsValue, 254380000);
    }
}
