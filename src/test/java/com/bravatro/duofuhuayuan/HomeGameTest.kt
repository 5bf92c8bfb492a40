/*
 * Robolectric tests of HomeGame as MainActivity shows it: what launch sets up, the loading cover,
 * the app's messages to the page, how the web view client treats links and SSL errors, page
 * downloads and the offline retry. Results are read from Robolectric shadows.
 */
package com.bravatro.duofuhuayuan

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

class HomeGameTest : RobolectricBase() {
    @Test
    fun opensHomeGame() {
        val activity = launch().get()
        // The page URL carries a time query, so only its prefix is fixed.
        assertTrue(shadowOf(webView(activity)).lastLoadedUrl.startsWith("file:////android_asset/web-mobile/index.html?time="))
        assertNotNull(activity.findViewById(R.id.loadingLayout))
        // Launch hides the action bar and gives the status bar translucency and dark icons.
        assertFalse(activity.actionBar!!.isShowing)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0)
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        // Launch posts notification 12 with FLAG_ONGOING_EVENT, the flag setOngoing sets.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(12)
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // The version check runs on the io scheduler, so the test waits for the upgrade dialog
        // before checking that its message is the version note.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("新版本 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun dropsCoverOnceLoaded() {
        val activity = launch().get()
        assertTrue(send(activity, "pageLoaded"))
        assertNull(activity.findViewById(R.id.loadingLayout))
        val other = launch().get()
        // Without pageLoaded, onPageFinished drops the cover only after a delay: it is still there
        // at 4 s and gone by 5 s of main-looper time.
        client(other).onPageFinished(webView(other), "file:///")
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertNotNull(other.findViewById(R.id.loadingLayout))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(other.findViewById(R.id.loadingLayout))
    }

    @Test
    fun appCallsPage() {
        val controller = launch()
        val activity = controller.get()
        // Pausing sends the page webLeave and resuming sends webReload.
        controller.pause()
        assertEquals("webLeave", lastToPage(activity).getString("handlerName"))
        controller.resume()
        assertEquals("webReload", lastToPage(activity).getString("handlerName"))
        // A finished read task reaches the page with its taskId in data.
        home(activity).onReadComplete(7)
        assertEquals(7, lastToPage(activity).getJSONObject("data").getInt("taskId"))
        home(activity).sendReloadData()
        assertEquals("webReload", lastToPage(activity).getString("handlerName"))
    }

    @Test
    fun followsLinks() {
        val activity = launch().get()
        val web = webView(activity)
        // Web URLs stay in the web view; other schemes go to the system as an activity carrying
        // the URL.
        assertFalse(client(activity).shouldOverrideUrlLoading(web, "https://example.com/"))
        assertTrue(client(activity).shouldOverrideUrlLoading(web, "market://details?id=x"))
        assertEquals("market://details?id=x", app.nextStartedActivity.dataString)
        assertTrue(send(activity, "leadsToJson", callbackId = null))
        var cancelled = false
        // The SSL error handler must cancel, so the load stops instead of going on.
        client(activity).onReceivedSslError(web, object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }, null)
        assertTrue(cancelled)
    }

    @Test
    fun downloadsFromPage() {
        val activity = launch().get()
        val listener = shadowOf(webView(activity)).downloadListener
        // An apk link toasts, downloads in the background and then starts the installer on the
        // saved file, 20000 bytes here.
        listener.onDownloadStart(files + "game.apk", null, null, null, 0)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        waitFor { app.peekNextStartedActivity() != null }
        val install = app.nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(20000L, File(install.data!!.path!!).length())
        // A pdf link is handed to another app with a VIEW intent.
        listener.onDownloadStart("https://example.com/a.pdf", null, null, null, 0)
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        // With checkActivities on, a start that no activity resolves fails, so the zip link starts
        // nothing.
        app.checkActivities(true)
        listener.onDownloadStart("https://example.com/b.zip", null, null, null, 0)
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun retriesWhenOffline() {
        val controller = launch()
        val activity = controller.get()
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = manager.activeNetworkInfo
        // A null active network makes Network.isOffline true, so resuming shows the error view.
        shadowOf(manager).setActiveNetworkInfo(null)
        controller.pause().resume()
        val error = activity.findViewById<View>(R.id.networkErrorRoot)!!
        assertEquals(View.VISIBLE, error.visibility)
        error.performClick()
        assertEquals(View.VISIBLE, error.visibility)
        shadowOf(manager).setActiveNetworkInfo(online)
        // Once back online, a tap hides the error view and reloads the web view exactly once.
        error.performClick()
        assertEquals(View.GONE, error.visibility)
        assertEquals(1, shadowOf(webView(activity)).reloadInvocations)
    }
}
