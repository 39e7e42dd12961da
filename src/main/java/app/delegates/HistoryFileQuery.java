/*
 * Runs one of two operations on the value it receives, chosen by queryType. Type 0 treats the
 * value as a connection, prepares a statement from queryInfo.a, hands it to queryInfo.b, and maps
 * every result row into a HistoryFile list. Any other type treats the value as an already prepared
 * statement, hands it to queryInfo.b the same way, and returns one value from the first row, or 0.
 * Throwables from either path leave through sneakyThrow unchanged.
 */
package app.delegates;

import java.util.ArrayList;

import app.fileload.f0_2;

import app.filemanager.model.HistoryFile;

import tj.l_2;

public final class HistoryFileQuery implements l_2 {
    /**
     * 0 selects the row-mapping path; every other value selects the single-value path.
     */
    public final int queryType;
    public final f0_2 queryInfo;

    public HistoryFileQuery(f0_2 queryInfo, int queryType) {
        this.queryType = queryType;
        this.queryInfo = queryInfo;
    }

    @Override
    public final Object b(Object value) {
        try {
            switch (queryType) {
                case 0: {
                    v2.a_2 db = (v2.a_2) value;
                    f0_2 query = queryInfo;
                    v2.c_2 stmt = db.N(query.a);
                    // The statement goes to queryInfo.b before any row is stepped.
                    query.b.b(stmt);
                    try {
                        // Each column position is looked up by name once, before the loop, and
                        // reused for every row.
                        int idIndex = android.support.v4.media.session.c_2.i(stmt, "id");
                        int filePathIndex = android.support.v4.media.session.c_2.i(stmt, "filePath");
                        int fileTypeIndex = android.support.v4.media.session.c_2.i(stmt, "fileType");
                        int timeInMillsIndex = android.support.v4.media.session.c_2.i(stmt, "timeInMills");
                        int nameIndex = android.support.v4.media.session.c_2.i(stmt, "name");
                        int sizeIndex = android.support.v4.media.session.c_2.i(stmt, "size");
                        int bytesSentIndex = android.support.v4.media.session.c_2.i(stmt, "bytesSent");
                        int isCancelIndex = android.support.v4.media.session.c_2.i(stmt, "isCancel");
                        int isDeleteIndex = android.support.v4.media.session.c_2.i(stmt, "isDelete");
                        int isSentIndex = android.support.v4.media.session.c_2.i(stmt, "isSent");
                        int isReceiverIndex = android.support.v4.media.session.c_2.i(stmt, "isReceiver");
                        int packageNameIndex = android.support.v4.media.session.c_2.i(stmt, "packageName");
                        int deviceNameIndex = android.support.v4.media.session.c_2.i(stmt, "deviceName");
                        int isExternalStorageIndex = android.support.v4.media.session.c_2.i(stmt, "isExternalStorage");
                        int externalStorageBasePathIndex = android.support.v4.media.session.c_2.i(stmt, "externalStorageBasePath");
                        ArrayList result = new ArrayList();
                        // Loops while stepping reports a row. An empty result returns an empty
                        // list, not null.
                        while (stmt.L()) {
                            // Narrowing cast: a stored id of 2147483648 would come back as
                            // -2147483648.
                            int id = (int) stmt.getLong(idIndex);
                            // Each text column goes through the same null check, so an SQL NULL
                            // becomes a Java null even for columns declared NOT NULL.
                            String filePath = stmt.isNull(filePathIndex) ? null : stmt.D(filePathIndex);
                            String fileType = stmt.isNull(fileTypeIndex) ? null : stmt.D(fileTypeIndex);
                            long timeInMills = stmt.getLong(timeInMillsIndex);
                            String name = stmt.isNull(nameIndex) ? null : stmt.D(nameIndex);
                            long size = stmt.getLong(sizeIndex);
                            long bytesSent = stmt.getLong(bytesSentIndex);
                            // Flags are stored as integers, and any nonzero value reads as true: a
                            // stored 2 gives true, just as 1 does.
                            boolean isCancel = (int) stmt.getLong(isCancelIndex) != 0;
                            boolean isDelete = (int) stmt.getLong(isDeleteIndex) != 0;
                            boolean isSent = (int) stmt.getLong(isSentIndex) != 0;
                            boolean isReceiver = (int) stmt.getLong(isReceiverIndex) != 0;
                            String packageName = stmt.isNull(packageNameIndex) ? null : stmt.D(packageNameIndex);
                            String deviceName = stmt.isNull(deviceNameIndex) ? null : stmt.D(deviceNameIndex);
                            // This column is nullable, so it keeps three states: NULL gives null,
                            // 0 gives false, and any other number gives true.
                            Integer externalStorageFlag = stmt.isNull(isExternalStorageIndex) ? null : (int) stmt.getLong(isExternalStorageIndex);
                            Boolean isExternalStorage = externalStorageFlag == null ? null : externalStorageFlag != 0;
                            String externalStorageBasePath = stmt.isNull(externalStorageBasePathIndex) ? null : stmt.D(externalStorageBasePathIndex);
                            result.add(new HistoryFile(id, filePath, fileType, timeInMills, name, size, bytesSent, isCancel, isDelete, isSent, isReceiver, packageName, deviceName, isExternalStorage, externalStorageBasePath));
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the statement even when a read or a
                        // HistoryFile constructor throws.
                        stmt.close();
                    }
                }
                default: {
                    // Here the value itself is the statement, and it is handed to queryInfo.b
                    // exactly as in case 0.
                    v2.c_2 stmt = (v2.c_2) value;
                    queryInfo.b.b(stmt);
                    return stmt.L() ? stmt.I() : 0;
                }
            }
        } catch (Throwable throwable) {
            // Checked or not, the throwable leaves as itself without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so any throwable passes through, and the declared return value
        // is never produced.
        throw (T) throwable;
    }
}
