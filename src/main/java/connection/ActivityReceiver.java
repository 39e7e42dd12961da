package connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrilio.filetransfer.ui.acitivity.MainActivity;

/**
 * MainActivity's two receivers. Kind 0 hears ACTION_CLOSE_SYSTEM_DIALOGS: on the home key
 * ("homekey" reason) while a transfer may run, the activity goes to picture-in-picture. Any other
 * kind hears USB_DEVICE_DETACHED: the event is logged and the storage list loaded again.
 */
public final class ActivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public ActivityReceiver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason) && Boolean.TRUE.equals(activity.pipEnabledFlow.getValue())) {
                    activity.enterPipMode();
                }
                return;
            default:
                String action = intent.getAction();
                MainActivity.logUsbEvent(action != null ? action : "NA");
                activity.loadStorageFiles();
                return;
        }
    }
}
