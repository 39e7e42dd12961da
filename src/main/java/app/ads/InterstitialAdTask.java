/*
 * Builds interstitial ads by one of three routes, sharing the context, config, ad unit id and
 * options stored at construction. The routes are the loader's creator with value 2, a ClientApi
 * call to createInterstitialAdManager, or a FallbackAd after an "interstitial" fallback is
 * recorded.
 */
package app.ads;

import android.content.Context;

import app.remote.RemoteWrapper;

import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.xo;

import j$.util.Objects;

public final class InterstitialAdTask extends AdTask {

    public final Context context;
    public final AdConfig request;
    public final String adUnitId;
    public final gs options;
    public final SpanLookup loader;

    public InterstitialAdTask(SpanLookup loader, Context context, AdConfig config, String str, gs optionsValue) {
        this.context = context;
        this.request = config;
        this.adUnitId = str;
        this.options = optionsValue;
        // A null loader is rejected at construction instead of failing later in createWithCreator.
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public final Object createFallback() {
        // The fallback is recorded under "interstitial" before a FallbackAd built with 0 is
        // returned.
        SpanLookup.recordFallback(this.context, "interstitial");
        return new FallbackAd(0);
    }

    @Override
    public final Object createWithCreator() {
        return ((xo) this.loader.creator).f(this.context, this.request, this.adUnitId, this.options, 2);
    }

    @Override
    public final Object createWithClientApi(ClientApi clientApi) {
        RemoteWrapper wrapper = new RemoteWrapper(this.context);
        gs optionsValue = this.options;
        // The same fixed int that the other ad task calls send is passed along with the request.
        return clientApi.createInterstitialAdManager(wrapper, this.request, this.adUnitId, optionsValue, 254380000);
    }
}
