package ranges;

import kotlin.ranges.IntProgression;

/** kotlin.ranges' IntProgression builder: stepped(start, end, step) is start downTo/..end step step. */
public final class Progressions {
    private Progressions() {
    }

    public static IntProgression stepped(int start, int end, int step) {
        return IntProgression.Companion.fromClosedRange(start, end, step);
    }
}
