/*
 * Supplies a fixed list of thirteen avatar entries, each pairing a hex color string, a profile
 * drawable and a number from 1 to 13. The static initializer hands buildProfiles to an l_2 holder,
 * and getProfiles reads the list back through that holder's getValue.
 */
package app.avatar;

import ej.l_2;

import java.util.ArrayList;

import app.filemanager.model.AvatarModel;

import com.telrilio.filetransfer.R;

public abstract class AvatarPalette {
    public static final l_2 profiles;

    public static ArrayList getProfiles() {
        // The cast relies on getValue returning the ArrayList that buildProfiles made; any other
        // value would throw ClassCastException.
        return (ArrayList) profiles.getValue();
    }

    static {
        tj.a_2 source = AvatarPalette::buildProfiles;
        profiles = new l_2(source);
    }

    /** Builds the avatar list (moved from AvatarSource kind 0). */
    private static Object buildProfiles() {
        ArrayList<AvatarModel> list = new ArrayList();
        // Numbers run 1 to 13 in insertion order, so each entry's number is its list index plus
        // one, while colors repeat, as #FF8A8A does for 6 and 7.
        list.add(new AvatarModel("#FFC0B8",R.drawable.profile_1,1));
        list.add(new AvatarModel("#F6D3BD",R.drawable.profile_2,2));
        list.add(new AvatarModel("#FFDBB8",R.drawable.profile_3,3));
        list.add(new AvatarModel("#FFE5B8",R.drawable.profile_4,4));
        list.add(new AvatarModel("#FFD4B8",R.drawable.profile_5,5));
        list.add(new AvatarModel("#FF8A8A",R.drawable.profile_6,6));
        list.add(new AvatarModel("#FF8A8A",R.drawable.profile_7,7));
        list.add(new AvatarModel("#FFD4B8",R.drawable.profile_8,8));
        list.add(new AvatarModel("#FFA576",R.drawable.profile_9,9));
        list.add(new AvatarModel("#FFCC8A",R.drawable.profile_10,10));
        list.add(new AvatarModel("#FFF2B9",R.drawable.profile_11,11));
        list.add(new AvatarModel("#FFD4B8",R.drawable.profile_12,12));
        list.add(new AvatarModel("#FFDBB8",R.drawable.profile_13,13));
        return list;
    }
}
