/*
 * Collects static helpers and a base type for visitor events. Drawable tint, hotspot and theme
 * calls pass straight to the platform, view measuring builds measure specs and logs sizes, and
 * text helpers escape bytes, match parenthesized strings and render collections. Each instance
 * carries one integer type code that decides how toString names it. Most instance methods forward
 * one event to a Visitor together with a Descriptor, so a subclass can override single steps. The
 * static helpers share no state.
 */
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

public abstract class e_2 {
    /**
     * Type code fixed at construction; only the value 12 changes what toString returns.
     */
    public final int a;

    public e_2(int type) {
        a = type;
    }

    /**
     * Integer.MIN_VALUE is the bit pattern of View.MeasureSpec.AT_MOST, so width and height act as
     * upper bounds for both dimensions.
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
     * NaN is rejected because Math.round would quietly return 0 for it; halves round up, so 2.5
     * gives 3 and -2.5 gives -2, and infinities clamp to Long.MAX_VALUE or Long.MIN_VALUE.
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

    public static void S(PopupWindow popupWindow) {
        popupWindow.setWindowLayoutType(2);
    }

    /**
     * CancellationException has no constructor that takes a cause, so the cause is attached
     * afterwards with initCause, which works once on a fresh instance.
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
     * A null cause cancels with null, a CancellationException is passed through unchanged, and any
     * other throwable is wrapped by a(...) with a fixed message so the original stays reachable
     * through getCause.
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
     * Only IOException from close is swallowed, so this fits cleanup paths; other exceptions still
     * propagate, and a null source is a no-op.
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
        // A null or empty first list yields Locales.empty even when the second has entries; the
        // second is read only when the first is non-empty, and then it must not be null.
        if (first != null) {
            LocaleItems items = first.items;
            if (!items.isEmpty()) {
                // LinkedHashSet keeps first-seen order and drops later duplicates, e.g. first [en,
                // fr] and second [fr, de] give [en, fr, de].
                Set set = new LinkedHashSet<>();
                int index = 0;
                while (true) {
                    int size = items.size();
                    // One index runs over the combined length; past the first list's size it reads
                    // the second list at index minus that size.
                    if (index >= second.items.size() + size) {
                        return Locales.create((Locale[]) set.toArray(new Locale[set.size()]));
                    }
                    Locale locale;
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




    // True if current equals expected, or is a single parenthesized group whose trimmed content equals expected.
    public static final boolean l(String current, String expected) {
        if (current.equals(expected)) {
            return true;
        }
        // Characters are scanned while tracking parenthesis depth: the first must be '(' and depth
        // may return to zero only on the last character, so "(a)(b)" fails at its first ')' while
        // "((a))" passes.
        if (current.length() != 0) {
            int index = 0;
            int depth = 0;
            int position = 0;
            while (index < current.length()) {
                char charAt = current.charAt(index);
                int nextPosition = position + 1;
                if (position == 0 && charAt != '(') {
                    return false;
                }
                if (charAt != '(') {
                    if (charAt == ')' && --depth == 0 && position != current.length() - 1) {
                        return false;
                    }
                } else {
                    depth++;
                }
                index++;
                position = nextPosition;
            }
            // Unbalanced input such as "((a)" ends with nonzero depth and fails; otherwise the
            // text between the outer parentheses goes through Preconditions.trim and is compared,
            // so "(x)" matches expected "x".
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
            // Double quote (34), single quote (39) and backslash (92) each get a backslash prefix
            // before the control-character cases are checked.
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
                                    // Printable ASCII from 32 to 126 is copied as is; every other
                                    // byte becomes a backslash and three octal digits.
                                    if (value >= 32 && value <= 126) {
                                        builder.append((char) value);
                                        break;
                                    }
                                    builder.append('\\');
                                    // The digits come from bits 6-7, 3-5 and 0-2, each plus 48
                                    // ('0'); masking makes sign extension harmless, so byte -1
                                    // (0xFF) gives \377 and byte 0 gives \000.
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

    public static String n(String text) {
        com.google.protobuf.f_2 empty = com.google.protobuf.f_2.F;
        // Encodes the text with the charset held in c0_2.a, wraps the bytes in f_2 and escapes
        // them through m.
        return m(new com.google.protobuf.f_2(text.getBytes(c0_2.a)));
    }

    public static final String s(Collection collection) {
        // An empty collection renders as " }"; otherwise the items are joined by
        // CollectionText.join with ",\n" and the fixed arguments shown, indented, and closed with
        // "},".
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


    public static final String x(Collection collection) {
        // x and y differ only in their closing text, an indented " }" here and an indented "}," in
        // y; neither treats an empty collection specially.
        return Indenter.indent(CollectionText.join(collection, ",", null, null, null, 62)) + Indenter.indent(" }");
    }

    public static final String y(Collection collection) {
        return Indenter.indent(CollectionText.join(collection, ",", null, null, null, 62)) + Indenter.indent("},");
    }

    public static void z(View view, int width, int height, int widthMode, int heightMode) {
        // Logging before and after measure puts the previously measured size next to the new one.
        MeasureLog.log("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        // Visibility 8 is View.GONE, so a gone view is measured at 0 by 0 in the given modes.
        if (view.getVisibility() == 8) {
            width = 0;
            height = 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        MeasureLog.log("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public void B(Visitor visitor, Descriptor descriptor, Object value) throws IOException {
        visitor.visitValue(descriptor, value);
    }

    public void C(Visitor visitor, Descriptor descriptor, Tag tag) {
        visitor.writeTagged(descriptor, tag);
    }

    /**
     * E, F and H do nothing here, and d returns false; subclasses override whichever steps they
     * need.
     */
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
        // Only type code 12 swaps the default Object form (class name, '@', hash) for the bare
        // simple class name.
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

    /**
     * T and U must be supplied by subclasses; nothing in this class calls them.
     */
    public abstract void T();

    public abstract void U();
}
