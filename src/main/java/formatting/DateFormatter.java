package formatting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date FileInfoDialog shows for a file, e.g. "16 Dec 2026, 08:15 PM", in the device's time
 * zone.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }
}
