/*
 * Two static lookup tables keyed by the same three negative codes (-1, -2 and -100), filled once
 * when the class loads; HashMap.get returns null for any other code.
 */
package bc;

import java.util.HashMap;
import java.util.Map;

/**
 * Play Core review's error-code texts (com.google.android.play.core.review.model): a = message,
 * b = ReviewErrorCode constant name.
 */
public final class a_2 {
    public static final Map<Integer, String> a = new HashMap<>();
    public static final Map<Integer, String> b = new HashMap<>();

    static {
        // Each code is put into both maps, so every message has a matching constant name.
        a.put(-1, "The Play Store app is either not installed or not the official version.");
        a.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        a.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
        b.put(-2, "INVALID_REQUEST");
        b.put(-100, "INTERNAL_ERROR");
    }

    /**
     * The private constructor leaves only the static maps for callers to use.
     */
    private a_2() {
    }
}
