/*
 * Robolectric tests of the page calls that JsBridgeData dispatches to HomeGame: bindAppInfo,
 * leadsToJson, launchIfInstalled and showMainAd, each sent as a page message.
 */
package com.bravatro.duofuhuayuan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravatro.duofuhuayuan.controller.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PageCallsTest : RobolectricBase() {
    /**
     * Binds a lead app, checks its title, waits until progress reads 100% and the download layout
     * is gone, then returns the cover view.
     */
    private fun bindAppInfo(url: String, installAd: Int?): View {
        val activity = launch().get()
        val info = JSONObject().put("packageName", "lead.app").put("appName", "花园").put("appIcon", files + "icon.png")
        // A null installAd is dropped by JSONObject.put, so the key is absent.
        send(activity, "bindAppInfo", info.put("url", url).put("installAd", installAd))
        assertEquals("花园", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val percent = activity.findViewById<TextView>(R.id.tv_percent)!!
        val layout = activity.findViewById<View>(R.id.downloadLayout)!!
        waitFor { percent.text.toString() == "100%" && layout.visibility == View.GONE }
        return activity.findViewById(R.id.iv_cover)!!
    }

    @Test
    fun bindsAppInfo() {
        val cover = bindAppInfo(files + "lead.apk", 1) as ImageView
        waitFor { cover.drawable != null }
        // installAd 1 sends a request with pos equal to the apk URL; with no installAd, no such
        // request goes out.
        waitFor { server.requests.any { it.contains("pos=${files}lead.apk") } }
        bindAppInfo(files + "other.apk", null)
        assertFalse(server.requests.any { it.contains("pos=${files}other.apk") })
    }

    @Test
    fun leadsToJson() {
        val activity = launch().get()
        val lead = JSONObject().put("appName", "a").put("appIcon", "i").put("pkgId", "1").put("apkUrl", "u").put("state", 2)
        // Two leads: one names this app's own package, so it counts as installed, and the other
        // names a package that does not exist.
        val leads = JSONArray().put(JSONObject(lead.toString()).put("pkgName", activity.packageName)).put(lead.put("pkgName", "none"))
        send(activity, "leadsToJson", JSONObject().put("leads", leads.toString()), "c1")
        val reply = lastToPage(activity)
        assertEquals("c1", reply.getString("responseId"))
        val parsed = JSONArray(reply.getString("responseData"))
        // The reply carries the callbackId as responseId; install follows each package, and state
        // passes through unchanged.
        assertEquals(listOf(true, false), (0..1).map { parsed.getJSONObject(it).getBoolean("install") })
        assertEquals(2, parsed.getJSONObject(1).getInt("state"))
        // A list holding one empty lead yields responseData of null.
        send(activity, "leadsToJson", JSONObject().put("leads", "[{}]"), "c2")
        assertEquals("null", lastToPage(activity).getString("responseData"))
    }

    @Test
    fun launchesInstalledApp() {
        val activity = launch().get()
        // Its own package launches MainActivity; an empty package name starts nothing.
        send(activity, "launchIfInstalled", JSONObject().put("packageName", activity.packageName))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        send(activity, "launchIfInstalled", JSONObject().put("packageName", ""))
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun showsMainAdByFrequency() {
        val activity = launch().get()
        // Ad dialogs are the shown dialogs that have a close button.
        fun ads() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(android.R.id.closeButton) != null }
        send(activity, "showMainAd")
        val dialog = ads().single()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(android.R.id.closeButton)!!.performClick()
        assertFalse(dialog.isShowing)
        // After the first ad, the next two calls are skipped and the third shows a second dialog:
        // the one-in-three rule of InterstitialManager.
        repeat(2) { send(activity, "showMainAd") }
        assertEquals(1, ads().size)
        send(activity, "showMainAd")
        assertTrue(ads()[1].isShowing)
    }
}
