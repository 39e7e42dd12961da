/*
 * Holds the fields of an ad request and writes them to a Parcel inside one object header, each
 * field under its own id from 1 to 8. The header is opened first and closed only after the last
 * field. Instances are read back through the shared CREATOR built with index 3.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcelable.BaseParcelable;
import app.serial.ResultKt;

public final class AdRequestParcel extends BaseParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator(3);
    public final String adUnitId;
    /**
     * Unlike most fields, timestamp and requestInfo are not final, so they can be replaced after
     * construction.
     */
    public long timestamp;
    public final Bundle extras;
    public final String locale;
    public final String countryCode;
    public final String packageName;
    public final String appVersion;
    public RequestInfo requestInfo;

    public AdRequestParcel(String adUnitId, long timestamp, RequestInfo requestInfo, Bundle extras, String packageName, String appVersion, String locale, String countryCode) {
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
        this.requestInfo = requestInfo;
        this.extras = extras;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.locale = locale;
        this.countryCode = countryCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ResultKt.beginObjectHeader(parcel, 20293);
        ResultKt.writeString(parcel, 1, this.adUnitId);
        // The long is written by hand: a header for field 2 with size 8, which is the byte width
        // of a long, and then the raw value.
        long j = this.timestamp;
        ResultKt.writeHeader(parcel, 2, 8);
        parcel.writeLong(j);
        // The nested request info is written with the same flags i that this call received.
        ResultKt.writeParcelable(parcel, 3, this.requestInfo, i);
        ResultKt.writeBundle(parcel, 4, this.extras);
        ResultKt.writeString(parcel, 5, this.packageName);
        ResultKt.writeString(parcel, 6, this.appVersion);
        ResultKt.writeString(parcel, 7, this.locale);
        ResultKt.writeString(parcel, 8, this.countryCode);
        // This must follow every field write; the int returned by beginObjectHeader tells which
        // header to close.
        ResultKt.finishObjectHeader(parcel, header);
    }
}
