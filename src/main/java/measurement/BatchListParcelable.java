/*
 * Carries a list of upload batches across a binder: writeToParcel writes the list as a typed list
 * under field id 1 inside an object header, and UploadBatchesCallbackStub passes CREATOR when
 * unpacking an incoming batch list.
 */
package measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import safeparcel.ResultKt;

import java.util.ArrayList;
import java.util.List;

public final class BatchListParcelable extends ParcelableBase {

    public static final Parcelable.Creator<BatchListParcelable> CREATOR = new com.google.android.material.datepicker.e_2(12);
    public final List                                           batches;

    public BatchListParcelable(ArrayList batches) {
        this.batches = batches;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int tracker = ResultKt.beginObjectHeader(out, 20293);
            ResultKt.writeTypedList(out, 1, batches);
        ResultKt.finishObjectHeader(out, tracker);
    }

}
