/*
 * Works with the document tree whose URI is stored under file_uri_store_path. f lays out a ShareIn
 * folder with seven category folders; i and j find or create a file inside ShareIn, either in a
 * named folder or under a relative path below ShareIn/Folders; k looks up an existing folder below
 * ShareIn/Folders; G releases a persisted URI grant. Each method reads the tree URI fresh from
 * AppPreferences.store and does nothing, or returns null, when that URI is blank. i, j and k also
 * need w to report a persisted permission, and they report exceptions through CrashReporter
 * instead of throwing, so callers must handle null. ShareIn and the folders under it are created
 * on demand, so i, j and k do not need f to have run first.
 */
package app.util;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import crash.CrashReporter;
import logging.Logger2;
import measurement.PreferenceStore;
import prefs.AppPreferences;
import storage.TreeDocument;
import text.Preconditions;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The app's storage-access helpers for the SD-card tree the user picked (file_uri_store_path):
 * release a grant, lay out the ShareIn folders, and find or create the documents received files
 * are written to. Moved here from com.bumptech.glide.e_2, where they had been merged with library
 * code.
 */
public final class TreeStorage {

    /**
     * Private constructor; the class only holds static helpers.
     */
    private TreeStorage() {
    }

    /**
     * Releases the persisted grant on uriString. A blank string is skipped. Any exception from
     * parsing or releasing is reported to CrashReporter and not rethrown, so callers never see a
     * failure.
     */
    public static final void G(Context context, String uriString) {
        try {
            if (!Preconditions.isBlank(uriString)) {
                context.getContentResolver().releasePersistableUriPermission(Uri.parse(uriString), 3);
            }
            return;
        }
        catch (Exception exception) {
            CrashReporter.getInstance().report(exception);
            return;
        }
    }

    /**
     * Creates ShareIn and its seven folders (Apps, Pictures, Music, Videos, Documents, Others,
     * Folders) in the picked tree, skipping any that already exist, so repeated calls are
     * harmless. It runs only when is_uri_path is true, the stored URI is non-blank and the root
     * document is valid. A createDirectory that returns null is not retried.
     */
    public static final void f(Context context) {
        SharedPreferences preferences = AppPreferences.store.open(context).preferences;
        String treeUri = "";
        String stored = preferences.getString("file_uri_store_path", "");
        // The null check keeps treeUri non-null, so the blank test and Uri.parse below never
        // receive null.
        if (stored != null) {
            treeUri = stored;
        }
        if (preferences.getBoolean("is_uri_path", false) && !Preconditions.isBlank(treeUri)) {
            TreeDocument root = TreeDocument.fromTreeUri(context, Uri.parse(treeUri));
            if (root.isValid()) {
                TreeDocument shareIn = root.findFile("ShareIn");
                if (shareIn == null) {
                    shareIn = root.createDirectory("ShareIn");
                }
                // If ShareIn could be neither found nor created, no folders are made under it.
                if (shareIn != null) {
                    if (shareIn.findFile("Apps") == null) {
                        shareIn.createDirectory("Apps");
                    }
                    if (shareIn.findFile("Pictures") == null) {
                        shareIn.createDirectory("Pictures");
                    }
                    if (shareIn.findFile("Music") == null) {
                        shareIn.createDirectory("Music");
                    }
                    if (shareIn.findFile("Videos") == null) {
                        shareIn.createDirectory("Videos");
                    }
                    if (shareIn.findFile("Documents") == null) {
                        shareIn.createDirectory("Documents");
                    }
                    if (shareIn.findFile("Others") == null) {
                        shareIn.createDirectory("Others");
                    }
                    if (shareIn.findFile("Folders") == null) {
                        shareIn.createDirectory("Folders");
                    }
                }
            }
        }
    }

