/*
 * When the dialog's button is clicked, this turns the chosen file into a ShareFile tagged with the
 * app's package name and registers it through AppUtils.addSelectedFile, but only if the checkbox
 * is ticked. The dialog closes either way.
 */
package app.filechooser;

import android.app.Dialog;
import android.view.View;

import app.filemanager.model.AppInfo;
import app.util.AppUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.io.File;
import java.util.HashSet;

public final class AddFileClickListener implements View.OnClickListener {

    public final MaterialCheckBox checkBox;
    public final File file;
    /**
     * This is used only when file is a directory; for a regular file the entry takes file.length()
     * instead.
     */
    public final long size;
    public final AppInfo appInfo;
    public final Dialog dialog;

    public AddFileClickListener(MaterialCheckBox checkBox, File file, long size, AppInfo appInfo, Dialog dialog) {
        this.checkBox = checkBox;
        this.file = file;
        this.size = size;
        this.appInfo = appInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HashSet set = AppsFragment.obbPackages;
        AppInfo appInfo = this.appInfo;
        uj.j_2.e("$appInfo", appInfo);
        String pkgName = appInfo.packageName;
        if (checkBox.isChecked()) {
            File file = this.file;
            // A directory becomes a FOLDER entry sized by the size field, and anything else an
            // OTHERS entry sized by its length on disk. The other arguments are the same in both
            // branches.
            ShareFile shareFile = file.isDirectory() ? new ShareFile(file.getPath(), file.getName(), size, 0L, false, false, false, pkgName, null, null, null, "FOLDER", null, null, null, 30584, null) : new ShareFile(file.getPath(), file.getName(), file.length(), 0L, false, false, false, pkgName, null, null, null, "OTHERS", null, null, null, 30584, null);
            androidx.lifecycle.k0_2 selectedFiles = FileChooserFragment.selectedFiles;
            AppUtils.addSelectedFile(file.getPath(), shareFile);
        }
        this.dialog.dismiss();
    }
}
