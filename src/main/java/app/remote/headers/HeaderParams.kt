/*
 * Headers sent with every request: the app's package name and its installed versionName, which is
 * empty when the package has none.
 */
package app.remote.headers

import com.bravatro.duofuhuayuan.App

object HeaderParams {
    fun headers(): Map<String, Any> {
        val context = App.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return mapOf("packageName" to context.packageName, "versionName" to info.versionName.orEmpty())
    }
}
