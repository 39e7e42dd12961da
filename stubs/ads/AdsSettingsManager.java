// Stand-in for Mobile Ads' settings manager (MobileAdsSettingManager, whose initialize ShareInApp
// inlines; Google Mobile Ads is not served here). There is no ads service to connect to:
// initialization completes at once and the ad slots hold nothing.
package ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

import adinit.InitListener;

public final class AdsSettingsManager {
    private static AdsSettingsManager instance;

    public final Object stateLock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitListener> listeners = new ArrayList<>();
    /** The ads service; never connected here. */
    public AdsService service;
    public RequestConfiguration settings = new RequestConfiguration(null) {
    };
    public AdSlot interstitialSlot;
    public AdSlot rewardedSlot;
    public AdSlot appOpenSlot;

    private AdsSettingsManager() {
    }

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingsManager();
        }
        return instance;
    }

    /** No ads service here, so service stays null. */
    public void connectService(Context context) throws RemoteException {
        Log.i("Ads", "no Mobile Ads service here");
    }

    /** Marks initialization done and tells the queued listeners. */
    public void initializeNow() {
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
        }
        notifyInitialized();
    }

    public void notifyInitialized() {
        ArrayList<InitListener> pending;
        synchronized (stateLock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : pending) {
            listener.onInitializationComplete();
        }
    }
}