    /**
     * Returns the document for fileName inside ShareIn/folderName, creating ShareIn and folderName
     * when missing. Unlike j and k, it does not read is_external_storage_selected. It returns null
     * when the tree URI is blank, w finds no persisted permission, folderName cannot be reached,
     * or an exception is reported.
     */
    public static final TreeDocument i(Service service, String fileName, String folderName) {
        SharedPreferences preferences = AppPreferences.store.open(service).preferences;
        String treeUri = "";
        String stored = preferences.getString("file_uri_store_path", "");
        if (stored != null) {
            treeUri = stored;
        }
        if (!Preconditions.isBlank(treeUri)) {
            "grantedTreeUri: ".concat(treeUri);
            Object[] args = new Object[0];
            Logger2.debug(args);
            try {
                // w only checks that the app holds some persisted permission. It does not compare
                // that permission with treeUri.
                if (w(service)) {
                    TreeDocument root = TreeDocument.fromTreeUri(service, Uri.parse(treeUri));
                    TreeDocument shareIn = root.findFile("ShareIn");
                    if (shareIn == null) {
                        shareIn = root.createDirectory("ShareIn");
                    }
                    TreeDocument folder;
                    if (shareIn != null) {
                        folder = shareIn.findFile(folderName);
                    } else {
                        folder = null;
                    }
                    if (folder == null) {
                        if (shareIn != null) {
                            folder = shareIn.createDirectory(folderName);
                        } else {
                            folder = null;
                        }
                    }
                    if (folder != null) {
                        // Takes the text after the last dot, or "" when there is none. For
                        // example, "Song.MP3" gives "mp3" after lowercasing, and "archive.tar.gz"
                        // gives "gz".
                        String extension = kotlin.text.StringsKt.substringAfterLast(fileName, '.', "");
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(extension);
                        Locale locale = Locale.getDefault();
                        String lowerExtension = extension.toLowerCase(locale);
                        String mimeType = singleton.getMimeTypeFromExtension(lowerExtension);
                        if (mimeType == null) {
                            mimeType = "image/*";
                        }
                        Context context = (Context) folder.context;
                        Uri folderUri = (Uri) folder.uri;
                        Uri createdUri = null;
                        try {
                            // Exceptions from createDocument are swallowed, so createdUri stays
                            // null and control falls through to the name lookup below.
                            createdUri = DocumentsContract.createDocument(context.getContentResolver(), folderUri,
                                    mimeType, fileName);
                        } catch (Exception ignored) {
                        }
                        TreeDocument created;
                        if (createdUri != null) {
                            created = new TreeDocument(1, context, createdUri);
                        } else {
                            created = null;
                        }
                        if (created == null) {
                            // When creation produced no URI, an existing document with the same
                            // name is returned instead, or null if there is none.
                            return folder.findFile(fileName);
                        }
                        return created;
                    }
                }
            } catch (Exception exception) {
                CrashReporter.getInstance().report(exception);
            }
        }
        return null;
    }

