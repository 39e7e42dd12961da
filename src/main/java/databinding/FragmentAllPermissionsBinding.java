/*
 * Groups the views of the permissions screen as final fields, each assigned once in the
 * constructor: the root layout, the greeting, the Bluetooth, location and modify-system-settings
 * rows, and the next button.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_all_permissions: the rows the permissions screen shows, hides and
 * listens to.
 */
public final class FragmentAllPermissionsBinding {
    public final ConstraintLayout root;
    public final TextView bluetoothPermission;
    public final ImageView btImg;
    public final TextView btPermissionDesc;
    public final TextView helloUser;
    public final ImageView locationImg;
    public final ImageView modifySystemSettingsImg;
    /**
     * nextBtn is the only button type here; the open rows are plain TextView and ImageView fields.
     */
    public final MaterialButton nextBtn;
    public final TextView openBtTv;
    public final TextView openLocationTv;
    public final TextView openModifySettingsTv;

    /**
     * Arguments are stored in the order given with no checks; swapping two same-typed ones, such
     * as openBtTv, openLocationTv and openModifySettingsTv, still compiles but binds the wrong
     * row.
     */
    public FragmentAllPermissionsBinding(ConstraintLayout root, TextView bluetoothPermission, ImageView btImg,
            TextView btPermissionDesc, TextView helloUser, ImageView locationImg, ImageView modifySystemSettingsImg,
            MaterialButton nextBtn, TextView openBtTv, TextView openLocationTv, TextView openModifySettingsTv) {
        this.root = root;
        this.bluetoothPermission = bluetoothPermission;
        this.btImg = btImg;
        this.btPermissionDesc = btPermissionDesc;
        this.helloUser = helloUser;
        this.locationImg = locationImg;
        this.modifySystemSettingsImg = modifySystemSettingsImg;
        this.nextBtn = nextBtn;
        this.openBtTv = openBtTv;
        this.openLocationTv = openLocationTv;
        this.openModifySettingsTv = openModifySettingsTv;
    }
}
