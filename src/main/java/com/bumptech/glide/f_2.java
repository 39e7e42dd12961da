package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * The app's Uri-to-path helper (it sits in this package under a made-up name). A file Uri gives
 * its path; a document on the primary storage ("primary:ShareIn/x") gives the path under the
 * shared storage; anything else gives null.
 */
public final class f_2 {

    private f_2() {
    }

    public static String t(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        String documentId;
        try {
            documentId = DocumentsContract.isDocumentUri(context, uri)
                    ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        } catch (Exception e) {
            return null;
        }
        int colon = documentId.indexOf(':');
        if (colon < 0 || !"primary".equalsIgnoreCase(documentId.substring(0, colon))) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath() + "/" + documentId.substring(colon + 1);
    }
}