    /**
     * Works like i, but the target directory is ShareIn/Folders followed by each segment of
     * relativePath. For example, "Trip/Day1" with "a.jpg" ends at ShareIn/Folders/Trip/Day1/a.jpg.
     * It also requires is_external_storage_selected to be true, and it returns null on the same
     * failures as i.
     */
    public static final TreeDocument j(Service service, String fileName, String relativePath) {
        PreferenceStore store = AppPreferences.store;
        SharedPreferences preferences = store.open(service).preferences;
        String treeUri = "";
        String stored = preferences.getString("file_uri_store_path", "");
        if (stored != null) {
            treeUri = stored;
        }
        boolean externalSelected = store.open(service).preferences.getBoolean("is_external_storage_selected", false);
        if (!Preconditions.isBlank(treeUri) && externalSelected) {
            "grantedTreeUri: ".concat(treeUri);
            Object[] args = new Object[0];
            Logger2.debug(args);
            try {
                if (w(service)) {
                    TreeDocument root = TreeDocument.fromTreeUri(service, Uri.parse(treeUri));
                    TreeDocument shareIn = root.findFile("ShareIn");
                    if (shareIn == null) {
                        shareIn = root.createDirectory("ShareIn");
                    }
                    TreeDocument folder;
                    if (shareIn != null) {
                        folder = shareIn.findFile("Folders");
                    } else {
                        folder = null;
                    }
                    if (folder == null) {
                        if (shareIn != null) {
                            folder = shareIn.createDirectory("Folders");
                        } else {
                            folder = null;
                        }
                    }
                    // Descends into each path segment, creating missing directories on the way.
                    for (String segment : (List<String>) Preconditions.split(relativePath, new String[]{"/"})) {
                        TreeDocument child;
                        if (folder != null) {
                            child = folder.findFile(segment);
                        } else {
                            child = null;
                        }
                        if (child == null) {
                            if (folder != null) {
                                child = folder.createDirectory(segment);
                            } else {
                                child = null;
                            }
                        }
                        // If creating the segment returned null, one more lookup is tried. Should
                        // that also give null, folder becomes null, every later segment is
                        // skipped, and the method returns null.
                        if (child == null) {
                            folder = folder != null ? folder.findFile(segment) : null;
                            continue;
                        }
                        folder = child;
                    }
                    // Applies the same MIME lookup and create-then-find fallback as i, here to the
                    // deepest folder reached.
                    if (folder != null) {
                        String extension = kotlin.text.StringsKt.substringAfterLast(fileName, '.', "");
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(extension);
                        Locale locale = Locale.getDefault();
                        String lowerExtension = extension.toLowerCase(locale);
                        String mimeType = singleton.getMimeTypeFromExtension(lowerExtension);
                        if (mimeType == null) {
                            mimeType = "image/*";
                        }
                        Context context = (Context) folder.context;
                        Uri folderUri = (Uri) folder.uri;
                        Uri createdUri = null;
                        try {
                            createdUri = DocumentsContract.createDocument(context.getContentResolver(), folderUri,
                                    mimeType, fileName);
                        } catch (Exception ignored) {
                        }
                        TreeDocument created;
                        if (createdUri != null) {
                            created = new TreeDocument(1, context, createdUri);
                        } else {
                            created = null;
                        }
                        if (created == null) {
                            return folder.findFile(fileName);
                        }
                        return created;
                    }
                }
            } catch (Exception exception) {
                CrashReporter.getInstance().report(exception);
            }
        }
        return null;
    }

    /**
     * Looks up folderName directly under ShareIn/Folders. It creates ShareIn and Folders when they
     * are missing, but never the target folder itself, so an absent folderName gives null. It uses
     * the same preference, permission and exception handling as j.
     */
    public static final TreeDocument k(Service service, String folderName) {
        PreferenceStore store = AppPreferences.store;
        SharedPreferences preferences = store.open(service).preferences;
        String treeUri = "";
        String stored = preferences.getString("file_uri_store_path", "");
        if (stored != null) {
            treeUri = stored;
        }
        boolean externalSelected = store.open(service).preferences.getBoolean("is_external_storage_selected", false);
        if (!Preconditions.isBlank(treeUri) && externalSelected) {
            "grantedTreeUri: ".concat(treeUri);
            Object[] args = new Object[0];
            Logger2.debug(args);
            try {
                if (w(service)) {
                    TreeDocument root = TreeDocument.fromTreeUri(service, Uri.parse(treeUri));
                    TreeDocument shareIn = root.findFile("ShareIn");
                    if (shareIn == null) {
                        shareIn = root.createDirectory("ShareIn");
                    }
                    TreeDocument folders;
                    if (shareIn != null) {
                        folders = shareIn.findFile("Folders");
                    } else {
                        folders = null;
                    }
                    if (folders == null) {
                        if (shareIn != null) {
                            folders = shareIn.createDirectory("Folders");
                        } else {
                            folders = null;
                        }
                    }
                    TreeDocument target;
                    if (folders != null) {
                        target = folders.findFile(folderName);
                    } else {
                        target = null;
                    }
                    // Only a found folder returns early; every other path falls through to the
                    // final null.
                    if (target != null) {
                        return target;
                    }
                }
            } catch (Exception exception) {
                CrashReporter.getInstance().report(exception);
            }
        }
        return null;
    }

    /**
     * Returns true when the content resolver lists at least one persisted URI permission for the
     * app, whatever tree that permission covers.
     */
    public static final boolean w(Context context) {
        Collection persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        return !persistedUriPermissions.isEmpty();
    }
}
