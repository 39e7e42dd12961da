// Stand-in for the measurement client behind FirebaseAnalytics (Firebase is not served here):
// c(task) runs the task at once.
package com.google.android.gms.internal.measurement;

public final class n1_2 {
    public void c(Runnable task) {
        task.run();
    }
}
