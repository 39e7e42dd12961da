package app.util2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Popup helpers of the photo tab.
 */
object MathUtils {
    /**
     * A popup showing [view] at its own size, closed by a touch outside it.
     */
    @JvmStatic
    fun createPopupWindow(context: Context, view: View): PopupWindow =
        PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
}
