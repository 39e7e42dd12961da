/*
 * Wraps the handle given at construction, rejecting null through Intrinsics, and returns that same
 * reference from getHandle.
 */
package app.actions;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.k1_2;

import runtime.Intrinsics;

public final class SavedStateViewModel extends k1_2 {
    public final a1_2 handle;

    public SavedStateViewModel(final a1_2 handle) {
        super();
        Intrinsics.checkNotNullParameter("handle", handle);
        this.handle = handle;
    }

    public final a1_2 getHandle() {
        return handle;
    }
}
