/*
 * Adjusts the status bar of an activity's window and does nothing when the activity or its window
 * is null.
 */
package helper

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtils {
    fun setTranslucent(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    fun setDarkFont(activity: Activity?, dark: Boolean) {
        val decor = activity?.window?.decorView ?: return
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Sets or clears only the light-status-bar bit and leaves the other visibility flags as
        // they were.
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
