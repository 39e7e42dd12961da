// Stand-in for the app's Mobile Ads OnInitializationCompleteListener (the listener ShareInApp's
// inlined MobileAds.initialize queues; Google Mobile Ads is not served here): notes that
// initialization finished.
package adinit;

import android.util.Log;

public final class InitListener {

    public InitListener() {
    }

    public void onInitializationComplete() {
        Log.i("ShareInApp", "AdMob initialized");
    }
}
