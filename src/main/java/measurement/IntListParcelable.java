/*
 * Carries a list of integers across a binder, as AppService.uploadBatches takes it; of builds a
 * one-element list, and writeToParcel writes the list under field id 1 inside an object header.
 */
package measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import safeparcel.ResultKt;

import java.util.ArrayList;
import java.util.List;

public final class IntListParcelable extends ParcelableBase {
    
    public static final Parcelable.Creator<IntListParcelable> CREATOR = new com.google.android.material.datepicker.e_2(11);
    public final List                                         values;
    
    public IntListParcelable(ArrayList values) {
        this.values = values;
    }
    
    /**
     * Only values[0] is read, so of(a, b) gives [a.value], boxed to Integer; a call with no
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    public static IntListParcelable of(ValueHolder... values) {
        ArrayList list = new ArrayList(1);
            int value = values[0].value;
            list.add(value);
        return new IntListParcelable(list);
    }
    
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int tracker = ResultKt.beginObjectHeader(out, 20293);
            ResultKt.writeIntegerList(out, 1, values);
        ResultKt.finishObjectHeader(out, tracker);
    }
    
}
