/*
 * isInstalled answers false for a missing package or a null name. launch does nothing when the
 * package has no launch intent, and otherwise starts it as a new task.
 */
package util

import android.content.Intent
import com.bravatro.duofuhuayuan.App

object AppUtils {
    fun isInstalled(packageName: String?): Boolean = try {
        App.context.packageManager.getPackageInfo(packageName!!, 0)
        true
    } catch (e: Exception) {
        false
    }

    fun launch(packageName: String?) {
        val intent = App.context.packageManager.getLaunchIntentForPackage(packageName!!) ?: return
        App.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
