/*
 * Groups static helpers in the companion object. They convert Kotlin classes to Java classes,
 * perform argument and bounds checks that throw, log behind `Log.isLoggable` using tags from
 * `traceTag`, read streams, look up views and NavControllers, and resolve colors, dimensions and
 * drawables from a `TypedArray`. The resource lookups share one pattern: try a nonzero resource id
 * first, then fall back to the array's own value. Instances of the abstract class route `log`
 * through `isLoggable2` to `writeLog`, and `debug` is `log` at the DEBUG level.
 * `postFontRequestFailed` moves to the main thread before calling `onFontRequestFailed`; every
 * other callback is left for subclasses.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

abstract class AppUtils {
    companion object {
        @JvmField
        var enabled: Boolean = true;

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> KClass<T>.toJavaClass (
        ): Class<T> {
            // The cast throws `ClassCastException` for any `KClass` that is not a
            // `ClassBasedDeclarationContainer`. The unchecked cast to `Class<T>` is not verified
            // at runtime.
            return (this as ClassBasedDeclarationContainer).jClass as Class<T>;
        }

        // Maps primitive classes to their boxed counterparts.
        @JvmStatic
        fun KClass<*>.toWrapperClass (
        ): Class<*> {
            // For example, a `KClass` whose `jClass` is primitive `int` yields
            // `java.lang.Integer`, while a non-primitive class such as `String` is returned
            // unchanged.
            val jClass = (this as ClassBasedDeclarationContainer).jClass;
            if (jClass.isPrimitive) {
                when (jClass.name) {
                    "double" -> return java.lang.Double::class.java;
                    "int" -> return java.lang.Integer::class.java;
                    "byte" -> return java.lang.Byte::class.java;
                    "char" -> return java.lang.Character::class.java;
                    "long" -> return java.lang.Long::class.java;
                    "void" -> return java.lang.Void::class.java;
                    "boolean" -> return java.lang.Boolean::class.java;
                    "float" -> return java.lang.Float::class.java;
                    "short" -> return java.lang.Short::class.java;
                    else -> {
                    }
                }
            }
            return jClass;
        }

        @JvmStatic
        fun getMessagingPrefs (
            context: Context,
        ): SharedPreferences {
            // Falls back to the given context when it has no application context. Mode 0 is
            // `MODE_PRIVATE`.
            val appContext: Context? = context.applicationContext;
            return (appContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0);
        }

        @JvmStatic
        fun traceTag (
            classSimpleName: String,
        ): String {
            if (Build.VERSION.SDK_INT < 26) {
                // Log tags are limited to 23 characters before API 26.
                val tag = "TRuntime." + classSimpleName;
                // The prefix is 9 characters long, so before API 26 any simple name longer than 14
                // characters is cut. For example, a 20-character name gives a 29-character tag,
                // which is truncated to 23. From API 26 on, the full tag is returned.
                return if (tag.length > 23) tag.substring(0, 23) else tag;
            }
            return "TRuntime." + classSimpleName;
        }

        @JvmStatic
        fun hasLargeFont (
            context: Context,
        ): Boolean {
            // The threshold is inclusive: a font scale of 1.3 counts as large, while 1.15 does
            // not.
            return context.resources.configuration.fontScale >= 1.3f;
        }

        // True unless the byte is a UTF-8 continuation byte.
        @JvmStatic
        fun isUtf8LeadByte (
            b1: Byte,
        ): Boolean {
            // The comparison is on the signed byte. For example, 0xBF is -65 and returns false,
            // while 0xC0 is -64 and returns true. ASCII bytes (0 to 127) also return true.
            return b1 > -65;
        }

        @JvmStatic
        fun <T> singletonList2 (
            element: T,
        ): List<T> {
            // The returned list cannot be modified and may hold a single null.
            val list = java.util.Collections.singletonList(element);
            return list;
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes (
            stream: FileInputStream,
        ): ByteArray {
            // The buffer is pre-sized to the larger of 8192 and `available()`, so a file whose
            // remaining size is known usually needs no regrowth.
            val captureBuffer = ByteArrayOutputStream(Math.max(8192, stream.available()));
            val buf = ByteArray(8192);
            var n: Int = stream.read(buf);
            // `read` returns -1 at end of stream, which ends the loop. An `IOException` from
            // `read` propagates to the caller.
            while (n >= 0) {
                captureBuffer.write(buf, 0, n);
                n = stream.read(buf);
            }
            return captureBuffer.toByteArray();
        }

        @JvmStatic
        fun <T : ViewModel> createViewModel (
            modelClass: KClass<T>, viewModelStore: ViewModelStore, extras: u1.e_2, scope: cn.a_2,
        ): ViewModel {
            val modelJavaClass = modelClass.toJavaClass();
            val factory = qm.a_2(modelClass, scope);
            val provider = me.q_2(viewModelStore, factory, extras);
            val kClass = modelJavaClass.kotlin;
            // The key is the fixed prefix plus the qualified class name. Local and anonymous
            // classes have no qualified name, so they are rejected before `provider.j` is called
            // with the key and the class.
            val name = kClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            return provider.j("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, kClass);
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue (
            sb: StringBuilder, value: Any?, fn: ((Any?) -> CharSequence)?,
        ) {
            // A supplied `fn` always takes priority, whatever the value's type.
            if (fn != null) {
                sb.append(fn(value));
            }
            else if (value == null || value is CharSequence) {
                // A null value goes through the `CharSequence` overload, which appends the text
                // "null".
                sb.append(value as CharSequence?);
            }
            else if (value is Char) {
                // A `Char` is appended as the character itself rather than as its numeric code.
                sb.append(value);
            }
            else {
                sb.append(value.toString());
            }
        }

        @JvmStatic
        fun regionMatches (
            aOffset: Int,
            bOffset: Int,
            byteCount: Int,
            a: ByteArray,
            b: ByteArray,
        ): Boolean {
            // No bounds are checked. If either range overruns its array, an
            // `ArrayIndexOutOfBoundsException` is thrown, and a `byteCount` of 0 always returns
            // true.
            for (i in 0 until byteCount) {
                if (a[aOffset + i] != b[bOffset + i]) return false;
            }
            return true;
        }

        @JvmStatic
        fun checkArgument (
            errorMessage: String, condition: Boolean,
        ) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage);
            }
        }

        @JvmStatic
        fun checkNotNegative (
            value: Int,
        ) {
            if (value < 0) {
                throw IllegalArgumentException();
            }
        }

        @JvmStatic
        fun checkElementsNotNull (
            length: Int, arr: Array<Any?>,
        ) {
            // Only the first `length` entries are checked, so nulls beyond that index are allowed.
            // A `length` larger than the array throws `ArrayIndexOutOfBoundsException` instead.
            for (i in 0 until length) {
                if (arr[i] == null) {
                    throw NullPointerException("at index " + i);
                }
            }
        }

        @JvmStatic
        fun checkNotNullParam (
            message: String, value: Any?,
        ) {
            if (value == null) {
                throw NullPointerException(message);
            }
        }

        @JvmStatic
        fun checkOffsetAndCount (
            size: Long, offset: Long, byteCount: Long,
        ) {
            // OR-ing the two values is negative if either one is negative. Writing the check as
            // `size - offset < byteCount` avoids overflowing `offset + byteCount`. For example,
            // size 10, offset 4 and byteCount 7 fails because 6 < 7, while byteCount 6 passes.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
            }
        }

        @JvmStatic
        fun logDebugFormatted (
            tag: String, format: String, arg: Any?,
        ) {
            val safeTag = traceTag(tag);
            // Level 3 is `Log.DEBUG`. `String.format` runs only when that level is enabled, so
            // formatting costs nothing when debug logging is off.
            if (Log.isLoggable(safeTag, 3)) {
                Log.d(safeTag, String.format(format, arg));
            }
        }

        @JvmStatic
        fun Context.getDataStoreFile (
            fileName: String,
        ): File {
            // The file is resolved under the application context's files directory, so any context
            // yields the same path, `files/datastore/<fileName>`.
            return File(applicationContext.filesDir, "datastore/" + fileName);
        }

        @JvmStatic
        fun logError (
            tag: String, message: String, cause: Exception,
        ) {
            val safeTag = traceTag(tag);
            // Level 6 is `Log.ERROR`.
            if (Log.isLoggable(safeTag, 6)) {
                Log.e(safeTag, message, cause);
            }
        }

        @JvmStatic
        fun findViewByIdDeep (
            view: View, id: Int,
        ): View? {
            if (view is ViewGroup) {
                val group = view;
                // Only the children are searched, not `view` itself, and each child's
                // `findViewById` also covers that child. The first match in child order wins, and
                // a view that is not a `ViewGroup` always gives null.
                for (i in 0 until group.childCount) {
                    val found = group.getChildAt(i).findViewById<View>(id);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        // Walks up the view hierarchy and returns the first NavController found.
        @JvmStatic
        fun findNavController (
            view: View,
        ): NavController {
            // The sequence ends when a parent is not a `View`, for example the view root. A
            // controller set on the starting view itself is found first.
            val navController = generateSequence(view) { it.parent as? View }
                .mapNotNull { it.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? NavController }
                .firstOrNull();
            if (navController == null) {
                throw IllegalStateException("View " + view + " does not have a NavController set");
            }
            return navController;
        }

        @JvmStatic
        fun getThemedColorStateList (
            context: Context,
            array: TypedArray,
            index: Int,
        ): ColorStateList? {
            if (array.hasValue(index)) {
                val themeColorId = array.getResourceId(index, 0);
                if (themeColorId != 0) {
                    // A nonzero resource id is passed with the context to `j0.c_2.b`, and a
                    // non-null result from it wins. A zero id, a null result or a missing value
                    // all fall back to the array's own `getColorStateList`.
                    val value = j0.c_2.b(context, themeColorId);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return array.getColorStateList(index);
        }

        @JvmStatic
        fun getTintColorStateList (
            context: Context,
            tintArray: u9.e_2,
            index: Int,
        ): ColorStateList? {
            // Same lookup order as `getThemedColorStateList`, except that the array is taken from
            // the `F` field of `tintArray` and the fallback is `tintArray.o(index)`.
            val array = tintArray.F as TypedArray;
            if (array.hasValue(index)) {
                val themeColorId = array.getResourceId(index, 0);
                if (themeColorId != 0) {
                    val value = j0.c_2.b(context, themeColorId);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return tintArray.o(index);
        }

        @JvmStatic
        fun getDimensionFromAttr (
            context: Context,
            array: TypedArray,
            index: Int,
            defaultDimension: Int,
        ): Int {
            val textAppearanceValue = TypedValue();
            // type 2 is TYPE_ATTRIBUTE: resolve it against the theme
            if (array.getValue(index, textAppearanceValue) && textAppearanceValue.type == 2) {
                // The attribute reference is resolved against the current theme, and the dimension
                // is read from index 0 of that single-entry array. It must be recycled before
                // returning because `TypedArray` instances are pooled.
                val textAppearanceAttrs = context.theme.obtainStyledAttributes(intArrayOf(textAppearanceValue.data));
                val textAppearanceDimension = textAppearanceAttrs.getDimensionPixelSize(0, defaultDimension);
                textAppearanceAttrs.recycle();
                return textAppearanceDimension;
            }
            // Any other value, such as a direct dimension, is read from the original array.
            return array.getDimensionPixelSize(index, defaultDimension);
        }

        @JvmStatic
        fun getDrawableCompat (
            context: Context,
            id: Int,
        ): Drawable? {
            // The lookup is delegated to the object returned by `q.k2_2.d()`.
            return q.k2_2.d().f(context, id);
        }

        @JvmStatic
        fun getDrawableFromAttr (
            context: Context,
            a: TypedArray,
            index: Int,
        ): Drawable? {
            if (a.hasValue(index)) {
                // A nonzero drawable resource id is loaded through `getDrawableCompat`. If it
                // yields null, or there is no id, the array's own `getDrawable` is used.
                val themeDrawableRes = a.getResourceId(index, 0);
                if (themeDrawableRes != 0) {
                    val drawable = getDrawableCompat(context, themeDrawableRes);
                    if (drawable != null) {
                        return drawable;
                    }
                }
            }
            return a.getDrawable(index);
        }
    }

    open fun isLoggable2(level: xm.a_2): Boolean {
        // Returns true when `level` compares at or above `NONE`. `log` relies on this as the only
        // gate before `writeLog`.
        return xm.a_2.NONE.compareTo(level) <= 0;
    }

    open fun log(level: xm.a_2, msg: String) {
        if (isLoggable2(level)) {
            writeLog(level, msg);
        }
    }

    open fun postFontRequestFailed(reason: Int) {
        // A new main-looper `Handler` is created on each call. The callback therefore runs on the
        // main thread, after the caller has returned, even when called from the main thread.
        Handler(Looper.getMainLooper()).post { onFontRequestFailed(reason) };
    }

    open fun debug(msg: String) {
        log(xm.a_2.DEBUG, msg);
    }

    abstract fun onFontRequestFailed(errorCode: Int);

    abstract fun onFontRetrieved(typeface: Typeface);

    abstract fun onValueChanged(value: hc.l_2?, newValue: hc.l_2?);

    abstract fun onValueFailed(value: hc.l_2?, executor: Thread?);

    abstract fun tryMergeValues(owner: hc.m_2, oldValue: hc.d_2?, newValue: hc.d_2?): Boolean;

    abstract fun canMergeValues(owner: hc.m_2, oldValue: Any?, newValue: Any?): Boolean;

    abstract fun canMergeNodes(owner: hc.m_2, oldNode: hc.l_2?, newNode: hc.l_2?): Boolean;

    abstract fun writeLog(level: xm.a_2, msg: String);

    abstract fun getCachedData(owner: hc.m_2): hc.d_2?;

    abstract fun getValue(owner: hc.m_2): hc.l_2?;

    abstract fun onScaled(target: lb.w_2, sx: Float, sy: Float);
}
