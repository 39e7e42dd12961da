package com.bumptech.glide;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.protobuf.c0_2;

import channels.Channel;
import checks.Checks;
import collections.CollectionText;
import crash.CrashReporter;
import files.FileNames;
import layoutlog.MeasureLog;
import locale.LocaleItems;
import locale.Locales;
import logging.Logger2;
import maps.MapValue;
import measurement.PreferenceStore;
import model.Descriptor;
import model.Element;
import prefs.AppPreferences;
import session.Session;
import storage.TreeDocument;
import streams.Source;
import tags.Tag;
import text.Indenter;
import text.Preconditions;
import visiting.Visitor;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract base whose instances carry a fixed type code in a, which toString reads. The static
 * methods are standalone helpers and touch no instance state.
 */
public abstract class e_2 {
    public final int a;

    public e_2(int type) {
        a = type;
    }

    /**
     * Measures with both sizes as upper bounds, since Integer.MIN_VALUE equals
     * View.MeasureSpec.AT_MOST.
     */
    public static void A(View view, int width, int height) {
        z(view, width, height, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static void D(InputConnection inputConnection, EditorInfo editorInfo, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // Walks up the view hierarchy without acting on any ancestor.
            ViewParent viewParent;
            for (viewParent = textView.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            }
        }
    }

    /**
     * Releases both read and write grants (flags 3 = read 1 | write 2) on a persisted URI. A blank
     * string is skipped. Any failure, including a SecurityException when no grant is held, is
     * reported and swallowed.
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
     * Rounds half up through Math.round: 2.5 gives 3 and -2.5 gives -2. NaN is rejected rather
     * than becoming 0, and infinities clamp to Long.MIN_VALUE or Long.MAX_VALUE.
     */
    public static long I(double value) {
        if (!Double.isNaN(value)) {
            return Math.round(value);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static void N(Drawable drawable, float x, float y) {
        drawable.setHotspot(x, y);
    }

    public static void O(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setHotspotBounds(left, top, right, bottom);
    }

    public static void P(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static void Q(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    public static void R(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    /**
     * Type 2 is WindowManager.LayoutParams.TYPE_APPLICATION.
     */
    public static void S(PopupWindow popupWindow) {
        popupWindow.setWindowLayoutType(2);
    }

    /**
     * initCause is allowed here because the exception is freshly built and has no cause yet.
     */
    public static final CancellationException a(String message, Throwable throwable) {
        CancellationException cancellationException = new CancellationException(message);
        cancellationException.initCause(throwable);
        return cancellationException;
    }

    public static void b(Drawable drawable, Resources.Theme theme) {
        drawable.applyTheme(theme);
    }

    public static boolean c(Drawable drawable) {
        return drawable.canApplyTheme();
    }

    /**
     * A null cause cancels with null. A CancellationException is passed on as is. Any other
     * throwable is wrapped, so a non-null cause always reaches the channel as a
     * CancellationException.
     */
    public static final void e(Channel channel, Throwable cause) {
        CancellationException cancellationException = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cancellationException = (CancellationException) cause;
            }
            if (cancellationException == null) {
                cancellationException = a("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.cancel(cancellationException);
    }

    /**
     * Runs only when is_uri_path is set and the stored tree URI is not blank. Each folder is
     * looked up before it is created, so repeated calls keep existing folders. If ShareIn can be
     * neither found nor created, no subfolders are attempted.
     */
    public static final void f(Context context) {
        SharedPreferences preferences = AppPreferences.store.open(context).preferences;
        String treeUri = "";
        String stored = preferences.getString("file_uri_store_path", "");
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
     * A null source is allowed, and an IOException from close is dropped.
     */
    public static void g(Source source) {
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Joins both locale lists in order, dropping nulls and duplicates.
    public static Locales h(Locales first, Locales second) {
        // A null or empty first list yields Locales.empty even when second has entries. Once first
        // is non-empty, second must be non-null. LinkedHashSet keeps first occurrences in order,
        // so [en, fr] with [fr, de] gives [en, fr, de].
        if (first != null) {
            LocaleItems items = first.items;
            if (!items.isEmpty()) {
                Set set = new LinkedHashSet<>();
                int index = 0;
                while (true) {
                    int size = items.size();
                    if (index >= second.items.size() + size) {
                        return Locales.create((Locale[]) set.toArray(new Locale[set.size()]));
                    }
                    Locale locale;
                    // Indices below first's size read from first; the rest read from second at
                    // index minus that size.
                    if (index < items.size()) {
                        locale = items.get(index);
                    } else {
                        int offset = index - items.size();
                        locale = second.items.get(offset);
                    }
                    if (locale != null) {
                        set.add(locale);
                    }
                    index++;
                }
            }
        }
        return Locales.empty;
    }

    /**
     * Returns a new document named fileName in ShareIn/folderName under the stored tree, creating
     * both folders when missing. Unlike j and k, this does not check is_external_storage_selected.
     * Returns null when the URI is blank, no permission is persisted, a folder cannot be made, or
     * an exception is reported.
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
                // Only checks that some URI permission is persisted, not that it covers this tree.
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
                        String extension = FileNames.extensionOf(fileName);
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        Checks.checkNotNull(extension);
                        Locale locale = Locale.getDefault();
                        String lowerExtension = extension.toLowerCase(locale);
                        String mimeType = singleton.getMimeTypeFromExtension(lowerExtension);
                        if (mimeType == null) {
                            mimeType = "image/*";
                        }
                        Context context = (Context) folder.context;
                        Uri folderUri = (Uri) folder.uri;
                        Uri createdUri = null;
                        // A failed create is swallowed. The fallback then returns an existing
                        // document with the same name, or null if there is none.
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
     * Like i, but the target is ShareIn/Folders/relativePath, with each "/"-separated segment
     * found or created in turn. For example, "a/b" with x.txt yields ShareIn/Folders/a/b/x.txt.
     * Also requires is_external_storage_selected.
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
                        // A segment that cannot be created is looked up once more. If it is still
                        // missing, folder becomes null, later segments do nothing and the method
                        // returns null.
                        if (child == null) {
                            folder = folder != null ? folder.findFile(segment) : null;
                            continue;
                        }
                        folder = child;
                    }
                    if (folder != null) {
                        String extension = FileNames.extensionOf(fileName);
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        Checks.checkNotNull(extension);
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
     * Only looks up folderName and never creates it, though ShareIn and Folders are created when
     * missing. Returns null when it is absent or an exception is reported.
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

    // True if current equals expected, or is a single parenthesized group whose trimmed content equals expected.
    public static final boolean l(String current, String expected) {
        if (current.equals(expected)) {
            return true;
        }
        // "(abc)" and "( abc )" both match "abc". "(a)(b)" fails because depth returns to 0 before
        // the last character, and "((a)" fails with depth 1 left over. An empty current matches
        // only an empty expected.
        if (current.length() != 0) {
            int index = 0;
            int depth = 0;
            int position = 0;
            while (index < current.length()) {
                char charAt = current.charAt(index);
                int nextPosition = position + 1;
                // position always equals index, so this requires the first character to open the
                // group.
                if (position == 0 && charAt != '(') {
                    return false;
                }
                if (charAt != '(') {
                    // The outermost group may close only at the final character.
                    if (charAt == ')' && --depth == 0 && position != current.length() - 1) {
                        return false;
                    }
                } else {
                    depth++;
                }
                index++;
                position = nextPosition;
            }
            if (depth == 0) {
                String inner = current.substring(1, current.length() - 1);
                return Checks.areEqual(Preconditions.trim(inner).toString(), expected);
            }
            return false;
        }
        return false;
    }

    // Escapes the bytes as a C-style string literal, writing non-printable bytes as octal.
    public static String m(com.google.protobuf.f_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.b(i);
            // Double quote, single quote and backslash (34, 39, 92) are escaped before the switch,
            // and bytes 7 to 13 get their C letter escapes.
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                {
                                    builder.append("\\a");
                                    break;
                                }
                            case 8:
                                {
                                    builder.append("\\b");
                                    break;
                                }
                            case 9:
                                {
                                    builder.append("\\t");
                                    break;
                                }
                            case 10:
                                {
                                    builder.append("\\n");
                                    break;
                                }
                            case 11:
                                {
                                    builder.append("\\v");
                                    break;
                                }
                            case 12:
                                {
                                    builder.append("\\f");
                                    break;
                                }
                            case 13:
                                {
                                    builder.append("\\r");
                                    break;
                                }
                            default:
                                {
                                    if (value >= 32 && value <= 126) {
                                        builder.append((char) value);
                                        break;
                                    }
                                    // Other bytes become three octal digits, where 48 is '0'. The
                                    // byte is sign-extended, so the top digit is masked to two
                                    // bits: 200 (stored as -56) gives \310, -1 gives \377 and 0
                                    // gives \000.
                                    builder.append('\\');
                                    builder.append((char) ((value >>> 6 & 3) + 48));
                                    builder.append((char) ((value >>> 3 & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Escapes the bytes of text as encoded with c0_2.a.
     */
    public static String n(String text) {
        com.google.protobuf.f_2 empty = com.google.protobuf.f_2.F;
        return m(new com.google.protobuf.f_2(text.getBytes(c0_2.a)));
    }

    /**
     * An empty collection yields just " }". Otherwise the joined, indented items end with "},".
     */
    public static final String s(Collection collection) {
        if (!collection.isEmpty()) {
            return Indenter.indent(CollectionText.join(collection, ",\n", "\n", "\n", null, 56)) + "},";
        }
        return " }";
    }

    public static ColorFilter t(Drawable drawable) {
        return drawable.getColorFilter();
    }

    public static void u(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet,
            Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }

    /**
     * True when the app holds any persisted URI permission at all, whichever URI it covers.
     */
    public static final boolean w(Context context) {
        Collection persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        return !persistedUriPermissions.isEmpty();
    }

    /**
     * Differs from y only in the closing text, " }" instead of "},".
     */
    public static final String x(Collection collection) {
        return Indenter.indent(CollectionText.join(collection, ",", null, null, null, 62)) + Indenter.indent(" }");
    }

    public static final String y(Collection collection) {
        return Indenter.indent(CollectionText.join(collection, ",", null, null, null, 62)) + Indenter.indent("},");
    }

    /**
     * Logs the measured size before and after. A view with visibility 8 (View.GONE) is measured at
     * 0 by 0 whatever size is requested.
     */
    public static void z(View view, int width, int height, int widthMode, int heightMode) {
        MeasureLog.log("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getVisibility() == 8) {
            width = 0;
            height = 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        MeasureLog.log("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * These non-final instance hooks forward to the matching Visitor call. E, F and H do nothing
     * by default.
     */
    public void B(Visitor visitor, Descriptor descriptor, Object value) throws IOException {
        visitor.visitValue(descriptor, value);
    }

    public void C(Visitor visitor, Descriptor descriptor, Tag tag) {
        visitor.writeTagged(descriptor, tag);
    }

    public void E(Session session) {
    }

    public void F(Session session, Visitor visitor) {
    }

    public void H() {
    }

    public void J(Visitor visitor, Descriptor descriptor) {
        visitor.visitStart(descriptor);
    }

    public void K(Visitor visitor, Descriptor descriptor) {
        visitor.visitEnd(descriptor);
    }

    public void L(Visitor visitor, Descriptor descriptor, Element element) {
        visitor.visitPair(descriptor, element);
    }

    public void M(Visitor visitor, Descriptor descriptor) {
        visitor.visitItem(descriptor);
    }

    /**
     * Defaults to false.
     */
    public boolean d() {
        return false;
    }

    public void o(Visitor visitor, Descriptor descriptor, MapValue mapValue) {
        visitor.visitMap(descriptor, mapValue);
    }

    public void p(Visitor visitor, Descriptor descriptor, Throwable throwable) {
        visitor.visitError(descriptor, throwable);
    }

    public void q(Visitor visitor, Descriptor descriptor) {
        visitor.visitEndGroup(descriptor);
    }

    public void r(Visitor visitor, Descriptor descriptor, Tag tag) {
        visitor.visitTagged(descriptor, tag);
    }

    @Override
    public String toString() {
        // Type code 12 prints only the simple class name. Every other code keeps Object's
        // class@hash form.
        switch (a) {
            case 12:
                return getClass().getSimpleName();
            default:
                return super.toString();
        }
    }

    public void v(Visitor visitor, Descriptor descriptor) {
        visitor.visitSkip(descriptor);
    }

    public abstract void T();

    public abstract void U();
}
