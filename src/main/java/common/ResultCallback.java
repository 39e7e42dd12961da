package common;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import app.dialog.PermissionDialog;

/**
 * Activity-result callback; kind is the number R8 gave the merged holder (5: PermissionDialog's
 * permission request). Once the system grants every permission asked for, the dialog closes; a
 * refusal or a cancelled request leaves it open.
 */
public final class ResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;
    public final Object owner;

    public ResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> granted) {
        if (!granted.isEmpty() && !granted.containsValue(Boolean.FALSE)) {
            ((PermissionDialog) owner).dismiss();
        }
    }
}
