/*
 * Asserts nothing: start launches MainActivity against the server that RobolectricBase runs and
 * waits for the upgrade dialog. It then prints the loaded URL, the visible texts, the dialog
 * message and the notification titles as a snapshot of the opening screen.
 */
package com.bravatro.duofuhuayuan

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The app's start under Robolectric: the stand-in server, MainActivity, and what the screen shows. */
class Launch : RobolectricBase() {
    /**
     * Collects the non-empty texts of visible TextViews depth first; a hidden group hides all its
     * children, since the walk stops there.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        println("Stand-in server: ${server.baseUrl}")
        val activity = launch().get()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        println("WebView loaded: ${shadowOf(webView(activity)).lastLoadedUrl}")
        println("Texts shown: ${texts(activity.window.decorView)}")
        println("Dialog: ${shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message}")
        val notifications = activity.getSystemService(NotificationManager::class.java)!!.activeNotifications
        println("Notifications: ${notifications.map { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE) }}")
    }
}
