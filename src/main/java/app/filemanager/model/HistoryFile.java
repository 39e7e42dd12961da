/*
 * Holds one history record of a file: an id, path, type string, time in milliseconds, name, total
 * size and bytes sent, and four flags for cancel, delete, sent and receiver. It also keeps an
 * optional package name, device name and two external-storage fields. The full constructor passes
 * filePath and fileType to j_2.e and stores every argument as given. The shorter constructor fixes
 * the id at 0 and deviceName at null, and lets mask bits default the external-storage fields.
 * Every field takes part in equals and hashCode, and only filePath can be reassigned.
 */
package app.filemanager.model;

import uj.j_2;

public final class HistoryFile {

    public final int historyId;

    public String filePath;

    public final String fileType;

    public final long timeInMills;

    public final String name;

    public final long size;

    public final long bytesSent;

    public final boolean isCancel;

    public final boolean isDelete;

    public final boolean isSent;

    public final boolean isReceiver;

    public final String packageName;

    public final String deviceName;

    /**
     * This is a Boolean object rather than a primitive, so it can be null. equals compares it
     * through j_2.a, and hashCode maps null to 0.
     */
    public final Boolean isExternalStorage;

    public final String externalStorageBasePath;

    public HistoryFile(int historyId, String filePath, String fileType, long timeInMills, String name, long size, long bytesSent, boolean isCancel, boolean isDelete, boolean isSent, boolean isReceiver, String packageName, String deviceName, Boolean isExternalStorage, String externalStorageBasePath) {


        // Only filePath and fileType go through j_2.e. hashCode null-checks name, packageName,
        // deviceName, isExternalStorage and externalStorageBasePath.
        j_2.e("filePath", filePath);
        j_2.e("fileType", fileType);
        this.historyId = historyId;
        this.filePath = filePath;
        this.fileType = fileType;
        this.timeInMills = timeInMills;
        this.name = name;
        this.size = size;
        this.bytesSent = bytesSent;
        this.isCancel = isCancel;
        this.isDelete = isDelete;
        this.isSent = isSent;
        this.isReceiver = isReceiver;
        this.packageName = packageName;
        this.deviceName = deviceName;
        this.isExternalStorage = isExternalStorage;
        this.externalStorageBasePath = externalStorageBasePath;
    }

    // id 0 and no device name; bits of defaultsMask select the defaults of the external storage fields
    public HistoryFile(String filePath, String fileType, long timeInMills, String name, long size, long bytesSent, boolean isCancel, boolean isDelete, boolean isSent, boolean isReceiver, String packageName, Boolean isExternalStorage, String externalStorageBasePath, int defaultsMask) {
        // Example: mask 0x2000 stores Boolean.FALSE and keeps the base path; 0x4000 stores a null
        // base path and keeps the flag; 0x6000 does both. A mask with neither bit passes both
        // arguments through, and no other bits are read here.
        this(0, filePath, fileType, timeInMills, name, size, bytesSent, isCancel, isDelete, isSent, isReceiver, packageName, null, (defaultsMask & 0x2000) != 0 ? Boolean.FALSE : isExternalStorage,
                (defaultsMask & 0x4000) != 0 ? null : externalStorageBasePath);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryFile)) {
            return false;
        } else {
            HistoryFile historyFile = (HistoryFile) other;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // two records that differ only in historyId are unequal.
            if (this.historyId != historyFile.historyId) {
                return false;
            } else if (!j_2.a(this.filePath, historyFile.filePath)) {
                return false;
            } else if (!j_2.a(this.fileType, historyFile.fileType)) {
                return false;
            } else if (this.timeInMills != historyFile.timeInMills) {
                return false;
            } else if (!j_2.a(this.name, historyFile.name)) {
                return false;
            } else if (this.size != historyFile.size) {
                return false;
            } else if (this.bytesSent != historyFile.bytesSent) {
                return false;
            } else if (this.isCancel != historyFile.isCancel) {
                return false;
            } else if (this.isDelete != historyFile.isDelete) {
                return false;
            } else if (this.isSent != historyFile.isSent) {
                return false;
            } else if (this.isReceiver != historyFile.isReceiver) {
                return false;
            } else if (!j_2.a(this.packageName, historyFile.packageName)) {
                return false;
            } else if (!j_2.a(this.deviceName, historyFile.deviceName)) {
                return false;
            } else if (!j_2.a(this.isExternalStorage, historyFile.isExternalStorage)) {
                return false;
            } else {
                if (!j_2.a(externalStorageBasePath, historyFile.externalStorageBasePath)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(historyId);
        // filePath and fileType are dereferenced without a null check, so hashCode throws
        // NullPointerException if either is null. Every other reference field is null-checked
        // below.
        result = (result * 31 + filePath.hashCode()) * 31 + fileType.hashCode();
        result = result * 31 + Long.hashCode(timeInMills);

        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = (result * 31 + Long.hashCode(size)) * 31 + Long.hashCode(bytesSent);
        // Each status flag adds 1231 for true or 1237 for false, in the order cancel, delete,
        // sent, receiver. Reordering these lines changes the result.
        result = result * 31 + (isCancel ? 1231 : 1237);
        result = result * 31 + (isDelete ? 1231 : 1237);
        result = result * 31 + (isSent ? 1231 : 1237);
        result = result * 31 + (isReceiver ? 1231 : 1237);

        result = result * 31 + (packageName == null ? 0 : packageName.hashCode());

        result = result * 31 + (deviceName == null ? 0 : deviceName.hashCode());

        result = result * 31 + (isExternalStorage == null ? 0 : isExternalStorage.hashCode());
        result *= 31;

        return result + (externalStorageBasePath == null ? 0 : externalStorageBasePath.hashCode());
    }

    @Override
    public final String toString() {
        // The historyId field is labelled id in this output.
        return "HistoryFile(id=" + this.historyId + ", filePath=" + this.filePath + ", fileType=" + this.fileType + ", timeInMills=" + this.timeInMills + ", name=" + this.name + ", size=" + this.size + ", bytesSent=" + this.bytesSent + ", isCancel=" + this.isCancel + ", isDelete=" + this.isDelete + ", isSent=" + this.isSent + ", isReceiver=" + this.isReceiver + ", packageName=" + this.packageName + ", deviceName=" + this.deviceName + ", isExternalStorage=" + this.isExternalStorage + ", externalStorageBasePath=" + this.externalStorageBasePath + ")";
    }

}
