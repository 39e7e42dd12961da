package j0;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;

/**
 * Stands for AndroidX {@code ContextCompat} (core 1.9.0); {@code b} = getColorStateList.
 */
public final class c_2 {
    private c_2() {
    }

    public static ColorStateList b(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
