/*
 * Passes the binder, interface name and int to its base class and adds no calls of its own.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.ah_2;

public final class BinderProxy extends ah_2 implements IInterface {

    public BinderProxy(IBinder b, String str, int i) {
        super(b, str, i);
    }
}
