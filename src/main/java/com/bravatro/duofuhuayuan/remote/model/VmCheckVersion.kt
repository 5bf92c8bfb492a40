/*
 * The server's latest versionCode together with its download url and note. renderUpgrade compares
 * it with the installed version and, only when the server's is newer, shows a dialog whose button
 * downloads and installs the apk.
 */
package com.bravatro.duofuhuayuan.remote.model

import android.app.AlertDialog
import com.bravatro.duofuhuayuan.R
import com.bravatro.duofuhuayuan.controller.MainActivity
import download.DownloadManager

class VmCheckVersion(val versionCode: Int, val url: String?, val text: String?) {
    /** Offers the upgrade when the server's versionCode is above the installed one. */
    fun renderUpgrade(activity: MainActivity) {
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // Equal versions show nothing: 5 against an installed 5 returns here.
        if (versionCode <= installed) return
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton(R.string.upgrade) { _, _ -> DownloadManager.getInstance().downloadApk(url) }
            .show()
    }
}
