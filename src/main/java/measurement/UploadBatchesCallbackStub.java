/*
 * Receiver side of UploadBatchesCallback: T unpacks transaction code 2 into a BatchListParcelable
 * and passes it to onUploadBatches, which logs the batch count at verbose level and then publishes
 * the list in the shared AtomicReference, waking threads that wait on it.
 */
package measurement;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends com.google.android.gms.internal.measurement.x_2 implements UploadBatchesCallback {

    public final AtomicReference result;
    public final ServiceRequester service;

    public UploadBatchesCallbackStub(ServiceRequester serviceRequester, AtomicReference reference) {
        result = reference;
        service = serviceRequester;
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
    }

    @Override
    public final boolean T(int code, Parcel data, Parcel reply) {
        if (code == 2) {
            BatchListParcelable list = (BatchListParcelable) com.google.android.gms.internal.measurement.y_2.a(data, BatchListParcelable.CREATOR);
            com.google.android.gms.internal.measurement.y_2.d(data);
            onUploadBatches(list);
            return true;
        }
        // Other transaction codes are left unhandled by returning false.
        return false;
    }

    @Override
    public final void onUploadBatches(BatchListParcelable list) {
        AtomicReference result = this.result;
        synchronized (result) {
            ClickListener log = ((AppContext) service.app).log;
            AppContext.requireInitialized(log);
            // Logging happens inside the lock and before the result is set, so the count is logged
            // before any waiter is woken.
            log.verbose.log("[sgtm] Got upload batches from service. count", list.batches.size());
            result.set(list);
            result.notifyAll();
        }
    }

}
