/*
 * Client-side proxy for the binder interface IAdLoaderBuilderCreator. Its one call packs a
 * wrapper, a string, an adapter-creator object and a fixed int into a parcel, then returns the
 * binder read back from the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import app.remote.RemoteWrapper;

import com.google.android.gms.internal.ads.ah_2;
import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.gs;

public final class AdLoaderBuilderCreatorProxy extends ah_2 {

    public AdLoaderBuilderCreatorProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
    }

    public final IBinder newAdLoaderBuilder(RemoteWrapper wrapper, String str, gs adapterCreator) {
        Parcel data = m0();
        ch_2.e(data, wrapper);
        data.writeString(str);
        ch_2.e(data, adapterCreator);
        data.writeInt(254380000);
        Parcel reply = L0(data, 1);
        IBinder strongBinder = reply.readStrongBinder();
        // The binder is read before the reply is recycled, because a recycled parcel must not be
        // read.
        reply.recycle();
        return strongBinder;
    }
}
