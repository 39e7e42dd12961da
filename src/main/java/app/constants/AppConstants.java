package app.constants;

import java.util.HashMap;

/**
 * The app's shared constants holder; map is the (empty) table HistoryFragment touches before
 * opening a received folder.
 */
public final class AppConstants {
    public static final HashMap map = new HashMap();

    private AppConstants() {
    }
}
