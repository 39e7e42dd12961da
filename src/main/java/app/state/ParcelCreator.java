/*
 * Unparcels, and allocates typed arrays for, several saved-state classes chosen by kind: 0 is
 * ParcelableState, 1 to 3 are the file list, progress and transfer states, and any other kind is
 * GenericState.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import filelist.FileListState;

import progress.ProgressState;

import transfer.TransferState;

import generic.GenericState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(final int size) {
        return switch (kind) {
            case 0 -> new ParcelableState[size];
            case 1 -> new FileListState[size];
            case 2 -> new ProgressState[size];
            case 3 -> new TransferState[size];
            default -> new GenericState[size];
        };
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Passes a null ClassLoader, so each branch reads with null as its loader.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(final Parcel parcel, final ClassLoader loader) {
        return switch (kind) {
            case 0 -> {
                // Kind 0 accepts only an empty nested state: a null read yields the shared
                // EMPTY_STATE, and any non-null Parcelable throws IllegalStateException.
                final Parcelable superState = parcel.readParcelable(loader);

                if (superState == null) {
                    yield ParcelableState.EMPTY_STATE;
                }

                throw new IllegalStateException("superState must be null");
            }

            case 1 -> new FileListState(parcel, loader);
            case 2 -> new ProgressState(parcel, loader);
            case 3 -> new TransferState(parcel, loader);
            default -> new GenericState(parcel, loader);
        };
    }
}
