// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase is not served here): traces
// are timed and written to the log.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    protected FirebasePerformance() {
    }

    /** A started trace with the given name. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
