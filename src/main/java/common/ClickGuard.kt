/*
 * Spots double taps by comparing each tap with the one before: taps at 0, 400 and 1000 ms give
 * false, true, false.
 */
package common

import android.os.SystemClock

object ClickGuard {
    private var lastClick: Long? = null

    /** True for a tap within 500 ms of the one before. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClick?.let { now - it < 500 } ?: false
        lastClick = now
        return fast
    }
}
