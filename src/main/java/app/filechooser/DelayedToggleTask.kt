package app.filechooser

import kotlinx.coroutines.delay

/**
 * Hides the lock button again after a delay.
 */
suspend fun PlayerFragment.delayedLockToggle(): Unit {
    // If the coroutine is cancelled during the delay, the button is never hidden.
    delay(3500L)
    setLockButtonVisible(false, 500L)
}

/**
 * Hides the orientation button again after a delay.
 */
suspend fun PlayerFragment.delayedOrientationToggle(): Unit {
    delay(3700L)
    setOrientationButtonVisible(false)
}
