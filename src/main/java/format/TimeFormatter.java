package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of the file rows, for example "05 Mar 2024".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long timeInMillis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }
}
