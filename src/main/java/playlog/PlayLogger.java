package playlog;

import android.os.Process;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Play Core's internal logger (tag "PlayCore", each line prefixed with uid, pid and the component
 * name), as inlined by MainActivity's update check.
 */
public class PlayLogger {
    public final String tag;

    public PlayLogger(String component) {
        this.tag = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + component;
    }

    public static String format(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + message, e);
                message = message + " [" + java.util.Arrays.toString(args) + "]";
            }
        }
        return tag + " : " + message;
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }
}
