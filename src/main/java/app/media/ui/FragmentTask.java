package app.media.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

/**
 * An R8 group of posted tasks; kind 13 shows the settings screen's one-time
 * "edit your profile" tooltip under the avatar and records that it was shown.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SettingsFragment fragment = (SettingsFragment) target;
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        View anchor = fragment.binding.profileImg;
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.layout_tooltip_popup, null, false);
        ((TextView) content.findViewById(R.id.tv_tooltip)).setText(R.string.edit_profile_tooltip);
        PopupWindow popup = new PopupWindow(content, -2, -2, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        fragment.getPreferences().putBoolean("is_edit_profile_tool_tip_shown", true);
    }
}
