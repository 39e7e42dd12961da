package ck;

import android.os.Bundle;

import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * An R8 lambda group; kind 1 takes EditProfileDialog's
 * "profile_change_result" (name, and avatar with its border colour when one was picked) into the
 * settings screen.
 */
public final class ProfileChangeCallback implements Function2<Object, Object, Object> {
    public final int kind;
    public final SettingsFragment fragment;

    public ProfileChangeCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object value) {
        Bundle result = (Bundle) value;
        if (fragment.binding == null) {
            return Unit.INSTANCE;
        }
        String name = result.getString("name");
        if (name != null) {
            fragment.binding.userName.setText(name);
        }
        if (result.containsKey("avatar")) {
            String color = result.getString("color");
            fragment.setAvatar(result.getInt("avatar"), color == null ? "" : color);
        }
        return Unit.INSTANCE;
    }
}
