package app.avatar;

import ej.l_2;

import java.util.ArrayList;

public abstract class AvatarPalette {
    public static final l_2 profiles;

    public static ArrayList getProfiles() {
        return (ArrayList) profiles.getValue();
    }

    static {
        // Kind 0 makes the source build the avatar list.
        AvatarSource source = new AvatarSource(0);
        profiles = new l_2(source);
    }
}
