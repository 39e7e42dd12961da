package g8

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap

/**
 * core-ktx's View.drawToBitmap() under the shrunk name the callers import: the view as drawn now,
 * or null while it has not been laid out yet.
 */
fun View.toBitmap(): Bitmap? = if (ViewCompat.isLaidOut(this)) drawToBitmap() else null
