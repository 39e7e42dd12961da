// Stand-in for com.google.firebase.perf.FirebasePerformance.startTrace under the name MainActivity
// uses (Firebase is not served here).
package tracing;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public final class PerfTracer {

    private PerfTracer() {
    }

    public static Trace start(String traceName) {
        return FirebasePerformance.startTrace(traceName);
    }
}
