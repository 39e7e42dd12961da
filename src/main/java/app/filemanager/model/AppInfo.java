/*
 * Holds one installed application's display name, package name, platform ApplicationInfo, a raw
 * size and a preformatted size string, a time in milliseconds, and a selection flag. Equality and
 * hashing cover every field, the selection flag included, so calling setSelected changes both
 * results. An instance kept in a hash-based collection should not be toggled while it is stored
 * there. Only appName and isSelected can be reassigned after construction.
 */
package app.filemanager.model;

import android.content.pm.ApplicationInfo;

import uj.j_2;

public final class AppInfo {

    public final ApplicationInfo applicationInfo;

    public final long fileSize;
    public final long timeInMills;
    public boolean isSelected;

    public final String readableSize;

    public String appName;

    public final String packageName;



    public AppInfo(String appName, String packageName, ApplicationInfo applicationInfo, long fileSize, long timeInMills, String readableSize) {

        this.appName = appName;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.fileSize = fileSize;
        this.timeInMills = timeInMills;
        // Every new instance starts unselected, and the constructor takes no argument for it.
        this.isSelected = false;
        this.readableSize = readableSize;
    }

    public final ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) other;
            // appName, packageName and applicationInfo are compared with equals called on this
            // instance's own fields, so a null in any of them throws NullPointerException.
            // readableSize alone goes through j_2.a.
            if ((this.appName.equals(appInfo.appName) && this.packageName.equals(appInfo.packageName) && this.applicationInfo.equals(appInfo.applicationInfo)) && this.fileSize == appInfo.fileSize && this.timeInMills == appInfo.timeInMills && this.isSelected == appInfo.isSelected && j_2.a(this.readableSize, appInfo.readableSize)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.appName.hashCode();
        // the icon is always null and contributes 0
        result = ((result * 31 + 0) * 31 + this.packageName.hashCode()) * 31 + this.applicationInfo.hashCode();
        result = (result * 31 + Long.hashCode(this.fileSize)) * 31 + Long.hashCode(this.timeInMills);
        // These are the Boolean.hashCode values: 1231 when selected and 1237 when not.
        result = result * 31 + (this.isSelected ? 1231 : 1237);
        // readableSize is the only field that is null-checked here, and a null adds 0.
        return result * 31 + (this.readableSize == null ? 0 : this.readableSize.hashCode());
    }

    @Override
    public final String toString() {
        // Prints icon=null between appName and packageName even though the class has no icon
        // field, which matches the zero slot in hashCode.
        return "AppInfo(appName=" + this.appName + ", icon=" + null + ", packageName=" + this.packageName + ", applicationInfo=" + this.applicationInfo + ", fileSize=" + this.fileSize + ", timeInMills=" + this.timeInMills + ", isSelected=" + this.isSelected + ", readableSize=" + this.readableSize + ")";
    }
}
