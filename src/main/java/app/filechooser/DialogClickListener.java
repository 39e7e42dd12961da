/*
 * Runs one of three dialog-button actions for the target: going back from the file chooser,
 * opening tethering settings from the hotspot screen, or finishing the exit dialog's activity.
 */
package app.filechooser;

import app.util.AppUtils;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment;

import androidx.fragment.app.FragmentActivity;
import dialog.ExitDialog;
import runtime.Intrinsics;

/**
 * Dialog button listener whose kind picks the action, and target must match that kind's cast. Kind
 * 1 takes a FileChooserFragment, 2 a HotSpotFragment, and any other value an ExitDialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must agree with the runtime type of target, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            // case 0 (the transfer screen's leave button) moved to connecteddata.BackPressCallback.
            case 1:
                FileChooserFragment fileChooserFragment = (FileChooserFragment) obj;
                androidx.lifecycle.k0_2 fileChooserCompanion = FileChooserFragment.selectionCache;
                // For this kind a null dialog is tolerated and simply not dismissed; pendingAd is
                // already true when onBackPressed runs.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                fileChooserFragment.pendingAd = true;
                FragmentActivity activity = fileChooserFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                HotSpotFragment hotSpotFragment = (HotSpotFragment) obj;
                Intrinsics.checkNotNullParameter("this$0", hotSpotFragment);
                // When the fragment is not added nothing is started, but the dialog is still
                // dismissed below.
                if (hotSpotFragment.isAdded()) {
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // The screen is addressed by explicit package and class; if starting it
                    // throws, the exception is reported and general Wi-Fi settings are opened,
                    // with no further catch.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                    intent.setFlags(268435456);
                    try {
                        hotSpotFragment.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.reportException(e);
                        hotSpotFragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    }
                }
                // Unlike kind 1, dismiss is called without a null check.
                dialogInterface.dismiss();
                return;
            default:
                ((ExitDialog) obj).activity.finish();
                return;
        }
    }
}
