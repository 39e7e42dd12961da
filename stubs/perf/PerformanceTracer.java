// Stand-in for com.google.firebase.perf.FirebasePerformance under the name ShareInApp uses
// (Firebase is not served here): startTrace times a trace that stop() writes to the log.
package perf;

import com.google.firebase.perf.FirebasePerformance;

public class PerformanceTracer extends FirebasePerformance {

    protected PerformanceTracer() {
    }
}
