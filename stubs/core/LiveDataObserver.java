// Stand-in for com.google.firebase.FirebaseApp's static entry points under the name ShareInApp uses
// (Firebase is not served here): initialize = FirebaseApp.initializeApp, getInstance = FirebaseApp.getInstance.
package core;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class LiveDataObserver {

    protected LiveDataObserver() {
    }

    public static FirebaseApp initialize(Context context) {
        return FirebaseApp.initializeApp(context);
    }

    public static FirebaseApp getInstance() {
        return FirebaseApp.getInstance();
    }
}
