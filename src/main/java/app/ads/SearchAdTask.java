/*
 * Creates search ads by the same three routes as the other ad tasks, but with no options object.
 * The creator call passes null in that slot with value 3, and createSearchAdManager takes no
 * options argument. The fallback path records "search" before returning a FallbackAd.
 */
package app.ads;

import android.content.Context;

import app.remote.RemoteWrapper;

import com.google.android.gms.internal.ads.xo;

import j$.util.Objects;

public final class SearchAdTask extends AdTask {

    public final Context context;
    public final AdConfig request;
    public final String adUnitId;
    public final SpanLookup loader;

    public SearchAdTask(SpanLookup loader, Context context, AdConfig config, String str) {
        this.context = context;
        this.request = config;
        this.adUnitId = str;
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        SpanLookup.recordFallback(this.context, "search");
        return new FallbackAd(0);
    }

    @Override
    public final Object createWithCreator() {
        // null fills the options position that the other tasks fill with their options.
        return ((xo) this.loader.creator).f(this.context, this.request, this.adUnitId, null, 3);
    }

    @Override
    public final Object createWithClientApi(ClientApi clientApi) {
        RemoteWrapper wrapper = new RemoteWrapper(this.context);
        String str = this.adUnitId;
        return clientApi.createSearchAdManager(wrapper, this.request, str, 254380000);
    }
}
