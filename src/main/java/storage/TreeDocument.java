/*
 * Wraps a document URI inside a Storage Access Framework tree, together with a context for
 * resolver access. fromTreeUri gives the tree's root. findFile looks one level down for a child by
 * display name, and createDirectory adds a folder under the current document. Both return a new
 * wrapper, or null when nothing is found or the call fails.
 */
package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

/**
 * Stands for androidx.documentfile's TreeDocumentFile: a document inside a granted tree, with the
 * lookups the storage helpers use (find a child by name, create a folder).
 */
public final class TreeDocument {

    public final Context context;

    public final Uri uri;

    public TreeDocument(int kind, Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static TreeDocument fromTreeUri(Context context, Uri treeUri) {
        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        // If DocumentFile cannot resolve the tree, the raw tree URI is kept as it is.
        return new TreeDocument(1, context, root != null ? root.getUri() : treeUri);
    }

    public boolean isValid() {
        // Valid only when the provider reports that the document exists.
        DocumentFile file = DocumentFile.fromSingleUri((Context) context, (Uri) uri);
        return file != null && file.exists();
    }

    public TreeDocument findFile(String name) {
        ContentResolver resolver = ((Context) context).getContentResolver();
        Uri parent = (Uri) uri;
        // Lists only the direct children of this document through the tree, so deeper levels are
        // never searched.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(parent, DocumentsContract.getDocumentId(parent));
        try (Cursor cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 is the display name, following the projection order, and the first
                // exact, case-sensitive match wins.
                if (name.equals(cursor.getString(1))) {
                    return new TreeDocument(1, (Context) context,
                            DocumentsContract.buildDocumentUriUsingTree(parent, cursor.getString(0)));
                }
            }
        } catch (Exception ignored) {
        }
        // Null covers no match, a null cursor and any failure during the query.
        return null;
    }

    public TreeDocument createDirectory(String name) {
        try {
            Uri created = DocumentsContract.createDocument(((Context) context).getContentResolver(), (Uri) uri,
                    DocumentsContract.Document.MIME_TYPE_DIR, name);
            return created != null ? new TreeDocument(1, (Context) context, created) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
