/*
 * Wraps a Bundle so AppService.getSessionParams can return it over a binder; writeToParcel writes
 * the bundle under field id 1, and the value from beginObjectHeader must be handed to
 * finishObjectHeader after that field.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import safeparcel.ResultKt;

public final class BundleParcelable extends ParcelableBase {

    public static final Parcelable.Creator<BundleParcelable> CREATOR = new com.google.android.material.datepicker.e_2(8);
    public final Bundle                                      params;

    public BundleParcelable(Bundle params) {
        this.params = params;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = ResultKt.beginObjectHeader(dest, 20293);
            ResultKt.writeBundle(dest, 1, params);
        ResultKt.finishObjectHeader(dest, i);
    }

}
