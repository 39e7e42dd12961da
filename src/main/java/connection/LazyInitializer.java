package connection;

import com.google.firebase.perf.FirebasePerformance;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

import prefs.AppPreferences;

/**
 * Lazy value source of MainActivity. Kind 0 resolves AppPreferences through Koin; any other kind
 * starts the trace that the storage loading stops (BackgroundTaskContinuation kind 5).
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    public final MainActivity activity;

    public LazyInitializer(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return KoinJavaComponent.get(AppPreferences.class);
            default:
                return FirebasePerformance.startTrace("main_loadStorageFiles");
        }
    }
}
