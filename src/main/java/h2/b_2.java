package h2;

import androidx.room.RoomOpenHelper;

/** Made-up name for Room's schema ValidationResult (message first, then whether it is valid). */
public final class b_2 extends RoomOpenHelper.ValidationResult {
    public b_2(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}
