/*
 * Binder proxy implementing Listener. Each getter builds a parcel with m0, passes it to L0 with
 * code 1 or 2, and returns the string read from the reply, recycling the reply afterwards.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ah_2;

public final class StringResultProxy extends ah_2 implements Listener {
    public StringResultProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final String getPrimaryValue() {
        Parcel reply = L0(m0(), 1);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final String getSecondaryValue() {
        // Differs from getPrimaryValue only in passing code 2.
        Parcel reply = L0(m0(), 2);
        String string = reply.readString();
        reply.recycle();
        return string;
    }
}
