/*
 * Holds one avatar choice: an int avatar value, a border colour string and an index, plus a
 * selection flag that starts false and is part of equals and hashCode.
 */
package app.filemanager.model;

public final class AvatarModel {

    public final int index;

    public final int avatar;

    public final String borderColor;

    public boolean isSelected;

    /**
     * Arguments come in the order borderColor, avatar, index, which differs from the order that
     * hashCode and toString use.
     */
    public AvatarModel(String borderColor, int avatar, int index) {
        this.avatar = avatar;
        this.borderColor = borderColor;
        this.index = index;
        this.isSelected = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof AvatarModel) {
            AvatarModel avatarModel = (AvatarModel) other;
            // borderColor.equals is called on this instance's own field, and hashCode dereferences
            // it too, so a null borderColor throws NullPointerException.
            if (this.avatar == avatarModel.avatar && this.borderColor.equals(avatarModel.borderColor) && this.index == avatarModel.index && this.isSelected == avatarModel.isSelected) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.avatar);
        result = (result * 31 + this.borderColor.hashCode()) * 31 + Integer.hashCode(this.index);
        return result * 31 + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "AvatarModel(avatar=" + this.avatar + ", borderColor=" + this.borderColor + ", index=" + this.index + ", isSelected=" + this.isSelected + ")";
    }
}
