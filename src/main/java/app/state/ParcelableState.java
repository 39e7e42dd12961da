/*
 * Base saved state holding an optional nested superState, with EMPTY_STATE as a shared placeholder
 * for none. Building with EMPTY_STATE stores null, which is written as null and read back as
 * EMPTY_STATE, so after a round trip the field holds EMPTY_STATE, not null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    /**
     * Reading a bare ParcelableState through this creator succeeds only for a null nested state
     * and returns EMPTY_STATE.
     */
    public static final Creator<ParcelableState> CREATOR = new ParcelCreator(0);

    public final Parcelable superState;

    public ParcelableState() {
        superState = null;
    }

    public ParcelableState(final Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public ParcelableState(final Parcel parcel, final ClassLoader loader) {
        final Parcelable superState = parcel.readParcelable(loader);
        this.superState = superState == null ? EMPTY_STATE : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeParcelable(superState, flags);
    }
}
