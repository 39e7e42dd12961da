package app.bridge;

import android.view.View;

/**
 * View binding shared by the two permission dialogs' layouts; kind tells which one it holds:
 * 9 fragment_permission (second btnAllowPermission, third btn_settings_permission), 10
 * fragment_storage_permission (second dismiss_btn, third grant_btn). dismissButton and grantButton
 * are second and third under the names StoragePermissionDialog reads.
 */
public final class StoragePermissionBinding {

    public final int kind;

    public final View root;

    public final View second;

    public final View third;

    public final View dismissButton;

    public final View grantButton;

    public StoragePermissionBinding(View root, View second, View third, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.dismissButton = second;
        this.grantButton = third;
    }
}
