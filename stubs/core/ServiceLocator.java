// Stand-in for com.google.firebase.FirebaseApp's static entry points under the name MainActivity
// uses; the same class as core.LiveDataObserver (Firebase is not served here).
package core;

public class ServiceLocator extends LiveDataObserver {

    protected ServiceLocator() {
    }
}
