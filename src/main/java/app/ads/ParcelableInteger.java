/*
 * Wraps one int for parcel transport. It is written as field 2 inside an object header and read
 * back through the shared IndexedCreator with index 16.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.IndexedCreator;
import app.parcelable.BaseParcelable;
import app.serial.ResultKt;

public final class ParcelableInteger extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableInteger> CREATOR = new IndexedCreator(16);
    public final int v;

    public ParcelableInteger(int v) {
        this.v = v;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ResultKt.beginObjectHeader(parcel, 20293);
        // Field id 2 with size 4, the byte width of an int; no field 1 is written.
        ResultKt.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.v);
        ResultKt.finishObjectHeader(parcel, header);
    }
}
