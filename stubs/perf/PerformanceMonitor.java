// Stand-in for com.google.firebase.perf.FirebasePerformance under the name SplashFragment uses
// (Firebase is not served here); the same as perf.PerformanceTracer.
package perf;

public class PerformanceMonitor extends PerformanceTracer {

    protected PerformanceMonitor() {
    }
}
