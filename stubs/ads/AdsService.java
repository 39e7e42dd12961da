// Stand-in for Mobile Ads' IMobileAdsSettingManager service interface (Google Mobile Ads is not
// served here; never connected).
package ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.qh0;

public interface AdsService {

    void setInitCallback(qh0 callback) throws RemoteException;

    void setAdapterCreator(gs adapterCreator) throws RemoteException;
}
