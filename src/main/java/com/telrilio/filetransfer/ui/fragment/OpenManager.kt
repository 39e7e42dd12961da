package com.telrilio.filetransfer.ui.fragment

import android.content.Context
import android.content.res.Configuration

/**
 * Timings the file chooser uses for its animations.
 */
object OpenManager {
    /** Base fade duration in milliseconds; the "scanning" text fades in over a tenth of it. */
    const val fadeDuration = 1500L
}

/**
 * True when the system is in night mode.
 */
fun isSystemInDarkMode(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
