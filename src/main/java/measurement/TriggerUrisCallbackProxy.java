/*
 * Sender side of TriggerUrisCallback: onTriggerUris writes the list as a typed list into the
 * parcel from the inherited m0 and passes that parcel to the inherited o1.
 */
package measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ah_2;

import java.util.List;

public final class TriggerUrisCallbackProxy extends ah_2 implements TriggerUrisCallback {

    public TriggerUrisCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onTriggerUris(List list) throws RemoteException {
        Parcel parcel = m0();
            parcel.writeTypedList(list);
        o1(parcel);
    }

}
