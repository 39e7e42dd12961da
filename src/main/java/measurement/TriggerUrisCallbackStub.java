/*
 * Receiver side of TriggerUrisCallback: T unpacks transaction code 2 into a TriggerUri list and
 * hands it to onTriggerUris, which publishes it in the shared AtomicReference.
 */
package measurement;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends com.google.android.gms.internal.measurement.x_2 implements TriggerUrisCallback {

    public final AtomicReference result;

    public TriggerUrisCallbackStub(ServiceRequester s, AtomicReference reference) {
        result = reference;
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
    }

    @Override
    public final boolean T(int code, Parcel data, Parcel reply) {
        if (code == 2) {
            ArrayList list = data.createTypedArrayList(TriggerUri.CREATOR);
            com.google.android.gms.internal.measurement.y_2.d(data);
            onTriggerUris(list);
            return true;
        }
        // Any other transaction code is reported as not handled.
        return false;
    }

    @Override
    public final void onTriggerUris(List list) {
        AtomicReference result = this.result;
        synchronized (result) {
            result.set(list);
            // Setting and notifying under the reference's monitor lets a waiter that checks the
            // value under the same lock see it without missing the wake-up.
            result.notifyAll();
        }
    }

}
