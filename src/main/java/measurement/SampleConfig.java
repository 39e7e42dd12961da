/*
 * Immutable record of a timestamp, a duration, an enabled flag and a config object, all fixed by
 * the constructor.
 */
package measurement;

public final class SampleConfig {
    public final com.google.android.gms.internal.measurement.e3_2 config;
    public final boolean enabled;
    public final long timestamp;
    public final long duration;

    /**
     * Takes timestamp before duration, both as longs, so swapped arguments still compile.
     */
    public SampleConfig(long timestamp, long duration, boolean enabled,
                        com.google.android.gms.internal.measurement.e3_2 config) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.enabled = enabled;
        this.config = config;
    }
}
